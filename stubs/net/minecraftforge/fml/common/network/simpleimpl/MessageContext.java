// Stand-in for FML's message context.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.client.network.NetHandlerPlayClient;

/**
 * Offers no side and no server handler, unlike FML's context.
 */
public class MessageContext {
    private final Object netHandler;

    public MessageContext(Object netHandler) {
        this.netHandler = netHandler;
    }

    public NetHandlerPlayClient getClientHandler() { return (NetHandlerPlayClient) netHandler; }
}
