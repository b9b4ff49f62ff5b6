/*
 * Rounds a float to a fixed number of decimal places, then formats it for display.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public final class NumberFormatUtils {
    /**
     * The value rounded half up to the given number of decimal places.
     */
    public static BigDecimal toDecimal(float value, int decimals) {
        // Float.toString keeps the shortest decimal form. For example, 2.675f rounds HALF_UP to
        // 2.68, whereas new BigDecimal(2.675f) would start from 2.67499… and round to 2.67.
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP);
    }

    /**
     * The text shown: at most the given number of decimal places, with no trailing zeros.
     */
    public static String format(BigDecimal value, int decimals) {
        // The instance follows the default locale for separators and grouping, so 2.50 with 2
        // decimals shows as "2.5" or "2,5".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(decimals);
        return format.format(value);
    }
}
