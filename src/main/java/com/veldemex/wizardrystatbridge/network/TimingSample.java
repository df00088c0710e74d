/*
 * Immutable record of one spell use: its request number, dimension, hand slot, spell slot, spell,
 * and tick count before and after adjustment. isValid gates both sending and decoding, while
 * identifies matches a use on every field except the two tick counts.
 */
package com.veldemex.wizardrystatbridge.network;

public final class TimingSample {
    /**
     * Accepted by isValid alongside hotbar slots 0–8.
     */
    public static final int OFF_HAND_SLOT = 40;

    public final long request;
    public final int dimension;
    public final int handSlot;
    public final int spellSlot;
    public final int spell;
    public final int originalTicks;
    public final int acceptedTicks;

    public TimingSample(long request, int dimension, int handSlot, int spellSlot, int spell,
                        int originalTicks, int acceptedTicks) {
        this.request = request;
        this.dimension = dimension;
        this.handSlot = handSlot;
        this.spellSlot = spellSlot;
        this.spell = spell;
        this.originalTicks = originalTicks;
        this.acceptedTicks = acceptedTicks;
    }

    /**
     * With originalTicks 20, acceptedTicks must be between 1 and 20. With originalTicks 0 or
     * below, acceptedTicks must equal it exactly.
     */
    public boolean isValid() {
        return request > 0L
                && (handSlot == OFF_HAND_SLOT || handSlot >= 0 && handSlot < 9)
                && spellSlot >= 0
                && spell >= 0
                && (originalTicks > 0
                ? acceptedTicks > 0 && acceptedTicks <= originalTicks
                : acceptedTicks == originalTicks);
    }

    public boolean identifies(long request, int dimension, int handSlot, int spellSlot, int spell) {
        return this.request == request
                && this.dimension == dimension
                && this.handSlot == handSlot
                && this.spellSlot == spellSlot
                && this.spell == spell;
    }
}
