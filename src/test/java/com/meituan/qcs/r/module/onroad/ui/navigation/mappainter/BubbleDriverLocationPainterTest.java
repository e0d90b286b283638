package com.meituan.qcs.r.module.onroad.ui.navigation.mappainter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.MarkerOptions2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The driver's marker with the wait bubble, on a map that keeps whether its marker is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleDriverLocationPainterTest {
    private boolean shown;

    @Test
    public void theMarkerStaysHiddenUntilAUsableLocationArrives() {
        BubbleDriverLocationPainter painter = new BubbleDriverLocationPainter(
                RuntimeEnvironment.getApplication(), map(), null, 0);
        painter.draw();
        assertFalse(shown);

        QcsLocation location = new QcsLocation("gps");
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        painter.setData(location);
        assertTrue(shown);
        painter.clear();
    }

    private QcsMap map() {
        return (QcsMap) Proxy.newProxyInstance(QcsMap.class.getClassLoader(), new Class<?>[]{QcsMap.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) {
                        shown = ((MarkerOptions2) args[0]).isVisible();
                        return marker();
                    }
                    return none(method);
                });
    }

    private Marker2 marker() {
        return (Marker2) Proxy.newProxyInstance(Marker2.class.getClassLoader(), new Class<?>[]{Marker2.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setVisible")) {
                        shown = (Boolean) args[0];
                    }
                    return none(method);
                });
    }

    private static Object none(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
