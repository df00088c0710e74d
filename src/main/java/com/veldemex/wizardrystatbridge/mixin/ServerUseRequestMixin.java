package com.veldemex.wizardrystatbridge.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.veldemex.wizardrystatbridge.network.UseRequestStamp;
import com.veldemex.wizardrystatbridge.wizardry.WandTiming;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketPlayerTryUseItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Binds the server's handling of a use-item packet to the use request stamped on it. */
@Mixin(NetHandlerPlayServer.class)
abstract class ServerUseRequestMixin {
    @Shadow public EntityPlayerMP field_147369_b;

    @WrapMethod(method = "func_147346_a")
    private void wizardryStatBridge$useStampedRequest(CPacketPlayerTryUseItem packet, Operation<Void> process) {
        // Off the server thread, no request is set; the call hands the packet on, and the stamped
        // request is applied when the server thread handles it.
        if (!this.field_147369_b.func_184102_h().func_152345_ab()) {
            process.call(packet); // the network thread only hands the packet on to the server thread
            return;
        }
        WandTiming timing = WandTiming.of(this.field_147369_b);
        // The cast relies on every use-item packet implementing UseRequestStamp. The previous
        // request is restored in finally, as on the client.
        long previous = timing.setUseRequest(((UseRequestStamp) packet).wizardryStatBridge$getUseRequest());
        try {
            process.call(packet);
        } finally {
            timing.setUseRequest(previous);
        }
    }
}
