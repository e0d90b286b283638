// Stand-in for android.support.v7.graphics.Palette (palette-v7 is not served by the registry at any version tried).
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The main colours of an image. Pixels are sampled, grouped by colour (5 bits per channel) and
 * counted; each group is a {@link Swatch}.
 */
public final class Palette {

    private static final int MAX_SAMPLE_SIDE = 100;
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Swatch> swatches;

    private Palette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    /**
     * The most fitting dark, muted colour (lightness up to 0.45, saturation up to 0.4, close to
     * lightness 0.26 and saturation 0.3, weighted by how much of the image it covers), or null.
     */
    public Swatch getDarkMutedSwatch() {
        int maxPopulation = 0;
        for (Swatch swatch : swatches) {
            maxPopulation = Math.max(maxPopulation, swatch.getPopulation());
        }
        Swatch best = null;
        float bestScore = -1f;
        for (Swatch swatch : swatches) {
            float[] hsl = swatch.getHsl();
            if (hsl[1] > 0.4f || hsl[2] > 0.45f) {
                continue;
            }
            float score = 3f * (1f - Math.abs(hsl[1] - 0.3f))
                    + 6f * (1f - Math.abs(hsl[2] - 0.26f))
                    + (float) swatch.getPopulation() / maxPopulation;
            if (score > bestScore) {
                bestScore = score;
                best = swatch;
            }
        }
        return best;
    }

    /** Makes the palette of one bitmap. */
    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        public Palette generate() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int step = Math.max(1, Math.max(width, height) / MAX_SAMPLE_SIDE);
            Map<Integer, int[]> groups = new HashMap<>();
            for (int y = 0; y < height; y += step) {
                for (int x = 0; x < width; x += step) {
                    int pixel = bitmap.getPixel(x, y);
                    if (Color.alpha(pixel) < 128) {
                        continue;
                    }
                    int key = (Color.red(pixel) >> 3) << 10 | (Color.green(pixel) >> 3) << 5 | (Color.blue(pixel) >> 3);
                    int[] sum = groups.get(key);
                    if (sum == null) {
                        sum = new int[4];
                        groups.put(key, sum);
                    }
                    sum[0] += Color.red(pixel);
                    sum[1] += Color.green(pixel);
                    sum[2] += Color.blue(pixel);
                    sum[3]++;
                }
            }
            List<Swatch> swatches = new ArrayList<>();
            for (int[] sum : groups.values()) {
                int n = sum[3];
                swatches.add(new Swatch(Color.rgb(sum[0] / n, sum[1] / n, sum[2] / n), n));
            }
            return new Palette(swatches);
        }

        /** Makes the palette on a background thread and hands it to the listener on the main thread. */
        public void generate(final PaletteAsyncListener listener) {
            WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    final Palette palette = generate();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGenerated(palette);
                        }
                    });
                }
            });
        }
    }

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    /** One colour of the image and how many sampled pixels have it. */
    public static final class Swatch {
        private final int rgb;
        private final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getPopulation() {
            return population;
        }

        /** Hue (0..360), saturation and lightness (0..1). */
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
