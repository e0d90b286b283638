// Stands in for android.support.v7.graphics.Palette (palette-v7, which no registry serves for the support library).
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the dark muted colour of a bitmap: pixels are grouped by colour (5 bits per channel) and
 * the most frequent group whose lightness is at most 0.45 and saturation at most 0.4 is chosen.
 */
public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static Builder from(@NonNull Bitmap bitmap) {
        return new Builder(bitmap);
    }

    private final Swatch darkMutedSwatch;

    Palette(Swatch darkMutedSwatch) {
        this.darkMutedSwatch = darkMutedSwatch;
    }

    @Nullable
    public Swatch getDarkMutedSwatch() {
        return darkMutedSwatch;
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @NonNull
        public Palette generate() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int pixel : pixels) {
                int key = Color.rgb(Color.red(pixel) & 0xF8, Color.green(pixel) & 0xF8, Color.blue(pixel) & 0xF8);
                Integer count = counts.get(key);
                counts.put(key, count == null ? 1 : count + 1);
            }
            Swatch best = null;
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                Swatch swatch = new Swatch(entry.getKey(), entry.getValue());
                float[] hsl = swatch.getHsl();
                if (hsl[2] <= 0.45f && hsl[1] <= 0.4f
                        && (best == null || swatch.getPopulation() > best.getPopulation())) {
                    best = swatch;
                }
            }
            return new Palette(best);
        }

        public void generate(@NonNull final PaletteAsyncListener listener) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Palette palette = generate();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGenerated(palette);
                        }
                    });
                }
            }, "Palette").start();
        }
    }

    public static final class Swatch {
        private final int rgb;
        private final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }

        /** Hue in degrees [0, 360), saturation and lightness in [0, 1]. */
        @NonNull
        public float[] getHsl() {
            float r = Color.red(rgb) / 255f;
            float g = Color.green(rgb) / 255f;
            float b = Color.blue(rgb) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float delta = max - min;
            float l = (max + min) / 2f;
            float h;
            float s;
            if (delta == 0f) {
                h = 0f;
                s = 0f;
            } else {
                if (max == r) {
                    h = ((g - b) / delta) % 6f;
                } else if (max == g) {
                    h = (b - r) / delta + 2f;
                } else {
                    h = (r - g) / delta + 4f;
                }
                s = delta / (1f - Math.abs(2f * l - 1f));
            }
            h = (h * 60f) % 360f;
            if (h < 0) {
                h += 360f;
            }
            return new float[]{h, Math.max(0f, Math.min(1f, s)), Math.max(0f, Math.min(1f, l))};
        }
    }
}
