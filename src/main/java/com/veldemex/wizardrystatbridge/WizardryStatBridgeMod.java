/*
 * Connects the mod to Forge's lifecycle and event bus. The mod annotation requires Forge,
 * wizardry, wizardry utils and mixin booter and loads after them, while potioncore, jawms and jafs
 * only affect load order when present. Pre-initialization sets up the timing network and then the
 * three integrations, each given the mod log; shielding also gets the suggested config file. The
 * static handlers run on the event bus: a dimension change drops the player's staged wand timing,
 * and each player being constructed gets haste attributes.
 */
package com.veldemex.wizardrystatbridge;

import com.veldemex.wizardrystatbridge.command.InspectCommand;
import com.veldemex.wizardrystatbridge.integration.jafs.JafsFoodProperties;
import com.veldemex.wizardrystatbridge.integration.jawms.JawmsCooldown;
import com.veldemex.wizardrystatbridge.integration.potioncore.MagicShielding;
import com.veldemex.wizardrystatbridge.network.TimingNetwork;
import com.veldemex.wizardrystatbridge.network.TimingProxy;
import com.veldemex.wizardrystatbridge.stats.HasteAttributes;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Forge entry point: network registration, config, integration
 * initialization and cross-dimension staging cleanup.
 */
@Mod(
        modid = Tags.MOD_ID,
        name = Tags.MOD_NAME,
        version = Tags.VERSION,
        acceptedMinecraftVersions = "[1.12.2]",
        dependencies = "required-after:forge@[14.23.5.2847,);" +
                "required-after:ebwizardry@[4.3.19,);" +
                "required-after:wizardryutils@[1.3.0,);" +
                "required-after:mixinbooter@[12.1,);" +
                "after:potioncore;after:jawms;after:jafs")
@Mod.EventBusSubscriber(modid = Tags.MOD_ID)
public final class WizardryStatBridgeMod {

    /**
     * Forge fills this with a ClientTimingProxy on a physical client and a plain TimingProxy on a
     * dedicated server, so incoming timing samples are handled differently per side.
     */
    @SidedProxy(
            clientSide = "com.veldemex.wizardrystatbridge.client.ClientTimingProxy",
            serverSide = "com.veldemex.wizardrystatbridge.network.TimingProxy")
    public static TimingProxy timingProxy;

    @Mod.EventHandler
    public void preInitialize(FMLPreInitializationEvent event) {
        TimingNetwork.initialize();
        JawmsCooldown.initialize(event.getModLog());
        MagicShielding.initialize(event.getSuggestedConfigurationFile(), event.getModLog());
        JafsFoodProperties.initialize(event.getModLog());
    }

    @Mod.EventHandler
    public void registerCommands(FMLServerStartingEvent event) {
        // Runs on every server start, so both integrated and dedicated servers get the inspect
        // command.
        event.registerServerCommand(new InspectCommand());
    }

    /** Clears staged wand timing when the player changes dimension. */
    @SubscribeEvent
    public static void clearUseAfterDimensionChange(
            PlayerEvent.PlayerChangedDimensionEvent event) {
        WandTiming.of(event.player).clear();
    }

    @SubscribeEvent
    public static void onEntityConstructing(EntityEvent.EntityConstructing event) {
        // Fires for every entity under construction, so this check limits haste registration to
        // players.
        if (event.getEntity() instanceof EntityPlayer) {
            HasteAttributes.register((EntityPlayer) event.getEntity());
        }
    }
}
