package com.meituan.epassport.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A code picked from the popup reaches the choice view's select listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterCodePopupListenerTest {

    @Test
    public void pickedCodeReachesTheSelectListener() {
        AppContext.setContext(RuntimeEnvironment.application);
        InterCodeChoiceView view = new InterCodeChoiceView(RuntimeEnvironment.application);
        final List<Integer> codes = new ArrayList<>();
        view.setOnInterCodeSelectListener(codes::add);
        new InterCodePopupListener(view).onItemSelected(new PopupListAdapter.PopupListItem("+65(SG)", false));
        assertEquals(Collections.singletonList(65), codes);
    }
}
