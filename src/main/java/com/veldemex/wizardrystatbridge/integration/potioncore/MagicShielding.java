/*
 * Reads two restart-only config values and resolves one shielding mode for Potion Core's Magic
 * Shielding attribute. The checks run in this order: Potion Core is present, it has the single
 * supported version, the mixin hook was applied, and the attribute still has its stock name,
 * default and clamping. After that, the revised mode also widens the attribute's maximum. The mode
 * and balance are published together as one Settings object in a volatile field. replaceFactor and
 * inspect read that object, so confirmHookApplied has to be called before initialize.
 */
package com.veldemex.wizardrystatbridge.integration.potioncore;

import com.veldemex.wizardrystatbridge.mixin.RangedAttributeAccessor;

import java.io.File;

import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.apache.logging.log4j.Logger;

/** Optional integration for Potion Core's Magic Shielding attribute. */
public final class MagicShielding {
    /**
     * ABSENT and UNAVAILABLE report no shielding; STOCK keeps Potion Core's own curve; REVISED
     * uses ShieldingPolicy.factor with the configured balance.
     */
    public enum Mode {ABSENT, UNAVAILABLE, STOCK, REVISED}

    public static final class Inspection {
        public final Mode mode;
        public final double shielding;
        public final double damageReduction;

        private Inspection(Mode mode, double shielding, double damageReduction) {
            this.mode = mode;
            this.shielding = shielding;
            this.damageReduction = damageReduction;
        }
    }

    private static final String CATEGORY = "magicshielding";
    private static final String POTION_CORE = "potioncore";
    private static final String PROVIDER_PACKAGE = "com.tmtravlr.potioncore.";
    private static final String EXPECTED_ATTRIBUTE = "potioncore.magicShielding";
    private static final double STOCK_MAXIMUM = 20.0D;

    /**
     * Mode and balance are published together in one immutable object, so a reader always sees a
     * matching pair.
     */
    private static final class Settings {
        private final Mode mode;
        private final double balance;

        private Settings(Mode mode, double balance) {
            this.mode = mode;
            this.balance = balance;
        }
    }

    /**
     * Balance stays 0.0 in every mode except REVISED, which replaceFactor relies on to pass the
     * original factor through.
     */
    private static volatile Settings settings = new Settings(Mode.ABSENT, 0.0D);
    /**
     * Set by the mixin plugin's postApply. If initialize runs before that, the hook is treated as
     * missing.
     */
    private static volatile boolean hookApplied;

    private MagicShielding() {}

    /** Reads the shielding config and resolves which shielding mode is active. */
    public static void initialize(File file, Logger log) {
        Configuration config = new Configuration(file);
        Property enabled = config.get(CATEGORY, "enableOverhaul", "true",
            "Use the revised Magic Shielding curve and expanded range when compatible Potion Core is present. Restart required.",
            Property.Type.BOOLEAN);
        Property balance = config.get(CATEGORY, "balanceConstant", Double.toString(ShieldingPolicy.DEFAULT_BALANCE),
            "Positive finite shielding balance constant. Higher values prevent less damage at the same shielding. Restart required.");
        enabled.setRequiresMcRestart(true);
        balance.setRequiresMcRestart(true);
        // Saving before the values are read writes the defaults and comments into a new or
        // incomplete file.
        config.save();

        // getBoolean falls back to true for text that is not a boolean; the check below only adds
        // a warning for that case.
        boolean overhaulEnabled = enabled.getBoolean(true);
        if (!enabled.isBooleanValue()) {
            log.warn("Invalid {}.enableOverhaul '{}'. Using true. Set true or false and restart.", CATEGORY, enabled.getString());
        }
        String authoredBalance = balance.getString();
        // NaN marks input that is unparseable, non-finite, zero or negative.
        double resolvedBalance = ShieldingPolicy.parseBalance(authoredBalance);
        if (Double.isNaN(resolvedBalance)) {
            resolvedBalance = ShieldingPolicy.DEFAULT_BALANCE;
            log.warn("Invalid {}.balanceConstant '{}'. Using {}. Set a finite positive value and restart.",
                CATEGORY, authoredBalance, resolvedBalance);
        }
        settings = resolveSettings(overhaulEnabled, resolvedBalance, log);
    }

    private static Settings resolveSettings(boolean overhaulEnabled, double balance, Logger log) {
        ModContainer provider = Loader.instance().getIndexedModList().get(POTION_CORE);
        if (provider == null) {
            log.info("Magic Shielding overhaul unavailable because Potion Core is absent.");
            return new Settings(Mode.ABSENT, 0.0D);
        }
        if (!ShieldingPolicy.supportsVersion(provider.getVersion())) {
            log.warn("Magic Shielding overhaul unavailable for Potion Core {}. Potion Core uses its own shielding.",
                provider.getVersion());
            return new Settings(Mode.UNAVAILABLE, 0.0D);
        }

        RangedAttribute shielding = verifyProviderContract(log);
        if (shielding == null) {
            return new Settings(Mode.UNAVAILABLE, 0.0D);
        }
        if (!overhaulEnabled) {
            log.info("Magic Shielding overhaul disabled. Potion Core uses stock shielding.");
            return new Settings(Mode.STOCK, 0.0D);
        }
        if (!enableProviderRange(shielding, log)) {
            return new Settings(Mode.UNAVAILABLE, 0.0D);
        }

        log.info("Magic Shielding overhaul active with balanceConstant={} and maximum={}.", balance,
            ShieldingPolicy.MAX_SHIELDING);
        return new Settings(Mode.REVISED, balance);
    }

    private static RangedAttribute verifyProviderContract(Logger log) {
        Object attribute;
        try {
            ClassLoader loader = Loader.instance().getModClassLoader();
            // Loaded without initialization only to confirm the class exists. The attributes class
            // below is initialized so that its static MAGIC_SHIELDING field is populated.
            Class.forName(PROVIDER_PACKAGE + "PotionCoreEventHandler", false, loader);
            if (!hookApplied) {
                log.warn("Magic Shielding overhaul unavailable because the Potion Core shielding hook did not apply. Keeping the provider's shielding.");
                return null;
            }

            Class<?> attributes = Class.forName(PROVIDER_PACKAGE + "PotionCoreAttributes", true, loader);
            attribute = attributes.getField("MAGIC_SHIELDING").get(null);
        } catch (ReflectiveOperationException | LinkageError error) {
            log.warn("Magic Shielding overhaul could not bind to the Potion Core shielding attribute. Keeping the stock range.", error);
            return null;
        }
        if (!(attribute instanceof RangedAttribute)) {
            log.warn("Magic Shielding overhaul requires the original ranged attribute. Keeping the provider's range.");
            return null;
        }

        RangedAttribute shield = (RangedAttribute) attribute;
        // The attribute must have the expected name and must return 0.0 from func_111110_b.
        // func_111109_a must map -1 to 0.0 and Double.MAX_VALUE to STOCK_MAXIMUM; any difference
        // counts as an unrecognized contract.
        if (!EXPECTED_ATTRIBUTE.equals(shield.func_111108_a()) || shield.func_111110_b() != 0.0D
            || shield.func_111109_a(-1.0D) != 0.0D || shield.func_111109_a(Double.MAX_VALUE) != STOCK_MAXIMUM) {
            log.warn("Magic Shielding overhaul found a different Potion Core attribute contract. Keeping the provider's range.");
            return null;
        }
        return shield;
    }

    /**
     * Raises the maximum and confirms it by probing with Double.MAX_VALUE. If the probe does not
     * return MAX_SHIELDING, the stock maximum is written back and probed again. If that restore
     * also fails, the method throws, so initialize fails instead of continuing with an unknown
     * range.
     */
    private static boolean enableProviderRange(RangedAttribute shield, Logger log) {
        if (!(shield instanceof RangedAttributeAccessor)) {
            log.warn("Magic Shielding overhaul requires access to the original ranged attribute. Keeping the provider's range.");
            return false;
        }

        RangedAttributeAccessor range = (RangedAttributeAccessor) shield;
        range.wizardryStatBridge$setMaximum(ShieldingPolicy.MAX_SHIELDING);
        if (shield.func_111109_a(Double.MAX_VALUE) == ShieldingPolicy.MAX_SHIELDING) {
            return true;
        }
        range.wizardryStatBridge$setMaximum(STOCK_MAXIMUM);
        if (shield.func_111109_a(Double.MAX_VALUE) != STOCK_MAXIMUM) {
            throw new IllegalStateException("Magic Shielding could not restore Potion Core's original maximum.");
        }
        log.warn("Magic Shielding overhaul could not verify the expanded range. Restored the stock maximum.");
        return false;
    }

    /** Called by the mixin plugin once the shielding mixin has been applied. */
    public static void confirmHookApplied() {
        hookApplied = true;
    }

    /**
     * Returns original unchanged unless the resolved mode is REVISED, because only REVISED stores
     * a nonzero balance.
     */
    public static double replaceFactor(double original, double shielding) {
        double balance = settings.balance;
        return balance == 0.0D ? original : ShieldingPolicy.factor(balance, shielding);
    }

    /** Reports a player's shielding value and the damage reduction it currently grants. */
    public static Inspection inspect(EntityPlayer player) {
        // Reads the volatile field once, so mode and balance come from the same Settings.
        Settings current = settings;
        if (current.mode == Mode.ABSENT || current.mode == Mode.UNAVAILABLE) {
            return new Inspection(current.mode, 0.0D, 0.0D);
        }
        IAttributeInstance attribute = player.func_110140_aT().func_111152_a(EXPECTED_ATTRIBUTE);
        // A missing attribute or a non-finite value reports UNAVAILABLE, even when the resolved
        // mode is STOCK or REVISED.
        if (attribute == null) {
            return new Inspection(Mode.UNAVAILABLE, 0.0D, 0.0D);
        }
        double shielding = attribute.func_111126_e();
        if (!Double.isFinite(shielding)) {
            return new Inspection(Mode.UNAVAILABLE, 0.0D, 0.0D);
        }
        // Reduction is one minus the damage factor. REVISED with the default balance of 400/30 and
        // shielding 20 gives 13.33/33.33 = 0.4, so a reduction of 0.6. STOCK with shielding 10
        // gives 1 - 10/25 = 0.6, so a reduction of 0.4.
        double factor = current.mode == Mode.REVISED
            ? ShieldingPolicy.factor(current.balance, shielding)
            : ShieldingPolicy.stockFactor(shielding);
        return new Inspection(current.mode, shielding, 1.0D - factor);
    }
}
