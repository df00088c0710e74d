package com.veldemex.wizardrystatbridge.wizardry;

/// Implemented by players to expose their wand timing state.
public interface WandTimingAccess
{
  /**
   * WandTiming.of casts every player to this, so each player instance must implement it.
   */
  WandTiming wizardryStatBridge$getWandTiming();
}
