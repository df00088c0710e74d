/*
 * Registers one JAFS food property per entry of SpellStatCatalog and turns each property's totals
 * into modifiers on the matching player attribute. initialize gates everything. JAFS must be
 * loaded at version 1.2.0 or later, and its API must report version 1.0, be bound and still accept
 * registrations; when a check fails, nothing is registered, and every failure except an absent
 * JAFS is logged. Each registered property gets its own Applier, whose apply callback JAFS invokes
 * with a player and the flat and percent totals. Haste stats rebuild one modifier per active food
 * grant, while every other stat writes a single flat total.
 */
package com.veldemex.wizardrystatbridge.integration.jafs;

import com.veldemex.jafs.api.ActiveFoodView;
import com.veldemex.jafs.api.JafsApi;
import com.veldemex.jafs.api.ModifierView;
import com.veldemex.jafs.api.PropertyOperation;
import com.veldemex.jafs.api.PropertySpec;
import com.veldemex.wizardrystatbridge.stats.SpellStatCatalog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.versioning.DefaultArtifactVersion;

import org.apache.logging.log4j.Logger;

/** Registers food-provided spell properties only after JAFS exposes a compatible API. */
public final class JafsFoodProperties {
    /**
     * Counts successful registrations across calls; it is only ever incremented.
     */
    private static int registeredProperties;

    private JafsFoodProperties() {}

    /** Registers the spell food properties when a compatible JAFS is loaded; otherwise only logs why not. */
    public static void initialize(Logger log) {
        ModContainer jafs = Loader.instance().getIndexedModList().get("jafs");
        if (jafs == null) {
            return;
        }
        // DefaultArtifactVersion ordering decides, so 1.1.9 is refused while 1.2.0 or 1.10.0
        // passes.
        if (jafs.getProcessedVersion().compareTo(new DefaultArtifactVersion("1.2.0")) < 0) {
            log.warn("JAFS {} is below the supported 1.2.0 minimum. Spell food properties are unavailable.",
                jafs.getVersion());
            return;
        }
        // Reflective failures and linkage errors, such as a JAFS build lacking the API field or
        // classes, are logged instead of failing startup.
        try {
            if (Provider.isReady()) {
                Provider.register(log);
            } else {
                log.warn("JAFS {} has no ready property API 1.0. Spell food properties are unavailable.",
                    jafs.getVersion());
            }
        } catch (ReflectiveOperationException | LinkageError exception) {
            log.warn("JAFS {} cannot expose the supported property API. Spell food properties are unavailable.",
                jafs.getVersion(), exception);
        }
    }

    public static int registeredPropertyCount() {
        return registeredProperties;
    }

    /** Touches the JAFS API; only used once JAFS 1.2.0 or newer is known to be present. */
    static final class Provider {
        private static boolean isReady() throws ReflectiveOperationException {
            // Read reflectively, so a JafsApi without API_VERSION raises NoSuchFieldException for
            // initialize to catch; only a value equal to the string "1.0" passes.
            Object apiVersion = JafsApi.class.getField("API_VERSION").get(null);
            return "1.0".equals(apiVersion) && JafsApi.isBound() && !JafsApi.isRegistrationFrozen();
        }

        /**
         * Declares only the FLAT operation, over the full finite double range, measured in points.
         */
        static PropertySpec specification(SpellStatCatalog.Entry stat) {
            return PropertySpec.builder(stat.propertyId)
                .unit("points")
                .operation(
                    PropertyOperation.FLAT, -Double.MAX_VALUE, Double.MAX_VALUE)
                .build();
        }

        /**
         * Ignores the summed totals and walks every active food's modifiers. Each finite, nonzero
         * FLAT entry for this property becomes its own grant, in food order and then modifier
         * order. For example, two foods giving 5 and 3 produce grants [5.0, 3.0], written as '#1'
         * and '#2'.
         */
        static void applyHasteGrants(FoodAttributeContribution contribution, IAttributeInstance attribute,
            String propertyId, List<ActiveFoodView> foods) {
            List<Double> grants = new ArrayList<Double>();
            for (ActiveFoodView food : foods) {
                for (ModifierView modifier : food.modifiers()) {
                    double amount = modifier.amount();
                    if (propertyId.equals(modifier.propertyId()) && modifier.operation() == PropertyOperation.FLAT
                        && Double.isFinite(amount) && amount != 0.0D) {
                        grants.add(Double.valueOf(amount));
                    }
                }
            }
            contribution.replaceGrants(attribute, grants);
        }

        /**
         * One failed property does not stop the rest: an IllegalArgumentException from
         * registerProperty is logged and the loop continues, and only successful registrations are
         * counted.
         */
        private static void register(Logger log) {
            for (SpellStatCatalog.Entry stat : SpellStatCatalog.all()) {
                Applier applier = new Applier(stat, log);
                try {
                    JafsApi.registerProperty(specification(stat), applier::apply);
                    registeredProperties++;
                } catch (IllegalArgumentException conflict) {
                    log.warn("Could not register JAFS property {}. {}", stat.propertyId, conflict.getMessage());
                }
            }
        }
    }

    /**
     * Per-property callback state. The two flags make each warning appear at most once per
     * Applier.
     */
    private static final class Applier {
        private final SpellStatCatalog.Entry stat;
        private final Logger log;
        private final FoodAttributeContribution contribution;
        private boolean missingReported;
        private boolean invalidReported;

        Applier(SpellStatCatalog.Entry stat, Logger log) {
            this.stat = stat;
            this.log = log;
            this.contribution = new FoodAttributeContribution(stat.propertyId);
        }

        void apply(EntityPlayerMP player, double flat, double percent) {
            if (player.field_70170_p.field_72995_K) {
                return;
            }
            IAttributeInstance attribute =
                player.func_110140_aT().func_111152_a(stat.attributeName);
            // A missing attribute is reported once and then skipped silently on later calls.
            if (attribute == null) {
                if (!missingReported) {
                    missingReported = true;
                    log.warn("JAFS property {} cannot find player attribute {}.", stat.propertyId, stat.attributeName);
                }
                return;
            }
            // Haste reads the player's active foods directly and does not use flat or percent.
            if (stat.family == SpellStatCatalog.Family.HASTE) {
                Provider.applyHasteGrants(contribution, attribute, stat.propertyId,
                    JafsApi.getFoodService().getActiveFoods(player));
                return;
            }

            // The warning fires only once, but the write below still runs on every call. replace
            // turns a non-finite flat into 0.0, which clears the modifier, and percent is never
            // applied.
            if ((!Double.isFinite(flat) || percent != 0.0D) && !invalidReported) {
                invalidReported = true;
                log.warn("JAFS property {} requires a finite flat total. Invalid amounts were ignored.", stat.propertyId);
            }
            contribution.replace(attribute, flat);
        }
    }
}
