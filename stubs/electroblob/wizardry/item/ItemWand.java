// Stand-in for Electroblob's Wizardry's wand: charge-up, casting, continuous casting and their cooldowns.
package electroblob.wizardry.item;

import electroblob.wizardry.client.audio.MovingSoundSpellCharge;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class ItemWand extends Item {
    @Override public int func_77626_a(ItemStack stack) { return 72000; }

    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        Spell spell = WandHelper.getCurrentSpell(stack);
        // An empty SpellModifiers gives 1 for every key, so charge-up and cooldown stay at the
        // spell's base values; Wizardry's wand builds these modifiers from its upgrades.
        SpellModifiers modifiers = new SpellModifiers();
        int chargeup = (int) (spell.getChargeup() * modifiers.get(SpellModifiers.CHARGEUP));
        // No cooldown or mana check comes first here, unlike Wizardry's wand, which will not start
        // a cast while the selected spell is still cooling down.
        if (spell.isContinuous || chargeup > 0) {
            if (!player.func_184587_cr()) {
                player.func_184598_c(hand);
                if (world.field_72995_K && chargeup > 0) {
                    Minecraft.func_71410_x().func_147118_V().func_147682_a(new MovingSoundSpellCharge(
                            player, new SoundEvent(), SoundCategory.PLAYERS, 1.0F, 1.0F, false));
                }
                return new ActionResult<>(EnumActionResult.SUCCESS, stack);
            }
        } else if (cast(stack, spell, player, hand, 0, modifiers)) {
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.FAIL, stack);
    }

    @Override public void onUsingTick(ItemStack stack, EntityLivingBase user, int count) {
        if (user instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) user;
            Spell spell = WandHelper.getCurrentSpell(stack);
            SpellModifiers modifiers = new SpellModifiers();
            int useTick = stack.func_77988_m() - count;
            int chargeup = (int) (spell.getChargeup() * modifiers.get(SpellModifiers.CHARGEUP));
            if (spell.isContinuous) {
                if (useTick >= chargeup)
                    cast(stack, spell, player, player.func_184600_cs(), useTick - chargeup, modifiers);
            } else if (useTick == chargeup) {
                cast(stack, spell, player, player.func_184600_cs(), 0, modifiers);
                player.func_184602_cy();
            }
        }
    }

    @Override public void func_77615_a(ItemStack stack, World world, EntityLivingBase user, int timeLeft) {
        if (user instanceof EntityPlayer) {
            Spell spell = WandHelper.getCurrentSpell(stack);
            SpellModifiers modifiers = new SpellModifiers();
            int castingTick = stack.func_77988_m() - timeLeft;
            if (spell.isContinuous) {
                spell.finishCasting(world, user, Double.NaN, Double.NaN, Double.NaN, null, castingTick, modifiers);
                WandHelper.setCurrentCooldown(stack, (int) (spell.getCooldown() * modifiers.get(SpellModifiers.COOLDOWN)));
            }
        }
    }

    public boolean cast(ItemStack stack, Spell spell, EntityPlayer caster, EnumHand hand, int castingTick,
            SpellModifiers modifiers) {
        if (!spell.cast(caster.field_70170_p, caster, hand, castingTick, modifiers)) return false;
        if (!spell.isContinuous)
            WandHelper.setCurrentCooldown(stack, (int) (spell.getCooldown() * modifiers.get(SpellModifiers.COOLDOWN)));
        return true;
    }
}
