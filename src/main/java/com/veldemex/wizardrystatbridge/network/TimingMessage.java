/*
 * Carries one TimingSample as a fixed 30-byte payload: a version byte, then the sample fields in a
 * fixed order. On decode, a payload with the wrong length, the wrong version or fields that fail
 * validation leaves sample null.
 */
package com.veldemex.wizardrystatbridge.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public final class TimingMessage implements IMessage {
    private static final int VERSION = 1;
    /**
     * 1 version byte + 8 request + 4 dimension + 1 hand slot + 4 × 4 for the remaining ints = 30.
     */
    private static final int PAYLOAD_LENGTH = 30;

    private TimingSample sample;

    /**
     * The public no-argument constructor lets SimpleNetworkWrapper instantiate the message before
     * calling fromBytes.
     */
    public TimingMessage() {
    }

    TimingMessage(TimingSample sample) {
        this.sample = sample;
    }

    public TimingSample sample() {
        return sample;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // Reset first so that a rejected payload never keeps an earlier sample.
        sample = null;
        // The length is checked first, so a wrong-sized buffer returns before the version byte is
        // consumed.
        if (buffer.readableBytes() != PAYLOAD_LENGTH || buffer.readUnsignedByte() != VERSION)
            return;
        TimingSample decoded = new TimingSample(
                buffer.readLong(),
                buffer.readInt(),
                buffer.readUnsignedByte(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt(),
                buffer.readInt());
        if (decoded.isValid())
            sample = decoded;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // The write order must match the read order in fromBytes field for field.
        buffer.writeByte(VERSION);
        buffer.writeLong(sample.request);
        buffer.writeInt(sample.dimension);
        // Only the low byte is written, which is enough for valid slots 0–8 and 40.
        buffer.writeByte(sample.handSlot);
        buffer.writeInt(sample.spellSlot);
        buffer.writeInt(sample.spell);
        buffer.writeInt(sample.originalTicks);
        buffer.writeInt(sample.acceptedTicks);
    }
}
