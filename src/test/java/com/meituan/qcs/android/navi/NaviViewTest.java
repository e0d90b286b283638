/*
 * Checks that a NaviView built with TYPE_AMAP installs AMapNaviFactory as NaviEngine's factory,
 * reports NaviSDKType.AMAP and adds one child view. After onCreate it must hand out a navigator
 * that is not navigating. An unknown type such as 42 must make the constructor throw a
 * RuntimeException.
 */
package com.meituan.qcs.android.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meituan.qcs.android.navi.amap.AMapNaviFactory;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NaviViewTest {

    @Test
    public void amapTypePicksTheAmapEngineAndHandsOutItsNavigator() {
        Context context = RuntimeEnvironment.application;
        NaviView naviView = new NaviView(context, NaviView.TYPE_AMAP);

        // The factory is read statically from NaviEngine, so constructing the view alone must have
        // set it.
        assertTrue(NaviEngine.getFactory() instanceof AMapNaviFactory);
        assertEquals(NaviSDKType.AMAP, naviView.getType());
        assertEquals(1, naviView.getChildCount());

        // The navigator is only asked for after onCreate.
        naviView.onCreate(null);
        assertNotNull(naviView.getNavigator());
        assertFalse(naviView.getNavigator().isNavigating());
    }

    @Test(expected = RuntimeException.class)
    public void unknownTypeHasNoEngine() {
        // 42 is passed as the type, and any RuntimeException from the constructor passes the test.
        new NaviView(RuntimeEnvironment.application, 42);
    }
}
