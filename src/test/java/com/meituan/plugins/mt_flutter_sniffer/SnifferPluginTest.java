package com.meituan.plugins.mt_flutter_sniffer;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter sniffer plugin, registered on the engine as the plugin registrant does:
 * Dart's reports on "mt_flutter_sniffer" are taken and acknowledged, other methods are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SnifferPluginTest {

    private final List<String> answers = new ArrayList<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            answers.add("success " + value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    };

    @Test
    public void reportsAreAcknowledgedAndUnknownMethodsRefused() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        SnifferPlugin.registerWith(new FlutterPluginRegistry(engine).registrarFor(SnifferPlugin.class.getName()));
        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "mt_flutter_sniffer");

        Map<String, Object> report = new HashMap<>();
        report.put("business", "qcs_r");
        report.put("module", "flutter");
        report.put("type", "page_error");
        report.put("description", "white screen");
        report.put("log", "stack");
        dart.invokeMethod("reportException", report, result);
        dart.invokeMethod("uploadLog", report, result);

        assertEquals("success success", answers.get(0));
        assertEquals("notImplemented", answers.get(1));
    }
}
