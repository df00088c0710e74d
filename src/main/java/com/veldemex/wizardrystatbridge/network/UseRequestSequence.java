/*
 * Issues increasing request numbers: next pre-increments, so the first number returned is 1, and
 * current returns 0 until next has been called.
 */
package com.veldemex.wizardrystatbridge.network;

public final class UseRequestSequence {
    private long count;

    public long next() {
        return ++count;
    }

    public long current() {
        return count;
    }
}
