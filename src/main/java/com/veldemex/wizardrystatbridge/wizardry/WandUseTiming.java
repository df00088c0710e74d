/*
 * Holds the identity of one wand use along with at most one accepted timing sample, and answers
 * charge, cue and finish tick queries from that sample. After invalidate, every query falls back
 * to the stock value it was given, and request reads as zero.
 */
package com.veldemex.wizardrystatbridge.wizardry;

import com.veldemex.wizardrystatbridge.network.TimingSample;

/// Timing state of one wand use together with the identity it is bound to.
final class WandUseTiming
{
  private final long request;
  final int dimension;
  final int handSlot;
  final int spellSlot;
  final int spell;
  private TimingSample accepted;
  private boolean bound = true;
  private boolean channelling;

  WandUseTiming(long request, int dimension, int handSlot, int spellSlot, int spell)
  {
    this.request = request;
    this.dimension = dimension;
    this.handSlot = handSlot;
    this.spellSlot = spellSlot;
    this.spell = spell;
  }

  long request()
  {
    return bound ? request : 0L;
  }

  boolean isBound()
  {
    return bound;
  }

  void invalidate()
  {
    bound = false;
  }

  boolean isShortened()
  {
    return accepted != null && accepted.acceptedTicks < accepted.originalTicks;
  }

  TimingSample resolve(int original, int duration)
  {
    accepted = new TimingSample(request, dimension, handSlot, spellSlot, spell, original, duration);
    return accepted;
  }

  void accept(TimingSample sample)
  {
    // Only the first sample whose identity matches is kept, and a sample already recorded by
    // resolve also blocks later ones.
    if (!bound || accepted != null || !sample.identifies(request, dimension, handSlot, spellSlot, spell)) return;
    accepted = sample;
  }

  int chargeTicks(int stock)
  {
    return bound && accepted != null ? accepted.acceptedTicks : stock;
  }

  int cueTicks(int stock)
  {
    if (!bound || accepted == null) return stock;
    // A shortened or non-positive charge overrides stock; for example, a zero-tick sample yields
    // zero whatever stock is.
    if (isShortened() || accepted.acceptedTicks <= 0) return accepted.acceptedTicks;
    return stock;
  }

  boolean isChannelling()
  {
    return channelling;
  }

  void markActive()
  {
    channelling = true;
  }

  int finishTicks(int heldTicks)
  {
    if (!bound || !channelling || accepted == null) return heldTicks;
    // The sum is widened to long before clamping; for example, held 10, original 40, accepted 30
    // gives 20.
    long nativeElapsed = (long) heldTicks + accepted.originalTicks - accepted.acceptedTicks;
    return (int) Math.min(Integer.MAX_VALUE, nativeElapsed);
  }
}
