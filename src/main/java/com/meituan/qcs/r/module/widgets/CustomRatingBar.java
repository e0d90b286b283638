/*
 * Shows a row of numStars star images in a horizontal LinearLayout and, unless it is an indicator,
 * lets touches set a fractional rating. Each star is an ImageView whose LevelListDrawable holds
 * the background, secondary and progress drawables at levels 0, 1 and 2. setRating picks a level
 * for each star from the rating and the half-star flag. Layout attributes are read once in init.
 * The drawable, spacing and count setters call rebuildStars, which recreates every star and
 * reapplies the stored rating. Touch handling maps the x position to a rating, redraws the stars
 * and reports the value to an OnRatingChangeListener.
 */
package com.meituan.qcs.r.module.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomRatingBar extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable backgroundStarDrawable;
    /**
     * The field starts false, but init defaults it to true when attributes are given; the setter
     * only stores it, so the stars change on the next setRating.
     */
    private boolean halfStarEnable;
    /**
     * When true, onTouchEvent leaves the rating unchanged but still consumes the event.
     */
    private boolean isIndicator;
    private int numStars;
    private OnRatingChangeListener ratingChangeListener;
    /**
     * Not clamped when set through setRating; touches keep it between 0 and numStars.
     */
    private float rating;
    private Drawable secondaryProgressDrawable;

    public interface OnRatingChangeListener {
        /**
         * touchEnded is true only for the ACTION_UP that ends a gesture; every other touch event
         * reports with false.
         */
        void onRatingChanged(float rating, boolean touchEnded);
    }

    private Drawable progressStarDrawable;
    private float starSpaceSize;
    /**
     * Read only on touch, and only together with halfStarEnable false, to lift a rating of exactly
     * 0 to 1.
     */
    private boolean zeroStarEnable;

    public CustomRatingBar(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2b9b660f3b7b36853b12ace56a47d43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2b9b660f3b7b36853b12ace56a47d43");
        } else {
            // init builds stars only when attrs is non-null, so this constructor yields an empty
            // bar until a setter such as setNumStars calls rebuildStars.
            init(context, null);
        }
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea92f9e5495521dfc187d3940e25d454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea92f9e5495521dfc187d3940e25d454");
        } else {
            init(context, attrs);
        }
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc38093dcc99b1faf5c0b813a2a0dde4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc38093dcc99b1faf5c0b813a2a0dde4");
        } else {
            init(context, attrs);
        }
    }

    public void setBackgroundStarDrawable(Drawable backgroundStarDrawable) {
        Object[] objArr = {backgroundStarDrawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7fcafddb861265d8631866b60f6b112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7fcafddb861265d8631866b60f6b112");
            return;
        }
        this.backgroundStarDrawable = backgroundStarDrawable;
        // A full rebuild is needed because each existing star's LevelListDrawable was built from
        // the old drawable when the star was created.
        rebuildStars();
    }

    public void setProgressStarDrawable(Drawable progressStarDrawable) {
        Object[] objArr = {progressStarDrawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c48d24a7e0e08c9d50f9cc08861f7b74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c48d24a7e0e08c9d50f9cc08861f7b74");
            return;
        }
        this.progressStarDrawable = progressStarDrawable;
        rebuildStars();
    }

    public void setSecondaryProgressDrawable(Drawable secondaryProgressDrawable) {
        Object[] objArr = {secondaryProgressDrawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab45439f2e8f6d77ef6db71af3d1eac8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab45439f2e8f6d77ef6db71af3d1eac8");
            return;
        }
        this.secondaryProgressDrawable = secondaryProgressDrawable;
        rebuildStars();
    }

    public void setStarSpaceSize(float starSpaceSize) {
        Object[] objArr = {Float.valueOf(starSpaceSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ccb95cc93d5429e250e679c1c4f37cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ccb95cc93d5429e250e679c1c4f37cf");
            return;
        }
        this.starSpaceSize = starSpaceSize;
        rebuildStars();
    }

    public void setNumStars(int numStars) {
        Object[] objArr = {Integer.valueOf(numStars)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09d32ca569a7d9146a1b900939b5ea03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09d32ca569a7d9146a1b900939b5ea03");
            return;
        }
        this.numStars = numStars;
        // Zero or a negative count leaves the bar with no stars, since the rebuild loop does not
        // run.
        rebuildStars();
    }

    public void setHalfStarEnable(boolean halfStarEnable) {
        this.halfStarEnable = halfStarEnable;
    }

    public void setZeroStarEnable(boolean zeroStarEnable) {
        this.zeroStarEnable = zeroStarEnable;
    }

    public void setIndicator(boolean indicator) {
        // No rebuild is needed because this flag is read only in onTouchEvent.
        this.isIndicator = indicator;
    }

    public void setRating(float rating) {
        Object[] objArr = {Float.valueOf(rating)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "361f504babed950dd96b5de839d76b01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "361f504babed950dd96b5de839d76b01");
            return;
        }
        // The value is stored before the loop so that rebuildStars can reapply it later to newly
        // created stars, which start at level 0.
        this.rating = rating;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is expected to be an ImageView made by createStarView; any other child
            // added to this layout would make the cast throw ClassCastException.
            ImageView star = (ImageView) getChildAt(i);
            // The per-star check uses the same key and arguments as updateStarLevel, and the
            // branch below repeats that method's level rules with i as the index.
            Object[] objArr2 = {star, Integer.valueOf(i), Float.valueOf(rating)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "603c2058e69a235a7d09ce58f7ec3a1e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "603c2058e69a235a7d09ce58f7ec3a1e");
            } else {
                int starNumber = i + 1;
                // With half stars off, any fraction rounds up. Rating 2.3 has ceil 3, so stars 1
                // to 3 show the progress drawable and the rest the background.
                if (!this.halfStarEnable) {
                    if (starNumber <= Math.ceil(rating)) {
                        star.setImageLevel(2);
                    } else {
                        star.setImageLevel(0);
                    }
                } else if (starNumber <= Math.floor(rating)) {
                    star.setImageLevel(2);
                } else if (starNumber - (Math.floor(rating) + 1.0) <= 1e-05) {
                    // the star right after the last full one shows the fractional part
                    double s = (float) (rating - Math.floor(rating));
                    // Fractions below 0.3 round down to empty and those from 0.7 up round to full,
                    // so 2.2 leaves star 3 empty and 2.8 fills it.
                    if (s < 0.3) {
                        star.setImageLevel(0);
                    } else if (s >= 0.7) {
                        star.setImageLevel(2);
                    } else {
                        star.setImageLevel(1);
                    }
                } else {
                    star.setImageLevel(0);
                }
            }
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    /**
     * Reads styled attributes only when both context and attrs are non-null; otherwise it only
     * sets the orientation and builds no stars.
     */
    public final void init(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7fc3118ec595fcbf323fd239b360ac1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7fc3118ec595fcbf323fd239b360ac1");
            return;
        }
        // 0 is LinearLayout.HORIZONTAL, laying the stars out left to right.
        setOrientation(0);
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
            if (typedArray != null) {
                this.backgroundStarDrawable = typedArray.getDrawable(R.styleable.CustomRatingBar_backgroundStarDrawable);
                this.secondaryProgressDrawable = typedArray.getDrawable(R.styleable.CustomRatingBar_secondaryProgressDrawable);
                this.progressStarDrawable = typedArray.getDrawable(R.styleable.CustomRatingBar_progressStarDrawable);
                this.starSpaceSize = typedArray.getDimension(R.styleable.CustomRatingBar_starSpaceSize, 0.0f);
                this.numStars = typedArray.getInteger(R.styleable.CustomRatingBar_numStars, 0);
                this.isIndicator = typedArray.getBoolean(R.styleable.CustomRatingBar_isIndicator, false);
                // Unlike the field defaults, half stars and zero stars default to enabled when an
                // attribute set is present.
                this.halfStarEnable = typedArray.getBoolean(R.styleable.CustomRatingBar_halfStarEnable, true);
                this.zeroStarEnable = typedArray.getBoolean(R.styleable.CustomRatingBar_zeroStarEnable, true);
                this.rating = typedArray.getFloat(R.styleable.CustomRatingBar_rating, 0.0f);
                // recycle hands the TypedArray back for reuse, so no reads may follow it.
                typedArray.recycle();
            }
            // Runs even if obtainStyledAttributes returned null, building stars from the field
            // values in that case.
            rebuildStars();
            return;
        }
    }

    /**
     * Removes every child, including any view added to this layout from outside, then reapplies
     * the stored rating because new stars start at level 0.
     */
    private void rebuildStars() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3d46602fc7096812c417bda2e53cbf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3d46602fc7096812c417bda2e53cbf2");
            return;
        }
        removeAllViews();
        for (int i = 0; i < this.numStars; i++) {
            addView(createStarView(getContext(), 0));
        }
        setRating(this.rating);
    }

    /**
     * Builds one star whose image level selects among the three current drawables; setRating later
     * changes only the level, not the drawables.
     */
    private ImageView createStarView(Context context, int i) {
        Object[] objArr = {context, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5002b62d2f8521cc76d679658ae3a2b1", 4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5002b62d2f8521cc76d679658ae3a2b1");
        }
        ImageView star = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half of starSpaceSize goes on each side: starSpaceSize 10 gives 5 px per side, so 10 px
        // between neighbours and 5 px at each outer edge.
        int starOffsetPixel = Math.round(this.starSpaceSize / 2.0f);
        star.setPadding(starOffsetPixel, 0, starOffsetPixel, 0);
        star.setLayoutParams(params);
        LevelListDrawable drawable = new LevelListDrawable();
        // Each range is a single value, so only levels 0, 1 and 2 select a drawable, matching the
        // levels setRating assigns.
        drawable.addLevel(0, 0, this.backgroundStarDrawable);
        drawable.addLevel(1, 1, this.secondaryProgressDrawable);
        drawable.addLevel(2, 2, this.progressStarDrawable);
        star.setImageDrawable(drawable);
        star.setImageLevel(0);
        return star;
    }

    /**
     * Holds the same per-star level rules that setRating applies inline; index is zero-based, so
     * index 0 is star number 1.
     */
    private void updateStarLevel(ImageView star, int index, float rating) {
        Object[] objArr = {star, Integer.valueOf(index), Float.valueOf(rating)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "603c2058e69a235a7d09ce58f7ec3a1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "603c2058e69a235a7d09ce58f7ec3a1e");
            return;
        }
        int starNumber = index + 1;
        if (!this.halfStarEnable) {
            if (starNumber <= Math.ceil(rating)) {
                star.setImageLevel(2);
            } else {
                star.setImageLevel(0);
            }
        } else if (starNumber <= Math.floor(rating)) {
            star.setImageLevel(2);
        } else if (starNumber - (Math.floor(rating) + 1.0) <= 1e-05) {
            double s = (float) (rating - Math.floor(rating));
            if (s < 0.3) {
                star.setImageLevel(0);
            } else if (s >= 0.7) {
                star.setImageLevel(2);
            } else {
                star.setImageLevel(1);
            }
        } else {
            star.setImageLevel(0);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb8aad4b5a9a80c3dd21414e951d10cd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb8aad4b5a9a80c3dd21414e951d10cd")).booleanValue();
        }
        if (!this.isIndicator) {
            int x = (int) event.getX();
            float width = getWidth();
            int starCount = this.numStars;
            // x * starCount is integer math before the division by the float width. Example: width
            // 500, 5 stars and x 230 give 1150 / 500 = 2.3. The x coordinate spans the whole view,
            // padding included.
            this.rating = x * starCount / width;
            float touchedRating = this.rating;
            // Move events keep arriving after the finger leaves the view, so positions left of 0
            // or past the right edge are clamped to 0 or numStars.
            if (touchedRating < 0.0f) {
                this.rating = 0.0f;
            } else if (touchedRating > starCount) {
                this.rating = starCount;
            }
            // In whole-star mode any positive rating already fills star 1 through ceil, so only an
            // exact 0, from a touch at or left of x 0, needs lifting to 1.
            if (!this.zeroStarEnable && this.rating == 0.0f && !this.halfStarEnable) {
                this.rating = 1.0f;
            }
            setRating(this.rating);
            if (this.ratingChangeListener != null) {
                // Action 1 is MotionEvent.ACTION_UP, so only the lifting of the finger reports
                // touchEnded true.
                if (event.getAction() == 1) {
                    this.ratingChangeListener.onRatingChanged(this.rating, true);
                } else {
                    this.ratingChangeListener.onRatingChanged(this.rating, false);
                }
            }
        }
        return true;
    }
}
