// Stand-in for JAFS's property applier: receives a player's flat and percent totals of one property.
package com.veldemex.jafs.api;

import net.minecraft.entity.player.EntityPlayerMP;

public interface PropertyApplier {
    void apply(EntityPlayerMP player, double flat, double percent);
}
