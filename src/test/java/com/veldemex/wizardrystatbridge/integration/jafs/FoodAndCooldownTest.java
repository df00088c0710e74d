/*
 * Tests the food-service integration and the cooldown handling shared with the jawms client guard.
 * Each food is an ActiveFoodView with one wizardrystatbridge modifier, started and ended through
 * JafsApi's food service. Its effect is read back from the modifiers that func_111130_a(0)
 * returns. WARN messages are collected by an appender on the wizardrystatbridge logger. Version
 * checks are driven by overwriting entries in Loader's indexed mod list, and each test that
 * changes one puts it back.
 */
package com.veldemex.wizardrystatbridge.integration.jafs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.veldemex.jafs.api.ActiveFoodView;
import com.veldemex.jafs.api.FoodService;
import com.veldemex.jafs.api.JafsApi;
import com.veldemex.jafs.api.ModifierView;
import com.veldemex.jafs.api.PropertyOperation;
import com.veldemex.jawms.JustAnotherWizardryManaSystemMod;
import com.veldemex.jawms.client.ClientParticipantUseGuard;
import com.veldemex.wizardrystatbridge.integration.jawms.JawmsCooldown;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.WandHelper;

import host.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.Loader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

class FoodAndCooldownTest {
    private static final Spell CHANNELLED = new Spell(Element.ICE, 40, 100, true);
    private final List<String> warnings = new ArrayList<>();

    private void captureWarnings() {
        AbstractAppender appender = new AbstractAppender("warnings", null, null, true, Property.EMPTY_ARRAY) {
            @Override public void append(LogEvent event) {
                // Keeps only WARN events, as formatted text, so tests can count them.
                if (event.getLevel() == Level.WARN) warnings.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((org.apache.logging.log4j.core.Logger) LogManager.getLogger("wizardrystatbridge")).addAppender(appender);
    }

    private static ActiveFoodView food(String property, PropertyOperation operation, double amount) {
        return new ActiveFoodView(new ModifierView("wizardrystatbridge:" + property, operation, amount));
    }

    private static List<Double> additive(EntityPlayerMP player, String attribute) {
        IAttributeInstance instance = player.func_110140_aT().func_111152_a(attribute);
        // Returns the amounts in the order the attribute instance lists its modifiers, so tests
        // compare lists positionally.
        return instance.func_111130_a(0).stream().map(AttributeModifier::func_111164_d).collect(Collectors.toList());
    }

    @Test
    void foodsApplyFlatTotalsAndOneHasteModifierPerGrant() throws Exception {
        // The same count of 40 is checked again after the failing re-initializations below, so
        // those must not register anything.
        assertEquals(40, JafsFoodProperties.registeredPropertyCount());
        EntityPlayerMP steve = Game.start().steve;
        FoodService foods = JafsApi.getFoodService();
        ActiveFoodView bread = food("fire_spell_potency", PropertyOperation.FLAT, 0.2);
        ActiveFoodView stew = food("fire_spell_potency", PropertyOperation.FLAT, 0.3);
        foods.startFood(steve, bread);
        foods.startFood(steve, stew);
        // Potency from two foods is merged into one modifier holding 0.2 + 0.3 = 0.5; ending bread
        // leaves 0.3, and ending stew removes the modifier entirely.
        assertEquals(List.of(0.5), additive(steve, "wizardryutils.FireSpellPotency"));
        foods.endFood(steve, bread);
        assertEquals(List.of(0.3), additive(steve, "wizardryutils.FireSpellPotency"));
        foods.endFood(steve, stew);
        assertEquals(List.of(), additive(steve, "wizardryutils.FireSpellPotency"));

        ActiveFoodView pepper = food("fire_spell_haste", PropertyOperation.FLAT, 100);
        ActiveFoodView chili = food("fire_spell_haste", PropertyOperation.FLAT, 50);
        foods.startFood(steve, pepper);
        foods.startFood(steve, chili);
        // Haste instead keeps one modifier per food, 100 then 50 in start order, and ending pepper
        // removes only its own.
        assertEquals(List.of(100.0, 50.0), additive(steve, "wizardrystatbridge.FireSpellHaste"));
        foods.endFood(steve, pepper);
        assertEquals(List.of(50.0), additive(steve, "wizardrystatbridge.FireSpellHaste"));
    }

    @Test
    void invalidAmountsWarnOnceAndOldOrUnreadyJafsRegistersNothing() throws Exception {
        captureWarnings();
        EntityPlayerMP steve = Game.start().steve;
        JafsApi.getFoodService().startFood(steve, food("ice_spell_range", PropertyOperation.PERCENT, 10));
        JafsApi.getFoodService().startFood(steve, food("ice_spell_range", PropertyOperation.PERCENT, 20));
        // Two PERCENT amounts for the same property produce a single warning between them.
        assertEquals(1, warnings.size());
        JafsFoodProperties.initialize(LogManager.getLogger("wizardrystatbridge"));
        Loader.instance().getIndexedModList().put("jafs", () -> "1.1.9");
        JafsFoodProperties.initialize(LogManager.getLogger("wizardrystatbridge"));
        Loader.instance().getIndexedModList().put("jafs", () -> "1.2.0");
        // The two re-initializations, one while already set up and one with version 1.1.9 listed,
        // add two warnings between them. The entry is back at 1.2.0 before this check.
        assertEquals(3, warnings.size());
        assertEquals(40, JafsFoodProperties.registeredPropertyCount());
    }

    @Test
    void continuousFinishPublishesTheHastedCooldownSlotAndClientPredictionsAreDropped() throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 100);
        game.giveWand(CHANNELLED);
        game.rightClick();
        // Twenty-five ticks of channelling with +100 general haste before the use is finished.
        game.tick(25);
        List<Packet<?>> sent = new ArrayList<>();
        // The handler is built and dropped, yet sent is read afterwards, so these assertions rely
        // on construction making it the handler that steve's packets go through.
        new NetHandlerPlayServer(game.steve.field_71135_a.field_147371_a, game.steve) {
            @Override public void func_147359_a(Packet<?> packet) { sent.add(packet); }
        };
        game.steve.func_184597_cx();
        assertEquals(1, sent.size());
        // Finishing sends exactly one packet, a SPacketSetSlot whose stack carries cooldown 50,
        // half the 100 given to CHANNELLED at +100 haste.
        assertEquals(50, WandHelper.getCurrentCooldown(((SPacketSetSlot) sent.get(0)).func_149174_e()));

        EntityPlayer client = game.clientPlayer();
        ItemStack wand = client.func_184586_b(EnumHand.MAIN_HAND);
        ClientParticipantUseGuard.cooldown(WandHelper::setCurrentCooldown, wand, 80);
        // While the integration is supported, the guard drops the client's predicted cooldown of
        // 80 and leaves 0.
        assertEquals(0, WandHelper.getCurrentCooldown(wand));
        JustAnotherWizardryManaSystemMod.proxy.captureParticipantFinish(client::func_184597_cx);
        // Only the finish captured through the proxy writes a cooldown on the client, here 100.
        assertEquals(100, WandHelper.getCurrentCooldown(wand));

        Loader.instance().getIndexedModList().put("jawms", () -> "1.5.1");
        JawmsCooldown.initialize(LogManager.getLogger("wizardrystatbridge"));
        assertFalse(JawmsCooldown.isSupported());
        ClientParticipantUseGuard.cooldown(WandHelper::setCurrentCooldown, wand, 80);
        // With jawms listed as 1.5.1 the integration reports itself unsupported, and the guard
        // lets the 80 through.
        assertEquals(80, WandHelper.getCurrentCooldown(wand));
        Loader.instance().getIndexedModList().put("jawms", () -> "1.5.0");
        // Restores 1.5.0 and re-initializes so that later tests see the supported state.
        JawmsCooldown.initialize(LogManager.getLogger("wizardrystatbridge"));
    }
}
