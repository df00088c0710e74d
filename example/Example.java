/*
 * Runs one scripted session on a single started Game, and every step builds on the state the
 * previous one left. Steve gets general and fire Spell Haste and a fire wand, and the run counts
 * the server's charge-up ticks next to the client's meter and sound timings. A food then adds fire
 * haste and potency for a second cast, and magic damage is measured against 10 shielding. Last,
 * the inspect command runs, followed by any commands read from standard input.
 */
import com.tmtravlr.potioncore.PotionCoreAttributes;
import com.veldemex.jafs.api.ActiveFoodView;
import com.veldemex.jafs.api.JafsApi;
import com.veldemex.jafs.api.ModifierView;
import com.veldemex.jafs.api.PropertyOperation;

import electroblob.wizardry.util.WandHelper;

import host.Game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.audio.ITickableSound;
import net.minecraft.command.CommandHandler;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

/** The README's example: Steve casts a charged fire spell with Spell Haste. */
public final class Example {
    public static void main(String[] args) throws Exception {
        Game game = Game.start();
        game.addModifier("wizardrystatbridge.SpellHaste", 50);
        game.addModifier("wizardrystatbridge.FireSpellHaste", 50);
        ItemStack wand = game.giveWand(Game.FIRE_SPELL);
        System.out.println("Steve holds a wand: fire spell, stock charge-up " + Game.FIRE_SPELL.getChargeup()
                + " ticks, stock cooldown " + Game.FIRE_SPELL.getCooldown() + " ticks; +50 general and +50 fire Spell Haste.");

        game.rightClick();
        // Takes the first sound playing right after the right-click as the charge sound; get(0)
        // throws if nothing is playing.
        ITickableSound sound = game.client.func_147118_V().playing().get(0);
        int charged = 0;
        int meterFull = 0;
        int soundEnded = 0;
        // Counts the server ticks for which func_184587_cr stays true after the click, with one
        // tick run before the first check.
        for (game.tick(1); game.steve.func_184587_cr(); game.tick(1)) {
            charged++;
            int clientUse = game.clientPlayer().func_184612_cw();
            // Latches the client's use count from the first tick the charge meter reaches 1.0 and
            // never overwrites it; 0 means the meter did not fill while the loop ran.
            meterFull = meterFull == 0 && game.client.chargeMeter >= 1.0F ? clientUse : meterFull;
            // The same latch for the tick the charge sound reports it is done.
            soundEnded = soundEnded == 0 && sound.func_147667_k() ? clientUse : soundEnded;
        }
        game.tick(2);
        System.out.println("Server: charge-up " + charged + " ticks, cooldown " + WandHelper.getCurrentCooldown(wand) + " ticks.");
        System.out.println("Client: charge meter full after " + meterFull + " ticks of use, charge sound ended after "
                + soundEnded + " ticks, wand cooldown " + WandHelper.getCurrentCooldown(game.clientPlayer().func_184586_b(EnumHand.MAIN_HAND)) + " ticks.");

        ActiveFoodView food = new ActiveFoodView(
                new ModifierView("wizardrystatbridge:fire_spell_haste", PropertyOperation.FLAT, 100),
                new ModifierView("wizardrystatbridge:fire_spell_potency", PropertyOperation.FLAT, 0.2));
        JafsApi.getFoodService().startFood(game.steve, food);
        game.tick(60);
        game.rightClick();
        int fed = 0;
        // Counts the second cast's charge the same way, now with the food's +100 fire haste on top
        // of the earlier modifiers.
        for (game.tick(1); game.steve.func_184587_cr(); game.tick(1)) {
            fed++;
        }
        System.out.println("Steve eats a food with +100 fire spell haste and +0.2 fire spell potency: fire potency "
                + game.steve.func_110140_aT().func_111152_a("wizardryutils.FireSpellPotency").func_111126_e()
                + ", the next fire cast charges in " + fed + " ticks. Then the food's effect ends.");
        // Ending the food takes its modifiers back, as the food tests check, so the shielding step
        // runs without them.
        JafsApi.getFoodService().endFood(game.steve, food);

        game.steve.func_110148_a(PotionCoreAttributes.MAGIC_SHIELDING).func_111128_a(10);
        float health = game.steve.func_110143_aJ();
        game.steve.func_70097_a(DamageSource.field_76376_m, 10);
        System.out.printf("Steve has 10 Magic Shielding and takes %.2f of 10 magic damage (stock Potion Core: 6).%n",
                health - game.steve.func_110143_aJ());

        System.out.println("> wizardrystatbridge inspect Steve");
        CommandHandler console = game.client.func_71401_C().func_71187_D();
        console.func_71556_a(game.client.func_71401_C(), "wizardrystatbridge inspect Steve");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Each further line from standard input is echoed and run as a server command until
        // readLine returns null at end of input.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            console.func_71556_a(game.client.func_71401_C(), line);
        }
    }
}
