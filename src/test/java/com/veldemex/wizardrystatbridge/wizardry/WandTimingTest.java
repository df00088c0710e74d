/*
 * Tests WandTiming on both sides, with Steve at +100 Spell Haste. The cases are the client's view
 * of its own requested charge, the channelled finish, a use whose wand stack was replaced, and the
 * clearing of prepared timing. Every test begins through charging, which starts a new Game and
 * right-clicks once, so the use under test is already in progress. finishedAfter is static and
 * written by CHANNELLED's finishCasting.
 */
package com.veldemex.wizardrystatbridge.wizardry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.wizardrystatbridge.network.TimingSample;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;
import electroblob.wizardry.util.WandHelper;

import host.Game;

import net.minecraft.client.audio.ITickableSound;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.junit.jupiter.api.Test;

class WandTimingTest {
    private static int finishedAfter;
    /**
     * Overrides finishCasting only to record the duration it receives.
     */
    private static final Spell CHANNELLED = new Spell(Element.FIRE, 40, 100, true) {
        @Override public void finishCasting(World world, EntityLivingBase caster, double x, double y, double z,
                EnumFacing direction, int duration, SpellModifiers modifiers) { finishedAfter = duration; }
    };

    /** Steve, with +100 Spell Haste, starts charging a wand with this spell. */
    private static Game charging(Spell spell) throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 100);
        game.giveWand(spell);
        game.rightClick();
        return game;
    }

    private static ItemStack held(EntityPlayer player) {
        return player.func_184586_b(EnumHand.MAIN_HAND);
    }

    @Test
    void clientFollowsTheAcceptedChargeOfItsOwnUseAndWritesNoCooldown() throws Exception {
        Game game = charging(Game.FIRE_SPELL);
        EntityPlayer client = game.clientPlayer();
        ItemStack wand = held(client);
        WandTiming timing = WandTiming.of(client);
        long request = timing.chargeRequest(client);
        // A sample carrying request + 1 belongs to another use.
        timing.accept(client, new TimingSample(request + 1, 0, 0, 0, Game.FIRE_SPELL.metadata(), 40, 10));
        timing.accept(client, new TimingSample(request, 1, 0, 0, Game.FIRE_SPELL.metadata(), 40, 10));
        // Even after the sample for the client's own request, chargeTicks still reports 40 at this
        // point; 20 only appears after the ticks below.
        assertEquals(40, timing.chargeTicks(client, wand, 40));
        ITickableSound sound = game.client.func_147118_V().playing().get(0);
        // The charge sound keeps playing up to use tick 19.
        while (client.func_184612_cw() < 19) {
            game.tick(1);
            assertFalse(sound.func_147667_k());
        }
        assertEquals(20, timing.chargeTicks(client, wand, 40));
        // 19 of 20 ticks gives the 0.95 meter.
        assertEquals(0.95F, game.client.chargeMeter, 1e-6);
        Game.WAND.cast(wand, Game.FIRE_SPELL, client, EnumHand.MAIN_HAND, 0, new SpellModifiers());
        // Casting on the client writes no cooldown, and one tick later the sound is done and the
        // meter is full.
        assertEquals(0, WandHelper.getCurrentCooldown(wand));
        game.tick(1);
        assertTrue(sound.func_147667_k());
        assertEquals(1.0F, game.client.chargeMeter);
    }

    @Test
    void continuousFinishGetsTheRemovedTicksBackAndAHastedCooldown() throws Exception {
        Game game = charging(CHANNELLED);
        game.tick(30);
        int held = game.steve.func_184612_cw();
        game.steve.func_184597_cx();
        // finishCasting receives the held ticks plus 20, the ticks that haste took off; the
        // cooldown is 50 where CHANNELLED was given 100.
        assertEquals(held + 20, finishedAfter);
        assertEquals(50, WandHelper.getCurrentCooldown(held(game.steve)));
    }

    @Test
    void useThatLostItsShortenedBindingStops() throws Exception {
        Game game = charging(Game.FIRE_SPELL);
        game.tick(5);
        // Once func_70299_a is given a copy of the held stack for slot 0, the use stops within one
        // tick, and no cooldown appears in the next 30.
        game.steve.field_71071_by.func_70299_a(0, held(game.steve).func_77946_l());
        game.tick(1);
        assertFalse(game.steve.func_184587_cr());
        game.tick(30);
        assertEquals(0, WandHelper.getCurrentCooldown(held(game.steve)));
    }

    @Test
    void timingClearsOnDimensionChangeResetAndSyncedHandStateEnd() throws Exception {
        Game game = charging(Game.FIRE_SPELL);
        game.tick(2);
        EntityPlayer steve = game.steve;
        // Posting a dimension-change event on the bus clears the server's preparation.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(steve, 0, -1));
        assertFalse(WandTiming.of(steve).hasPreparation(steve, held(steve)));

        game = charging(Game.FIRE_SPELL);
        game.tick(2);
        steve = game.steve;
        // Two ticks into a new use, both sides hold a preparation.
        assertTrue(WandTiming.of(steve).hasPreparation(steve, held(steve)));
        EntityPlayer client = game.clientPlayer();
        assertTrue(WandTiming.of(client).hasPreparation(client, held(client)));
        steve.func_184602_cy();
        game.tick(1);
        steve.func_184598_c(EnumHand.MAIN_HAND);
        client.func_184598_c(EnumHand.MAIN_HAND);
        // func_184602_cy, one tick and func_184598_c on each side clear both.
        assertFalse(WandTiming.of(steve).hasPreparation(steve, held(steve)));
        assertFalse(WandTiming.of(client).hasPreparation(client, held(client)));
    }
}
