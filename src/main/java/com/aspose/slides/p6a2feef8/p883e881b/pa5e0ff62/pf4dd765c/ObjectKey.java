/*
 * Copies a prefix of a digest into its own array and hands out clones, so no caller can alter the
 * stored key.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pa5e0ff62.pf4dd765c;

/**
 * The RC4 key of one object: the first bytes of its digest.
 */
public class ObjectKey {
    private final byte[] key;

    public ObjectKey(byte[] digest, int length) {
        key = new byte[length];
        // length must not exceed digest.length, or arraycopy throws.
        System.arraycopy(digest, 0, key, 0, length);
    }

    public byte[] getKey() {
        return key.clone();
    }
}
