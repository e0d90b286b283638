/*
 * Extends LayoutInflater so that the views it builds pass through the handlers of a
 * StringFetcherChain before they are returned. Factories set on it are wrapped in
 * PostInflateFactory or PostInflateFactory2. The built-in fallback in onCreateView applies the
 * handlers directly. On the first inflate, a ChainedFactory2 around a Factory2 context is
 * installed through the hidden setPrivateFactory method. These creation paths end in
 * applyViewHooks, which walks the chain's class-to-handler pairs. Every method first asks
 * PatchProxy whether a replacement is registered under its key; if so, it returns the dispatched
 * result without running its own body.
 */
package com.meituan.android.savior.dynamicstring;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public final class DynamicLayoutInflater extends LayoutInflater {
    /**
     * Tried in this order for tags without a package, before the platform's own fallback. For
     * example, WebView is not found under android.widget. and is then found under android.webkit.
     */
    private static final String[] classPrefixes = new String[]{"android.widget.", "android.webkit.", "android.app."};
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached handle to LayoutInflater's mConstructorArgs, looked up on first need in
     * createViewWithConstructorArgs and reused after that.
     */
    private Field constructorArgsField;
    /**
     * Turns true once installPrivateFactory has run to its end, so later inflates skip the
     * reflective install.
     */
    private boolean factoryInstalled;
    /**
     * Handlers applied to each created view; only the four-argument constructor assigns it.
     */
    private StringFetcherChain hooks;

    /**
     * Wraps a Factory passed to setFactory: the delegate creates the view, and the result, null
     * included, then goes through applyViewHooks, which keeps a null as null.
     */
    final class PostInflateFactory implements Factory {
        public static ChangeQuickRedirect patchRedirect;
        private Factory delegate;

        public PostInflateFactory(Factory delegate) {
            Object[] objArr = new Object[2];
            objArr[0] = DynamicLayoutInflater.this;
            objArr[1] = delegate;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "f8e74f4dfc00d99fe4508f6525843b2c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "f8e74f4dfc00d99fe4508f6525843b2c");
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public final View onCreateView(String name, Context context, AttributeSet attrs) {
            Object[] objArr = new Object[3];
            objArr[0] = name;
            objArr[1] = context;
            objArr[2] = attrs;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "d4305c4b8f05e4cbee9102552255658b", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "d4305c4b8f05e4cbee9102552255658b");
            }
            return DynamicLayoutInflater.this.applyViewHooks(this.delegate.onCreateView(name, context, attrs), attrs);
        }
    }

    /**
     * Factory2 counterpart of PostInflateFactory, wrapping both onCreateView overloads the same
     * way so neither bypasses the handlers.
     */
    final class PostInflateFactory2 implements Factory2 {
        public static ChangeQuickRedirect patchRedirect;
        private Factory2 delegate;

        public PostInflateFactory2(Factory2 delegate) {
            Object[] objArr = new Object[2];
            objArr[0] = DynamicLayoutInflater.this;
            objArr[1] = delegate;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "7ee15e7dce22a2c2ad75bb81476f2b4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "7ee15e7dce22a2c2ad75bb81476f2b4f");
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            Object[] objArr = new Object[4];
            objArr[0] = parent;
            objArr[1] = name;
            objArr[2] = context;
            objArr[3] = attrs;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "2690265c65f72d43cfe335aa48d6970c", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "2690265c65f72d43cfe335aa48d6970c");
            }
            return DynamicLayoutInflater.this.applyViewHooks(this.delegate.onCreateView(parent, name, context, attrs), attrs);
        }

        @Override
        public final View onCreateView(String name, Context context, AttributeSet attrs) {
            Object[] objArr = new Object[3];
            objArr[0] = name;
            objArr[1] = context;
            objArr[2] = attrs;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "a6c5ba52791973841b91571e42da73a2", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "a6c5ba52791973841b91571e42da73a2");
            }
            return DynamicLayoutInflater.this.applyViewHooks(this.delegate.onCreateView(name, context, attrs), attrs);
        }
    }

    /**
     * Installed as the private factory around a context that implements Factory2. The context's
     * own view is tried first, then a qualified-name fallback, then the handlers.
     */
    @TargetApi(11)
    final class ChainedFactory2 implements Factory2 {
        public static ChangeQuickRedirect patchRedirect;
        private Factory2 delegate;

        public ChainedFactory2(Factory2 delegate) {
            Object[] objArr = new Object[2];
            objArr[0] = DynamicLayoutInflater.this;
            objArr[1] = delegate;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "34720fc223d62a8566267e5fb22caf77", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "34720fc223d62a8566267e5fb22caf77");
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            Object[] objArr = new Object[4];
            objArr[0] = parent;
            objArr[1] = name;
            objArr[2] = context;
            objArr[3] = attrs;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "c306e69190e89788814afbf91584ea55", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "c306e69190e89788814afbf91584ea55");
            }
            // If the context's factory returns null for a dotted name,
            // createViewWithConstructorArgs builds the view with that context before the handlers
            // run.
            return DynamicLayoutInflater.this.applyViewHooks(DynamicLayoutInflater.this.createViewWithConstructorArgs(parent, this.delegate.onCreateView(parent, name, context, attrs), name, context, attrs), attrs);
        }

        @Override
        public final View onCreateView(String name, Context context, AttributeSet attrs) {
            Object[] objArr = new Object[3];
            objArr[0] = name;
            objArr[1] = context;
            objArr[2] = attrs;
            if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "0340a0db26d66941f00985cadd0c169c", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "0340a0db26d66941f00985cadd0c169c");
            }
            // This overload has no parent, so null is passed in that position; the rest of the
            // path matches the four-argument version.
            return DynamicLayoutInflater.this.applyViewHooks(DynamicLayoutInflater.this.createViewWithConstructorArgs(null, this.delegate.onCreateView(name, context, attrs), name, context, attrs), attrs);
        }
    }

    public DynamicLayoutInflater(Context context) {
        super(context);
        Object[] objArr = new Object[1];
        objArr[0] = context;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "4a80560f217181f214f99379bc89faca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "4a80560f217181f214f99379bc89faca");
            return;
        }
        this.factoryInstalled = false;
        this.constructorArgsField = null;
        // Routes any factory already present through the wrapping setters below.
        installFactories();
    }

    /**
     * The super call copies the original inflater's factories for the new context. Only the chain
     * is stored here, and installFactories is not called.
     */
    public DynamicLayoutInflater(LayoutInflater inflater, Context context, StringFetcherChain hooks, boolean reflectionOnly) {
        super(inflater, context);
        Object[] objArr = new Object[4];
        objArr[0] = inflater;
        objArr[1] = context;
        objArr[2] = hooks;
        objArr[3] = (byte) 1;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "53f59dd1cbd93e889a900f6efd6feaf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "53f59dd1cbd93e889a900f6efd6feaf8");
            return;
        }
        this.factoryInstalled = false;
        this.constructorArgsField = null;
        this.hooks = hooks;
    }

    @Override
    public final LayoutInflater cloneInContext(Context context) {
        Object[] objArr = new Object[1];
        objArr[0] = context;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "6d54c5f84e6dc96204d99b66514d197b", 4611686018427387904L)) {
            return (LayoutInflater) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "6d54c5f84e6dc96204d99b66514d197b");
        }
        // Clones keep the same chain, so inflaters derived through cloneInContext also apply the
        // handlers.
        return new DynamicLayoutInflater(this, context, this.hooks, true);
    }

    private void installFactories() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "ae629e6e85d175b8537f0e5acc5abaa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "ae629e6e85d175b8537f0e5acc5abaa7");
            return;
        }
        // Re-setting the current factory sends it through the overrides below, which wrap it.
        // getFactory2 exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11 && getFactory2() != null) {
            setFactory2(getFactory2());
        }
        if (getFactory() != null) {
            setFactory(getFactory());
        }
    }

    /**
     * Wraps at most once: an existing PostInflateFactory is passed to super as is, so re-setting
     * an already wrapped factory does not nest wrappers.
     */
    @Override
    public final void setFactory(Factory factory) {
        Object[] objArr = new Object[1];
        objArr[0] = factory;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "17cf74f9a9bc2c13fe5c494f6f0ba128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "17cf74f9a9bc2c13fe5c494f6f0ba128");
        } else if (factory instanceof PostInflateFactory) {
            super.setFactory(factory);
        } else {
            super.setFactory(new PostInflateFactory(factory));
        }
    }

    /**
     * Same single-wrap rule for Factory2, using PostInflateFactory2.
     */
    @Override
    public final void setFactory2(Factory2 factory) {
        Object[] objArr = new Object[1];
        objArr[0] = factory;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "e47d0ef94d4105db3ca9988752506ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "e47d0ef94d4105db3ca9988752506ca0");
        } else if (factory instanceof PostInflateFactory2) {
            super.setFactory2(factory);
        } else {
            super.setFactory2(new PostInflateFactory2(factory));
        }
    }

    /**
     * When the inflater's context implements Factory2, it is wrapped in ChainedFactory2 and passed
     * by reflection to LayoutInflater's hidden setPrivateFactory; a null method lookup skips only
     * the call. The flag is set only after these steps, so an exception from them leaves it false
     * and the next inflate tries again.
     */
    private void installPrivateFactory() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "d42105096ccbb5ccc691dcf7dd6a4686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "d42105096ccbb5ccc691dcf7dd6a4686");
        } else if (!this.factoryInstalled) {
            if (getContext() instanceof Factory2) {
                Method privateFactoryMethod = ReflectionUtil.findMethod(LayoutInflater.class, "setPrivateFactory");
                if (privateFactoryMethod != null) {
                    ReflectionUtil.invokeMethod(this, privateFactoryMethod, new ChainedFactory2((Factory2) getContext()));
                }
                this.factoryInstalled = true;
                return;
            }
            this.factoryInstalled = true;
        }
    }

    /**
     * The platform's other inflate overloads reach this one, so the private factory is in place
     * before any view is created. A failed install is swallowed, and inflation goes on without it.
     */
    @Override
    public final View inflate(XmlPullParser parser, @Nullable ViewGroup root, boolean attachToRoot) {
        View inflate;
        Object[] objArr = new Object[3];
        objArr[0] = parser;
        objArr[1] = root;
        objArr[2] = attachToRoot ? (byte) 1 : (byte) 0;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "30249aaab4962f5d27229db81dbb1ad7", 4611686018427387904L)) {
            inflate = (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "30249aaab4962f5d27229db81dbb1ad7");
        } else {
            try {
                installPrivateFactory();
            } catch (Exception e) {
            }
            inflate = super.inflate(parser, root, attachToRoot);
        }
        return inflate;
    }

    @Override
    public final View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        Object[] objArr = new Object[2];
        objArr[0] = name;
        objArr[1] = attrs;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "f90e282dd24ad9edd57209c1a6a9776e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "f90e282dd24ad9edd57209c1a6a9776e");
        }
        // For a tag such as TextView, this tries android.widget.TextView, then
        // android.webkit.TextView, then android.app.TextView. The first class found is built and
        // passed through the handlers; a ClassNotFoundException only moves on to the next prefix.
        for (String prefix : classPrefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return applyViewHooks(view, attrs);
                }
            } catch (ClassNotFoundException e) {
            }
        }
        // Super tries the android.view. prefix; a view created there is returned without going
        // through applyViewHooks.
        return super.onCreateView(name, attrs);
    }

    /**
     * Runs the chain's handler step inline, behind that chain's own PatchProxy key. A null view
     * stays null. Otherwise, each pair whose class matches gets the latest result, so the handlers
     * compose in list order. Any exception discards partial results and returns the original view.
     */
    private View applyViewHooks(View view, AttributeSet attributeSet) {
        Object[] objArr = new Object[2];
        objArr[0] = view;
        objArr[1] = attributeSet;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "f3f22465da2589bbd0182f099c571c56", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "f3f22465da2589bbd0182f099c571c56");
        }
        try {
            StringFetcherChain chain = this.hooks;
            Object[] chainArgs = new Object[2];
            chainArgs[0] = view;
            chainArgs[1] = attributeSet;
            View handledView;
            if (PatchProxy.isSupport(chainArgs, chain, StringFetcherChain.patchRedirect, false, "16f2aaee366dd87ca4b028b459e814b2", 4611686018427387904L)) {
                handledView = (View) PatchProxy.accessDispatch(chainArgs, chain, StringFetcherChain.patchRedirect, false, "16f2aaee366dd87ca4b028b459e814b2");
            } else if (view == null) {
                handledView = null;
            } else {
                // Each hook registered for a matching view class may replace the view
                Iterator<Pair<Class, StringFetcherChain.ViewAttributeHandler>> iterator = chain.handlers.iterator();
                handledView = view;
                while (iterator.hasNext()) {
                    Pair pair = iterator.next();
                    // Matching tests the original view, so a handler that returns a view of
                    // another type does not change which later handlers run.
                    if (((Class) pair.first).isInstance(view)) {
                        handledView = ((StringFetcherChain.ViewAttributeHandler) pair.second).applyAttributes(handledView, attributeSet);
                    }
                }
            }
            return handledView;
        } catch (Exception ignored) {
            return view;
        }
    }

    // Creates a fully qualified view the factory skipped, temporarily swapping the inflater's constructor context
    private View createViewWithConstructorArgs(View parent, View view, String name, Context context, AttributeSet attrs) {
        Object[] objArr = new Object[5];
        objArr[0] = parent;
        objArr[1] = view;
        objArr[2] = name;
        objArr[3] = context;
        objArr[4] = attrs;
        Object[] objArr2;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "730a124f174798c0853dfa55b9a7516f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "730a124f174798c0853dfa55b9a7516f");
        } else if (view != null || name.indexOf(46) < 0) {
            return view;
        } else {
            if (this.constructorArgsField == null) {
                this.constructorArgsField = ReflectionUtil.findField(LayoutInflater.class, "mConstructorArgs");
            }
            // LayoutInflater passes slot 0 of this array as the Context argument of view
            // constructors. A null or empty array leaves nothing to swap, so the null view is
            // returned.
            objArr2 = (Object[]) ReflectionUtil.getFieldValue(this.constructorArgsField, this);
            if (objArr2 == null || objArr2.length <= 0) {
                return view;
            }
            Object arg = objArr2[0];
            // Swaps in the factory's context so that the new view is constructed with it instead
            // of the inflater's own context.
            objArr2[0] = context;
            ReflectionUtil.setFieldValue(this.constructorArgsField, this, objArr2);
            try {
                // A null prefix makes createView treat the name as the full class name.
                View createView = createView(name, null, attrs);
                // Every exit restores the saved slot so later views of this inflater get the
                // original context again: a normal return, an Exception (which yields the null
                // view), or any other Throwable, which is rethrown.
                objArr2[0] = arg;
                ReflectionUtil.setFieldValue(this.constructorArgsField, this, objArr2);
                return createView;
            } catch (Exception firstException) {
                objArr2[0] = arg;
                ReflectionUtil.setFieldValue(this.constructorArgsField, this, objArr2);
            } catch (Throwable th) {
                objArr2[0] = arg;
                ReflectionUtil.setFieldValue(this.constructorArgsField, this, objArr2);
                throw th;
            }
            return view;
        }
    }
}
