/*
 * Holds the constants and pure formulas the shielding integration shares, including the single
 * Potion Core version it accepts.
 */
package com.veldemex.wizardrystatbridge.integration.potioncore;

/** Provider-independent formulas and exact-version allowlist for the shielding integration. */
final class ShieldingPolicy {
    private static final String VERIFIED_VERSION = "1.9_for_1.12.2";
    static final double DEFAULT_BALANCE = 400.0D / 30.0D;
    static final double STOCK_DIVISOR = 25.0D;
    static final double MAX_SHIELDING = Integer.MAX_VALUE;

    private ShieldingPolicy() {}

    static boolean supportsVersion(String version) {
        return VERIFIED_VERSION.equals(version);
    }

    static double parseBalance(String authored) {
        try {
            double value = Double.parseDouble(authored.trim());
            return Double.isFinite(value) && value > 0.0D ? value : Double.NaN;
        } catch (NumberFormatException ignored) {
            return Double.NaN;
        }
    }

    /**
     * NaN and non-positive shielding mean no reduction (1.0). Otherwise shielding is capped at
     * MAX_SHIELDING and the factor shrinks toward zero without reaching it; for example, balance
     * 10 and shielding 30 give 0.25.
     */
    static double factor(double balance, double shielding) {
        if (Double.isNaN(shielding) || shielding <= 0.0D) {
            return 1.0D;
        }
        return balance / (balance + Math.min(shielding, MAX_SHIELDING));
    }

    static double stockFactor(double shielding) {
        return 1.0D - shielding / STOCK_DIVISOR;
    }
}
