/*
 * Converts haste points into cast times. A cast runs at a rate of 100 + points against a base of
 * 100, so the time scales by 100 / (100 + points). AdditivePoints accumulates exact BigDecimal
 * sums and clamps them to 0..Integer.MAX_VALUE only when an effective value is requested.
 */
package com.veldemex.wizardrystatbridge.stats;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

final class HastePolicy {
    private static final BigDecimal MAX_POINTS = BigDecimal.valueOf(Integer.MAX_VALUE);
    private static final long POINTS_PER_BASE_RATE = 100L;
    private static final BigDecimal BASE_RATE = BigDecimal.valueOf(POINTS_PER_BASE_RATE);

    private HastePolicy() {
    }

    static int shorten(int originalTicks, BigDecimal points) {
        // Zero points would leave the time unchanged, so the division is skipped.
        if (originalTicks <= 1 || points.signum() == 0)
            return originalTicks;
        // Multiplying by a long constant keeps originalTicks × 100 out of int range. Rounding up
        // means 7 ticks at 50 points gives 700 / 150 = 4.67, which becomes 5. With non-negative
        // points the result never exceeds originalTicks, so intValueExact fits.
        return BigDecimal.valueOf(originalTicks * POINTS_PER_BASE_RATE)
                .divide(rate(points), 0, RoundingMode.CEILING)
                .intValueExact();
    }

    static BigDecimal timeMultiplier(BigDecimal points) {
        // DECIMAL64 bounds non-terminating quotients, such as 100 / 300 at 200 points.
        return BASE_RATE.divide(rate(points), MathContext.DECIMAL64);
    }

    private static BigDecimal rate(BigDecimal points) {
        return BASE_RATE.add(points);
    }

    static final class AdditivePoints {
        private BigDecimal sum = BigDecimal.ZERO;

        void add(double amount) {
            // Zero, NaN and infinite amounts are ignored; BigDecimal.valueOf cannot represent the
            // last two.
            if (amount != 0.0D && Double.isFinite(amount))
                this.sum = sum.add(BigDecimal.valueOf(amount));
        }

        BigDecimal effective() {
            return bound(sum);
        }

        BigDecimal effectiveWith(AdditivePoints other) {
            return bound(sum.add(other.sum));
        }

        BigDecimal signed() {
            return sum;
        }

        private static BigDecimal bound(BigDecimal points) {
            // Clamps the value to the range 0..Integer.MAX_VALUE.
            return points.max(BigDecimal.ZERO).min(MAX_POINTS);
        }
    }
}
