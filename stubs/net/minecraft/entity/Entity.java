// Stand-in for Minecraft's entity: announces its construction to Forge.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public int field_71093_bK;
    protected UUID field_96093_i = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public UUID func_110124_au() { return field_96093_i; }

    /**
     * Always null in this stub. Minecraft's entity returns the server of its world.
     */
    @Override public MinecraftServer func_184102_h() { return null; }

    public void func_70071_h_() {}
}
