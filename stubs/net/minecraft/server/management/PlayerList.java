// Stand-in for Minecraft's player list, with its operators.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();
    /**
     * Operators are held only in memory, by UUID, whereas Minecraft saves them with permission
     * levels to a file.
     */
    private final Set<UUID> ops = new HashSet<>();

    public void func_72377_c(EntityPlayerMP player) { players.add(player); }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP func_152612_a(String username) {
        for (EntityPlayerMP player : players) if (player.func_70005_c_().equalsIgnoreCase(username)) return player;
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : players) if (player.func_110124_au().equals(uuid)) return player;
        return null;
    }

    public String[] func_72369_d() {
        return players.stream().map(EntityPlayerMP::func_70005_c_).toArray(String[]::new);
    }

    public void addOp(UUID uuid) { ops.add(uuid); }

    public boolean isOp(UUID uuid) { return ops.contains(uuid); }
}
