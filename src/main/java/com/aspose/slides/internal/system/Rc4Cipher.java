/*
 * Keeps the RC4 permutation and its two indices between calls. setKey or processRange rebuilds
 * them from a key, and transform, transformRange and encryptTo then XOR data with the continuing
 * key stream. Because the state carries over, splitting data across several calls gives the same
 * bytes as one call.
 */
package com.aspose.slides.internal.system;

/**
 * The RC4 stream cipher. Each key setting starts a new key stream; transforming the same bytes
 * twice under the same key gives them back.
 */
public class Rc4Cipher {
    private final int[] state = new int[256];
    private int i;
    private int j;

    public final void setKey(byte[] key) {
        processRange(key, 0, key.length);
    }

    /** Sets the key from count bytes of key starting at offset. */
    public final void processRange(byte[] key, int offset, int count) {
        for (int n = 0; n < 256; n++)
            state[n] = n;
        int k = 0;
        for (int n = 0; n < 256; n++) {
            // Key bytes repeat cyclically over the 256 steps: with count 5 the order is
            // key[offset] through key[offset + 4], then key[offset] again. count must be positive,
            // because n % count throws ArithmeticException at zero.
            k = (k + state[n] + (key[offset + n % count] & 0xFF)) & 0xFF;
            int t = state[n];
            state[n] = state[k];
            state[k] = t;
        }
        // Resetting both indices makes the key stream restart from its first byte under the new
        // key.
        i = 0;
        j = 0;
    }

    /** Encrypts or decrypts the data in place. */
    public final void transform(byte[] data) {
        transformRange(data, 0, data.length);
    }

    public final void transformRange(byte[] data, int offset, int count) {
        for (int n = offset; n < offset + count; n++) {
            i = (i + 1) & 0xFF;
            j = (j + state[i]) & 0xFF;
            int t = state[i];
            state[i] = state[j];
            state[j] = t;
            data[n] ^= (byte) state[(state[i] + state[j]) & 0xFF];
        }
    }

    /** Writes the encrypted source into the target, which is at least as long. */
    public final void encryptTo(byte[] source, byte[] target) {
        // Only the first source.length bytes of target are written; any further bytes keep their
        // contents.
        System.arraycopy(source, 0, target, 0, source.length);
        transformRange(target, 0, source.length);
    }
}
