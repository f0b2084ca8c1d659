/*
 * Checks whether a double holds a whole number by comparing how many significand bits fall below
 * the binary point with the value's binary exponent.
 */
package app.math.fp;

public abstract class DoubleExactness {
    public static final int MODE_DEFAULT = 0;

    static {
        Math.log(2.0);
    }

    // True when the value is finite and has no fractional part.
    public static boolean isExactInteger(double value) {
        // Infinity and NaN report exponent 1024 and return false here; zero skips the bit test and
        // counts as whole, and the sign never matters.
        if (Math.getExponent(value) <= 1023) {
            if (value != 0.0) {
                boolean finite = Math.getExponent(value) <= 1023;
                if (!finite) {
                    throw new IllegalArgumentException("not a normal value");
                }

                int exponent = Math.getExponent(value);
                long significand = Double.doubleToRawLongBits(value) & 4503599627370495L;
                // For normal values the implicit leading 1 is added; subnormals (exponent -1023)
                // are shifted instead. 52 minus the trailing zeros gives the count of fractional
                // significand places. Example: 2.5 is 1.01b×2^1, with 50 trailing zeros, so the
                // count is 2 > 1 and the result is false; 6.0 gives 1 ≤ 2, so true.
                int bitCount = Long.numberOfTrailingZeros(exponent == -1023 ? significand << 1 : significand | 4503599627370496L);
                bitCount = 52 - bitCount;
                if (bitCount > Math.getExponent(value)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
