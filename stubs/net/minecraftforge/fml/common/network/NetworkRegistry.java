// Stand-in for FML's network registry: the named mod channels.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    /** Hands a custom payload that reached the client to its channel. */
    public void receive(String channel, ByteBuf data, NetHandlerPlayClient handler) {
        channels.get(channel).receive(data, handler);
    }
}
