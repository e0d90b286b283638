package app.navi.device;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DoubleUtil {

    private DoubleUtil() {
    }

    /** Rounds half-up to the given number of decimal places (6 for coordinates). */
    public static double roundToSixDigits(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }
}
