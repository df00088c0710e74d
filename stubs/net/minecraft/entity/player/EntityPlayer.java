// Stand-in for Minecraft's player: name, offline UUID, inventory and held items.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // Always the offline UUID here. Minecraft's player takes its UUID from the profile it is
        // given.
        this.field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override public String func_70005_c_() { return name; }

    @Override public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.func_70301_a(40);
    }
}
