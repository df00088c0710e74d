/*
 * Checks Spell Haste both end to end on the server and in HastePolicy's arithmetic.
 */
package com.veldemex.wizardrystatbridge.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import electroblob.wizardry.util.WandHelper;

import host.Game;

import java.math.BigDecimal;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class SpellHasteTest {

    @Test
    void hasteShortensTheWandsChargeAndCooldownOnTheServer() throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 50);
        game.addModifier("wizardrystatbridge.FireSpellHaste", 50);
        ItemStack wand = game.giveWand(Game.FIRE_SPELL);
        game.rightClick();
        int charged = 0;
        // Ticks until the cast writes a cooldown, counting only the ticks for which func_184587_cr
        // holds; the bound of 100 stops a cast that never happens.
        while (WandHelper.getCurrentCooldown(wand) == 0 && charged < 100) {
            game.tick(1);
            charged += game.steve.func_184587_cr() ? 1 : 0;
        }
        assertEquals(20, charged);
        assertEquals(50, WandHelper.getCurrentCooldown(wand));
    }

    @Test
    void policyRoundsUpBoundsPointsAndKeepsOneTickSpells() {
        // 40 ticks at 50 haste is 40/1.5 ≈ 26.7, rounded up to 27, while 1 tick at 900 haste is
        // 0.1 and stays at 1.
        assertEquals(27, HastePolicy.shorten(40, BigDecimal.valueOf(50)));
        assertEquals(1, HastePolicy.shorten(1, BigDecimal.valueOf(900)));
        HastePolicy.AdditivePoints negative = new HastePolicy.AdditivePoints();
        negative.add(-150);
        // −150 points leave 40 unchanged.
        assertEquals(40, HastePolicy.shorten(40, negative.effective()));
        HastePolicy.AdditivePoints huge = new HastePolicy.AdditivePoints();
        huge.add(1e300);
        // 1e300 points are capped at Integer.MAX_VALUE, which shortens 40 only as far as 1.
        assertEquals(BigDecimal.valueOf(Integer.MAX_VALUE), huge.effective());
        assertEquals(1, HastePolicy.shorten(40, huge.effective()));
    }
}
