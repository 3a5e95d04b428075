package com.ai.common.util;

import java.util.BitSet;

/**
 * Bloom filter of strings over a fixed number of bits. contains gives false when the value was
 * surely never added, and true when it was added (or, rarely, when it was not).
 */
public class SimpleBloomFilter {
    // Bits set per value
    private static final int HASH_COUNT = 4;

    private int bits;
    private BitSet bitSet;

    /**
     * bits must be at least 1; zero makes index divide by zero.
     */
    public SimpleBloomFilter(int bits) {
        this.bits = bits;
        this.bitSet = new BitSet(bits);
    }

    public void add(String value) {
        int h1 = value.hashCode();
        int h2 = secondHash(value);
        for (int i = 0; i < HASH_COUNT; i++) {
            bitSet.set(index(h1, h2, i));
        }
    }

    public boolean contains(String value) {
        int h1 = value.hashCode();
        int h2 = secondHash(value);
        for (int i = 0; i < HASH_COUNT; i++) {
            if (!bitSet.get(index(h1, h2, i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The i-th bit of a value, from the two hashes (h1 + i * h2), taken modulo the bit count.
     */
    private int index(int h1, int h2, int i) {
        // Long arithmetic keeps h1 + i * h2 from wrapping. The mask clears the sign so the modulo
        // is never negative: -7 becomes 2^63 - 7, giving bit 1 of 10.
        long h = h1 + (long) i * h2;
        return (int) ((h & 0x7fffffffffffffffL) % bits);
    }

    /**
     * FNV-1a over the characters, independent of String.hashCode.
     */
    private static int secondHash(String value) {
        int h = 0x811c9dc5;
        for (int i = 0; i < value.length(); i++) {
            h ^= value.charAt(i);
            h *= 0x01000193;
        }
        return h;
    }
}
