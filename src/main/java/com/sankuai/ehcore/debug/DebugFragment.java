/*
 * Shows a settings screen with six switches for debug flags, each kept as a boolean in the app's
 * default SharedPreferences. onCreateView inflates the layout. onViewCreated first sets each
 * switch from its stored flag and only then attaches a listener. Each save method writes one key
 * through savePreference; the debug switch also sets the forced flag on the DebugConfig instance,
 * and turning the horn debug switch on re-initialises HornConfig with the app context. The static
 * on...Changed methods repeat each save, with the fragment passed in as an argument.
 */
package com.sankuai.ehcore.debug;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EhCore;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.util.EnvironmentUtils;

public class DebugFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These keys are read back through EnvironmentUtils.getPreferenceFlag in onViewCreated and
     * written by savePreference. Renaming one leaves values saved under the old name unread, and
     * because the fields are public and not final, reassigning one changes both the read key and
     * the write key for that switch.
     */
    public static String globalDowngradeKey = "eh_global_downgrade";
    public static String globalAutoShowKey = "eh_global_autoshow";
    public static String directShowKey = "eh_direct_show";
    public static String fullOpenKey = "eh_full_open";
    public static String debugKey = "eh_debug";
    public static String hornDebugKey = "eh_horn_debug";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // As in each method of this class, a patch found by PatchProxy takes the call; here the
        // patch's result is cast to View and returned instead of the inflated layout.
        if(PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "ab6f1fdb4dfe6313ced9e13a56bb5f1f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "ab6f1fdb4dfe6313ced9e13a56bb5f1f");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would fail, since the view would already
        // have a parent.
        return inflater.inflate(R.layout.eh_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "01ac405a3caf0f4431056c7a12cbbb19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "01ac405a3caf0f4431056c7a12cbbb19");
            return;
        }
        // After the super call, every switch is set from its stored flag before any listener is
        // attached. setChecked fires an attached OnCheckedChangeListener, so attaching first would
        // write each value back and run the debug and horn side effects each time the screen
        // opens. The listeners are paired with the switches in the same order, first through
        // sixth.
        super.onViewCreated(view, savedInstanceState);

        ((Switch) view.findViewById(R.id.sw_global_downgrade)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), globalDowngradeKey));
        ((Switch) view.findViewById(R.id.sw_global_autoshow)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), globalAutoShowKey));
        ((Switch) view.findViewById(R.id.sw_global_eh)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), fullOpenKey));
        ((Switch) view.findViewById(R.id.sw_direct_pull)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), directShowKey));
        ((Switch) view.findViewById(R.id.sw_debug)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), debugKey));
        ((Switch) view.findViewById(R.id.sw_horn_debug)).setChecked(EnvironmentUtils.getPreferenceFlag(getActivity(), hornDebugKey));
        ((Switch) view.findViewById(R.id.sw_global_downgrade)).setOnCheckedChangeListener(FirstToggleListener.create(this));
        ((Switch) view.findViewById(R.id.sw_global_autoshow)).setOnCheckedChangeListener(SecondToggleListener.create(this));
        ((Switch) view.findViewById(R.id.sw_global_eh)).setOnCheckedChangeListener(ThirdToggleListener.create(this));
        ((Switch) view.findViewById(R.id.sw_direct_pull)).setOnCheckedChangeListener(FourthToggleListener.create(this));
        ((Switch) view.findViewById(R.id.sw_debug)).setOnCheckedChangeListener(FifthToggleListener.create(this));
        ((Switch) view.findViewById(R.id.sw_horn_debug)).setOnCheckedChangeListener(SixthToggleListener.create(this));
    }

    /**
     * Like each save method here, this ignores buttonView and stores isChecked under one key;
     * onGlobalDowngradeChanged does the same work through a given fragment.
     */
    private void saveGlobalDowngrade(CompoundButton buttonView, boolean isChecked) {
        // The boolean reaches the patch boxed as a Byte: 1 for checked and 0 for unchecked.
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d6a2f466932932ef17ec19ce09dfa56f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d6a2f466932932ef17ec19ce09dfa56f");
            return;
        }
        savePreference(globalDowngradeKey, isChecked);
    }

    private void saveGlobalAutoShow(CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "96e91915b448b51525a4b13af652e1c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "96e91915b448b51525a4b13af652e1c0");
            return;
        }
        savePreference(globalAutoShowKey, isChecked);
    }

    /**
     * Writes fullOpenKey, which backs the sw_global_eh switch, not a switch named after the key.
     */
    private void saveFullOpen(CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fcc6af3f3d2132bf67929c9ec2fad660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fcc6af3f3d2132bf67929c9ec2fad660");
            return;
        }
        savePreference(fullOpenKey, isChecked);
    }

    /**
     * Writes directShowKey, which backs the sw_direct_pull switch.
     */
    private void saveDirectShow(CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "028f96a38a77fe71fc877383818278a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "028f96a38a77fe71fc877383818278a4");
            return;
        }
        savePreference(directShowKey, isChecked);
    }

    /**
     * Saves the flag and then sets forced on the DebugConfig instance, whether the switch was
     * turned on or off; nothing in this class sets forced back.
     */
    private void saveDebug(CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2e88139a3a1adb91b5b302d97c68be56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2e88139a3a1adb91b5b302d97c68be56");
            return;
        }
        savePreference(debugKey, isChecked);
        DebugConfig.InstanceHolder.instance.forced = true;
    }

    /**
     * Turning the switch on saves the flag and then runs HornConfig init again with the app
     * context and true; turning it off only saves the flag and leaves HornConfig as it was.
     */
    private void saveHornDebug(CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3d4290b7a34551439a60f97ccc498aef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3d4290b7a34551439a60f97ccc498aef");
            return;
        }
        savePreference(hornDebugKey, isChecked);
        // The save comes first, and apply has already updated the in-memory preferences, so any
        // read of hornDebugKey from the default preferences during init sees true.
        if (isChecked) {
            HornConfig.getInstance().init(EhCore.getAppContext(), true);
        }
    }

    /**
     * Writes one boolean to the default SharedPreferences. apply updates the in-memory value at
     * once and writes to disk in the background, so a read right after sees the new value, but a
     * process killed just afterwards may lose the write.
     */
    private void savePreference(String key, boolean value) {
        if(PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "043eb6f1d787a68add5d22a537cb3d2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "043eb6f1d787a68add5d22a537cb3d2f");
            return;
        }
        // getActivity() supplies the context, so this only works while the fragment is attached to
        // an activity.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Static counterpart of saveGlobalDowngrade that takes the fragment as an argument; its patch
     * guard passes the fragment as the target and uses the same identifier string as
     * saveGlobalDowngrade.
     */
    public static void onGlobalDowngradeChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "d6a2f466932932ef17ec19ce09dfa56f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "d6a2f466932932ef17ec19ce09dfa56f");
            return;
        }
        fragment.savePreference(globalDowngradeKey, isChecked);
    }

    /**
     * Static counterpart of saveGlobalAutoShow; writes globalAutoShowKey through the given
     * fragment.
     */
    public static void onGlobalAutoShowChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "96e91915b448b51525a4b13af652e1c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "96e91915b448b51525a4b13af652e1c0");
            return;
        }
        fragment.savePreference(globalAutoShowKey, isChecked);
    }

    /**
     * Static counterpart of saveFullOpen; writes fullOpenKey, the key behind sw_global_eh.
     */
    public static void onFullOpenChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "fcc6af3f3d2132bf67929c9ec2fad660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "fcc6af3f3d2132bf67929c9ec2fad660");
            return;
        }
        fragment.savePreference(fullOpenKey, isChecked);
    }

    /**
     * Static counterpart of saveDirectShow; writes directShowKey, the key behind sw_direct_pull.
     */
    public static void onDirectShowChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "028f96a38a77fe71fc877383818278a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "028f96a38a77fe71fc877383818278a4");
            return;
        }
        fragment.savePreference(directShowKey, isChecked);
    }

    /**
     * Static counterpart of saveDebug: saves debugKey, then sets the DebugConfig forced flag to
     * true for either switch state.
     */
    public static void onDebugChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "2e88139a3a1adb91b5b302d97c68be56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "2e88139a3a1adb91b5b302d97c68be56");
            return;
        }
        fragment.savePreference(debugKey, isChecked);
        DebugConfig.InstanceHolder.instance.forced = true;
    }

    /**
     * Static counterpart of saveHornDebug: saves hornDebugKey and re-initialises HornConfig only
     * when isChecked is true.
     */
    public static void onHornDebugChanged(DebugFragment fragment, CompoundButton buttonView, boolean isChecked) {
        if(PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "3d4290b7a34551439a60f97ccc498aef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, fragment, changeQuickRedirect, false, "3d4290b7a34551439a60f97ccc498aef");
            return;
        }
        fragment.savePreference(hornDebugKey, isChecked);
        if (isChecked) {
            HornConfig.getInstance().init(EhCore.getAppContext(), true);
        }
    }
}
