/*
 * Round-trips TimingSample values through TimingMessage's toBytes and fromBytes on a Netty buffer;
 * sample() returns null when fromBytes rejects the bytes.
 */
package com.veldemex.wizardrystatbridge.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

class TimingMessageTest {

    private static TimingSample decode(ByteBuf bytes) {
        TimingMessage message = new TimingMessage();
        message.fromBytes(bytes);
        return message.sample();
    }

    private static ByteBuf encode(TimingSample sample) {
        ByteBuf bytes = Unpooled.buffer();
        new TimingMessage(sample).toBytes(bytes);
        return bytes;
    }

    @Test
    void readsItsOwnPayloadAndRejectsWrongLengthVersionOrSample() {
        TimingSample sample = new TimingSample(7L, 0, 40, 1, 3, 40, 20);
        assertEquals(20, decode(encode(sample)).acceptedTicks);
        // An extra trailing byte, a first byte overwritten with 2, a last field of 41 above the
        // preceding 40, and a third field of 9 each decode to null.
        assertNull(decode(encode(sample).writeByte(0)));
        assertNull(decode(encode(sample).setByte(0, 2)));
        assertNull(decode(encode(new TimingSample(7L, 0, 40, 1, 3, 40, 41))));
        assertNull(decode(encode(new TimingSample(7L, 0, 9, 1, 3, 40, 20))));
    }
}
