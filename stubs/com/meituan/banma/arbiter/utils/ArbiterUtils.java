// Stands in for the arbiter SDK's helpers: the touch-check thresholds the config sets, the
// config answer's gzip step, the tracer check and the class lookup in another app's code.
package com.meituan.banma.arbiter.utils;

import android.content.Context;
import android.util.Base64;

import com.meituan.banma.shadow.bean.config.ShadowContentConfigResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class ArbiterUtils {
    public static String[] b_factor;
    public static String[] o_factor;
    public static String[] k_factor;
    public static String[] y_factor;
    /** The video file found open on external storage; "" when none. */
    public static String badVideo = "";

    private ArbiterUtils() {
    }

    /** Takes the thresholds of the env param (each comma-separated). */
    public static void updataEnvParam(ShadowContentConfigResult.Envparam envparam) {
        if (envparam == null) {
            return;
        }
        b_factor = split(envparam.b_factor);
        o_factor = split(envparam.o_factor);
        k_factor = split(envparam.k_factor);
        y_factor = split(envparam.y_factor);
    }

    private static String[] split(String value) {
        return value == null || value.isEmpty() ? null : value.split(",");
    }

    /** The text of a base64 gzip body; null when it is not one. */
    public static String Gzipdecompress(String body) {
        if (body == null) {
            return null;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(body, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The TracerPid line of this process when a tracer is attached; "" otherwise. */
    public static String checkTrace() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return "0".equals(line.substring("TracerPid:".length()).trim()) ? "" : line.trim();
                }
            }
        } catch (Exception e) {
            // unreadable: no tracer seen
        }
        return "";
    }

    /**
     * Which listed classes the package's code holds, as "pkg:class1,class2" ("pkg" alone when the
     * package itself is listed); "" when neither.
     */
    public static String getClasses(Context context, String pkg, Map<String, Integer> pkgList, List<String> classList) {
        StringBuilder hits = new StringBuilder();
        if (classList != null && !classList.isEmpty()) {
            try {
                ClassLoader loader = context.createPackageContext(pkg,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader();
                for (String name : classList) {
                    try {
                        loader.loadClass(name);
                        hits.append(hits.length() == 0 ? "" : ",").append(name);
                    } catch (Throwable ignored) {
                        // not in this package
                    }
                }
            } catch (Throwable ignored) {
                // package not loadable
            }
        }
        boolean listed = pkgList != null && pkgList.containsKey(pkg);
        if (hits.length() == 0) {
            return listed ? pkg : "";
        }
        return pkg + ":" + hits;
    }
}
