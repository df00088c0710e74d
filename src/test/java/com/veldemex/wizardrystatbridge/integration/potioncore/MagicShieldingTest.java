/*
 * Tests the magic shielding integration. The mode (ABSENT, UNAVAILABLE, STOCK or REVISED) is
 * chosen from the version in Loader's mod list, a temporary config file and the hookApplied flag.
 * The tests cover the damage a player with 10 shielding takes from 10 magic damage, the mixin
 * plugin's handler check, and ShieldingPolicy's parsing and bounds. Each test gets a fresh Steve.
 * After each test the 1.9 entry is put back and an empty config is re-initialized, with REVISED
 * asserted, so the mode a test sets does not carry over.
 */
package com.veldemex.wizardrystatbridge.integration.potioncore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tmtravlr.potioncore.PotionCoreAttributes;
import com.veldemex.wizardrystatbridge.mixin.RangedAttributeAccessor;

import host.Game;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicShieldingTest {
    private final List<String> warnings = new ArrayList<>();
    /**
     * The && makes add run only for warn calls, recording their first argument; every method on
     * the proxy returns null either way.
     */
    private final Logger log = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getName().equals("warn") && warnings.add((String) args[0]) ? null : null);
    /**
     * The live map from Loader, so put and remove change what initialize sees.
     */
    private final Map<String, ModContainer> mods = Loader.instance().getIndexedModList();
    private EntityPlayerMP steve;

    @BeforeEach
    void start() throws Exception {
        steve = Game.start().steve;
    }

    /** Initializes, as at a game start, from a config file with these lines in its magicshielding category. */
    private MagicShielding.Mode initialize(String... settings) throws Exception {
        ((RangedAttributeAccessor) PotionCoreAttributes.MAGIC_SHIELDING).wizardryStatBridge$setMaximum(20);
        File file = File.createTempFile("wizardrystatbridge", ".cfg");
        // Writes the category as a braces block with one setting per line; no settings leave the
        // block empty.
        Files.write(file.toPath(), Arrays.asList("magicshielding {", String.join("\n", settings), "}"));
        MagicShielding.initialize(file, log);
        return MagicShielding.inspect(steve).mode;
    }

    /** Steve's damage from 10 magic damage with 10 shielding. */
    private float damageTaken() {
        steve.func_110148_a(PotionCoreAttributes.MAGIC_SHIELDING).func_111128_a(10);
        steve.func_70097_a(DamageSource.field_76376_m, 10);
        // Health lost is taken from 20, so this assumes Steve starts each test at 20 health.
        return 20 - steve.func_110143_aJ();
    }

    @AfterEach
    void restoreRevisedMode() throws Exception {
        mods.put("potioncore", () -> "1.9_for_1.12.2");
        assertEquals(MagicShielding.Mode.REVISED, initialize());
    }

    @Test
    void revisedFactorReplacesPotionCoresAndRaisesTheMaximum() throws Exception {
        // Revised mode: 10 × 400/700 ≈ 5.71 damage.
        assertEquals(10 * 400 / 700.0, damageTaken(), 1e-5);
        // Clamping Double.MAX_VALUE yields Integer.MAX_VALUE, not the 20 that initialize writes as
        // the maximum.
        assertEquals(Integer.MAX_VALUE, PotionCoreAttributes.MAGIC_SHIELDING.func_111109_a(Double.MAX_VALUE));
        // The reported reduction, 1 − 400/700 ≈ 0.43, matches the 5.71 taken.
        assertEquals(1 - 400 / 700.0, MagicShielding.inspect(steve).damageReduction, 1e-9);
    }

    @Test
    void modesFollowThePresentVersionAndTheConfig() throws Exception {
        mods.remove("potioncore");
        // No entry gives ABSENT, and the 1.8 version gives UNAVAILABLE.
        assertEquals(MagicShielding.Mode.ABSENT, initialize());
        mods.put("potioncore", () -> "1.8_for_1.12.2");
        assertEquals(MagicShielding.Mode.UNAVAILABLE, initialize());
        mods.put("potioncore", () -> "1.9_for_1.12.2");
        // Version 1.9 with the overhaul turned off gives STOCK, where the same hit costs 6 and the
        // reduction is 0.4.
        assertEquals(MagicShielding.Mode.STOCK, initialize("B:enableOverhaul=false"));
        assertEquals(6, damageTaken(), 1e-5);
        assertEquals(0.4, MagicShielding.inspect(steve).damageReduction, 1e-9);
        // Exactly one warning is logged across these three initializations.
        assertEquals(1, warnings.size());
    }

    @Test
    void invalidSettingsWarnAndFallBackToTheDefaults() throws Exception {
        // An unparseable boolean and a negative balance each warn. Both fall back to defaults, so
        // the mode stays REVISED and the damage stays at 5.71.
        assertEquals(MagicShielding.Mode.REVISED, initialize("B:enableOverhaul=maybe", "S:balanceConstant=-1"));
        assertEquals(2, warnings.size());
        assertEquals(10 * 400 / 700.0, damageTaken(), 1e-5);
    }

    @Test
    void pluginRefusesAHandlerWithAnotherFactorAndTheModeIsUnavailableWithoutTheHook() throws Exception {
        ShieldingMixinPlugin plugin = new ShieldingMixinPlugin();
        assertTrue(plugin.shouldApplyMixin("com.tmtravlr.potioncore.PotionCoreEventHandler", null));
        // The plugin accepts the handler class by name and refuses OtherHandler.
        assertFalse(plugin.shouldApplyMixin(OtherHandler.class.getName(), null));
        Field hookApplied = MagicShielding.class.getDeclaredField("hookApplied");
        hookApplied.setAccessible(true);
        // Flips hookApplied by reflection to show that the mode drops to UNAVAILABLE, then sets it
        // back to true before the after-each re-initialization.
        hookApplied.set(null, false);
        assertEquals(MagicShielding.Mode.UNAVAILABLE, initialize());
        hookApplied.set(null, true);
    }

    @Test
    void policyParsesPositiveFiniteBalancesAndBoundsTheFactor() {
        // parseBalance trims spaces; non-numeric, zero, negative, infinite and NaN inputs return
        // NaN.
        assertEquals(20.0, ShieldingPolicy.parseBalance(" 20 "));
        for (String invalid : new String[] {"abc", "0", "-1", "Infinity", "NaN"})
            assertTrue(Double.isNaN(ShieldingPolicy.parseBalance(invalid)), invalid);
        // Negative or NaN shielding gives a factor of 1.0, and infinite shielding is treated as
        // MAX_SHIELDING.
        assertEquals(1.0, ShieldingPolicy.factor(10, -5));
        assertEquals(1.0, ShieldingPolicy.factor(10, Double.NaN));
        assertEquals(10 / (10 + ShieldingPolicy.MAX_SHIELDING), ShieldingPolicy.factor(10, Double.POSITIVE_INFINITY));
        // A version with an extra segment after 1.9_for_1.12.2 is not supported.
        assertFalse(ShieldingPolicy.supportsVersion("1.9_for_1.12.2.1"));
    }

    /**
     * Used only through its class name in the plugin test.
     */
    static class OtherHandler {
        public static void onLivingHurt(LivingHurtEvent event) {
            double shielding = event.getEntityLiving().func_110148_a(PotionCoreAttributes.MAGIC_SHIELDING).func_111126_e();
            event.setAmount((float) (event.getAmount() * (1.0D - shielding / 20.0D)));
        }
    }
}
