/*
 * Wraps the client controller's func_187101_a so that each call draws a fresh number from this
 * controller's UseRequestSequence. That number is the player's WandTiming use request for the
 * duration of the call, and the previous request comes back afterwards. Any UseRequestStamp packet
 * sent through func_147297_a inside the method is stamped with the sequence's current number. The
 * server side can then bind its handling to the same request.
 */
package com.veldemex.wizardrystatbridge.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.veldemex.wizardrystatbridge.network.UseRequestSequence;
import com.veldemex.wizardrystatbridge.network.UseRequestStamp;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Gives each right-click a new use request, stamped on its packet and set around the local use. */
@Mixin(PlayerControllerMP.class)
abstract class ClientUseRequestMixin {
    @Unique private final UseRequestSequence wizardryStatBridge$requests = new UseRequestSequence();

    @WrapMethod(method = "func_187101_a")
    private EnumActionResult wizardryStatBridge$useNextRequest(EntityPlayer player, World world, EnumHand hand,
                                                               Operation<EnumActionResult> process) {
        WandTiming timing = WandTiming.of(player);
        long previous = timing.setUseRequest(this.wizardryStatBridge$requests.next());
        try {
            return process.call(player, world, hand);
        } finally {
            // Restores in finally, even when the wrapped call throws, so a later use does not
            // inherit this call's request.
            timing.setUseRequest(previous);
        }
    }

    @ModifyArg(method = "func_187101_a", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/network/NetHandlerPlayClient;func_147297_a(Lnet/minecraft/network/Packet;)V"))
    private Packet<?> wizardryStatBridge$stampPacket(Packet<?> packet) {
        if (packet instanceof UseRequestStamp stamp) {
            stamp.wizardryStatBridge$setUseRequest(this.wizardryStatBridge$requests.current());
        }
        return packet;
    }
}
