package com.veldemex.wizardrystatbridge.wizardry;

import com.veldemex.wizardrystatbridge.network.TimingNetwork;
import com.veldemex.wizardrystatbridge.network.TimingSample;
import com.veldemex.wizardrystatbridge.stats.HasteAttributes;

import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

/// Per-player timing state for the wand use currently being prepared.
///
/// A preparation is bound to the exact use (request id, dimension, hand slot, spell slot and spell);
/// once the player's active stack no longer matches that binding, the preparation is invalidated.
public final class WandTiming
{
  /// Request id of the current use input.
  private long useRequest;
  /**
   * Most recent preparation, kept after invalidation so lostShortenedBinding can still see that a
   * shortened one existed.
   */
  private Preparation preparation;

  public static WandTiming of(EntityPlayer player)
  {
    return ((WandTimingAccess) player).wizardryStatBridge$getWandTiming();
  }

  /**
   * Only later preparations take the new id; an existing preparation keeps the id it was created
   * with.
   */
  public long setUseRequest(long request)
  {
    long previous = useRequest;
    useRequest = request;
    return previous;
  }

  /// Records a preparation for the wand being used. On the server, Haste's shortened charge time is
  /// resolved and published to the client.
  public void begin(EntityPlayer player, EnumHand hand, ItemStack wand, Spell spell, int originalTicks)
  {
    // Identity checks: wand must be both the func_184607_cu() stack and the stack in hand, and
    // must still select spell.
    if (player.func_184607_cu() != wand || player.func_184586_b(hand) != wand || WandHelper.getCurrentSpell(wand) != spell) return;
    // When field_72995_K is set, a preparation needs a request id; publish never sends request 0,
    // so such a preparation could never accept a sample.
    if (player.field_70170_p.field_72995_K && useRequest == 0L) return;

    Preparation started = new Preparation(player, hand, wand, spell, useRequest);
    // Replaces any earlier preparation, even one that is still bound.
    preparation = started;
    if (!player.field_70170_p.field_72995_K)
    {
      int accepted = HasteAttributes.shorten(player, spell.getElement(), originalTicks);
      // resolve also stores the sample as accepted here, so later accept calls for this
      // preparation are ignored.
      publish(player, started.timing.resolve(originalTicks, accepted));
    }
  }

  /// Publishes a zero-tick sample for a spell with a chargeup, without recording a preparation.
  public void publishInstant(EntityPlayer player, EnumHand hand, ItemStack wand, Spell spell)
  {
    // Original and accepted are both 0, so a receiver's cueTicks returns 0 for it; the temporary
    // Preparation only supplies the identity.
    if (!player.field_70170_p.field_72995_K && spell.getChargeup() > 0)
      publish(player, new Preparation(player, hand, wand, spell, useRequest).timing.resolve(0, 0));
  }

  /// Applies a received sample to the current preparation if its recorded identity matches.
  public void accept(EntityPlayer player, TimingSample sample)
  {
    // An arriving sample is checked against the func_184607_cu() stack, so one that arrives after
    // the use changed is dropped and the preparation is invalidated.
    Preparation current = current(player, player.func_184607_cu());
    if (current != null) current.timing.accept(sample);
  }

  public int chargeTicks(EntityPlayer player, ItemStack wand, int stock)
  {
    Preparation current = current(player, wand);
    return current == null ? stock : current.timing.chargeTicks(stock);
  }

  /// True when a shortened preparation exists but no longer matches the given wand.
  public boolean lostShortenedBinding(EntityPlayer player, ItemStack wand)
  {
    // Reads the field directly because current() returns null once the preparation is unbound;
    // calling current() here may itself invalidate it.
    return preparation != null && preparation.timing.isShortened() && current(player, wand) == null;
  }

  /// Request id of the current preparation, or zero if none is current.
  public long chargeRequest(EntityPlayer player)
  {
    Preparation current = current(player, player.func_184607_cu());
    return current == null ? 0L : current.timing.request();
  }

  public boolean hasPreparation(EntityPlayer player, ItemStack wand)
  {
    return current(player, wand) != null;
  }

  /// Cue ticks for the given request; zero if the current preparation does not belong to it.
  public int cueTicks(EntityPlayer player, long request, int stock)
  {
    Preparation current = current(player, player.func_184607_cu());
    // A request mismatch yields 0, not stock.
    return current != null && current.timing.request() == request ? current.timing.cueTicks(stock) : 0;
  }

  /// Marks the current preparation as channelling, if it is not already.
  public void markActive(EntityPlayer player, ItemStack wand)
  {
    // Returns early before current(), which can invalidate as a side effect.
    if (preparation == null || preparation.timing.isChannelling()) return;
    Preparation current = current(player, wand);
    if (current != null) current.timing.markActive();
  }

  /// While channelling, adds back the ticks that Haste removed from the charge.
  public int finishTicks(EntityPlayer player, ItemStack wand, int heldTicks)
  {
    Preparation current = current(player, wand);
    return current == null ? heldTicks : current.timing.finishTicks(heldTicks);
  }

  /// Drops the current preparation.
  public void clear()
  {
    preparation = null;
  }

  /**
   * An unrecognized func_184607_cu() stack unbinds the preparation permanently; a recognized one
   * that simply is not wand returns null but leaves it bound.
   */
  private Preparation current(EntityPlayer player, ItemStack wand)
  {
    Preparation current = preparation;
    if (current == null || !current.timing.isBound()) return null;
    ItemStack active = player.func_184607_cu();
    if (!current.recognizes(player, active))
    {
      current.timing.invalidate();
      return null;
    }
    return active == wand ? current : null;
  }

  private static int handSlot(EntityPlayer player, EnumHand hand)
  {
    // Main hand is keyed by field_70461_c, so a change there makes recognizes fail.
    return hand == EnumHand.MAIN_HAND ? player.field_71071_by.field_70461_c : TimingSample.OFF_HAND_SLOT;
  }

  private static void publish(EntityPlayer player, TimingSample sample)
  {
    // Only EntityPlayerMP players are sent samples, and never with request 0 or less.
    if (player instanceof EntityPlayerMP && sample.request > 0L) TimingNetwork.send((EntityPlayerMP) player, sample);
  }

  private static final class Preparation
  {
    final World world;
    final EnumHand hand;
    final ItemStack wand;
    final WandUseTiming timing;

    Preparation(EntityPlayer player, EnumHand hand, ItemStack wand, Spell spell, long request)
    {
      this.world = player.field_70170_p;
      this.hand = hand;
      this.wand = wand;
      NBTTagCompound tag = wand.func_77978_p();
      // A missing tag records slot 0; recognizesSpell still rejects any stack without a tag.
      int spellSlot = tag == null ? 0 : tag.func_74762_e("selectedSpell");
      this.timing = new WandUseTiming(request, player.field_71093_bK, handSlot(player, hand), spellSlot, spell.metadata());
    }

    boolean recognizes(EntityPlayer player, ItemStack stack)
    {
      // world is compared by identity.
      if (stack.func_190926_b() || world != player.field_70170_p || timing.dimension != player.field_71093_bK || timing.handSlot != handSlot(player, hand) || !recognizesSpell(stack)) return false;

      ItemStack held = player.func_184586_b(hand);
      // When field_72995_K is false, only the exact recorded instances are accepted.
      if (!player.field_70170_p.field_72995_K) return stack == wand && held == wand;

      // On the client, an equivalent stack that Forge lets the use continue with is also accepted,
      // as long as it still selects the recorded spell.
      return (stack == wand || ForgeHooks.canContinueUsing(wand, stack))
        && (held == stack || (ForgeHooks.canContinueUsing(stack, held) && recognizesSpell(held)));
    }

    private boolean recognizesSpell(ItemStack stack)
    {
      NBTTagCompound tag = stack.func_77978_p();
      int spellSlot = timing.spellSlot;
      if (tag == null || tag.func_74762_e("selectedSpell") != spellSlot) return false;

      int[] spells = tag.func_74759_k("spells");
      // The slot must lie within spells and hold the recorded spell.
      return spellSlot >= 0 && spellSlot < spells.length && spells[spellSlot] == timing.spell;
    }
  }
}
