// Stand-in for FML's message context.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final Object netHandler;

    public MessageContext(Object netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    public NetHandlerPlayClient getClientHandler() { return (NetHandlerPlayClient) netHandler; }
}
