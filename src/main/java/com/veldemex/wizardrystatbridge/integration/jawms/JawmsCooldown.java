/*
 * Bridges to JAWMS's deferred wand cooldown only when the loaded JAWMS reports exactly version
 * 1.5.0. initialize must run first, because it sets the shared supported flag. Every other entry
 * point checks that flag before calling the nested Provider, which holds every JAWMS call.
 * publishFinish works out which slot holds the wand and, when JAWMS has a direct binding for it,
 * sends that binding a slot packet carrying the wand.
 */
package com.veldemex.wizardrystatbridge.integration.jawms;

import com.veldemex.jawms.JustAnotherWizardryManaSystemMod;
import com.veldemex.jawms.internal.casting.ServerWandBindings;
import com.veldemex.wizardrystatbridge.network.TimingSample;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.apache.logging.log4j.Logger;

/** Adapts JAWMS 1.5.0's deferred wand cooldown. */
public final class JawmsCooldown {
    private static final String SUPPORTED_VERSION = "1.5.0";
    private static boolean supported;

    private JawmsCooldown() {}

    public static void initialize(Logger log) {
        ModContainer provider = Loader.instance().getIndexedModList().get("jawms");
        // Only an exact version string match enables the bridge. Any other version, later ones
        // included, logs a warning, while an absent mod leaves the flag false without logging.
        supported = provider != null && SUPPORTED_VERSION.equals(provider.getVersion());
        if (provider != null && !supported) {
            log.warn("JAWMS {} has no known deferred cooldown binding. Core Spell Haste remains enabled.",
                provider.getVersion());
        }
    }

    public static boolean isSupported() {
        return supported;
    }

    public static boolean isCapturingFinish() {
        // The flag is checked first, so Provider is never reached when the bridge is unsupported.
        return supported && Provider.isCapturingFinish();
    }

    public static void publishFinish(EntityPlayer player, ItemStack wand) {
        if (supported && player instanceof EntityPlayerMP) {
            Provider.publish((EntityPlayerMP) player, wand);
        }
    }

    private static final class Provider {
        private static boolean isCapturingFinish() {
            return JustAnotherWizardryManaSystemMod.proxy.isParticipantFinishCaptureActive();
        }

        private static void publish(EntityPlayerMP player, ItemStack wand) {
            EnumHand hand = player.func_184600_cs();
            // The main hand uses the index held in field_70461_c; the off hand uses
            // TimingSample.OFF_HAND_SLOT.
            int slot = hand == EnumHand.MAIN_HAND ? player.field_71071_by.field_70461_c : TimingSample.OFF_HAND_SLOT;
            ServerWandBindings.Source binding = ServerWandBindings.directSource(player.field_71071_by, slot, wand);
            // No packet is sent when JAWMS reports no direct binding for this slot and wand.
            if (binding != null) {
                ServerWandBindings.sendDirect(player, binding, new SPacketSetSlot(-2, slot, wand));
            }
        }
    }
}
