// Stand-in for FML's simple channel: messages are written with their discriminator and read back on the client.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SPacketCustomPayload;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) { this.name = channelName; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        // The side argument is ignored, so every handler is stored, whereas FML registers a
        // handler only on the named side.
        try {
            handlers.put(discriminator, (IMessageHandler<IMessage, ?>) messageHandler.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        types.put(discriminator, requestMessageType);
        discriminators.put(requestMessageType, discriminator);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf data = Unpooled.buffer();
        data.writeByte(discriminators.get(message.getClass()));
        message.toBytes(data);
        player.field_71135_a.func_147359_a(new SPacketCustomPayload(name, new PacketBuffer(data)));
    }

    public void receive(ByteBuf data, NetHandlerPlayClient handler) {
        int discriminator = data.readUnsignedByte();
        try {
            IMessage message = types.get(discriminator).getConstructor().newInstance();
            message.fromBytes(data);
            // The handler's reply is dropped, whereas FML sends a non-null reply back over the
            // channel.
            handlers.get(discriminator).onMessage(message, new MessageContext(handler));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }
}
