/*
 * Computes a 128-bit MD5 digest over bytes that may arrive in any number of pieces. Data comes in
 * through update, which forwards to processBytes. Bytes are appended to a 64-byte buffer while a
 * 64-bit bit count, held as two 32-bit halves, is kept up to date. Each full buffer goes to
 * transformBlock as sixteen little-endian words, which are mixed into four chaining words. finish
 * calls padMessage, which appends padding and the message length, transforms the final block and
 * writes the chaining words into the digest array that getDigest returns; the constructor calls
 * reset first, so a new instance is ready for data.
 */
package com.aspose.slides.internal.system;

import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.security.cryptography.HashAlgorithm;

/**
 * Instances keep per-message state in instance fields and no locking is shown, so one instance
 * should hash one message at a time.
 */
public class MD5Digest extends HashAlgorithm {
    // Padding for MD5 hash.
    private static byte[] PADDING = new byte[] { (byte)0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Message length so far in bits, as two unsigned 32-bit halves stored in longs: index 0 is the
     * low half, index 1 the high half. The low half also gives the buffer fill level, (bitCount[0]
     * >> 3) & 0x3F, so there is no separate position field.
     */
    private long[] bitCount = new long[2];
    /**
     * Four 32-bit chaining words A, B, C and D, each kept in 0..0xFFFFFFFF inside a long;
     * transformBlock reads them and adds its result back modulo 2^32.
     */
    private long[] state = new long[4];
    /**
     * Bytes of the current block that have not yet been transformed. Positions past the fill level
     * may still hold bytes from an earlier block or message, but they are always overwritten
     * before a block is transformed or read by padMessage.
     */
    private byte[] buffer = new byte[64];
    /**
     * The 64 per-step additive constants, used in order, one per step of transformBlock: 01 to 16
     * for round one, 17 to 32 for round two, 33 to 48 for round three and 49 to 64 for round four.
     * Values above 2^31 need long and the L suffix because they do not fit in a signed int.
     */
    private static final long sineConstant01 = 3614090360L;
    private static final long sineConstant02 = 3905402710L;
    private static final long sineConstant03 = 606105819L;
    private static final long sineConstant04 = 3250441966L;
    private static final long sineConstant05 = 4118548399L;
    private static final long sineConstant06 = 1200080426L;
    private static final long sineConstant07 = 2821735955L;
    private static final long sineConstant08 = 4249261313L;
    private static final long sineConstant09 = 1770035416L;
    private static final long sineConstant10 = 2336552879L;
    private static final long sineConstant11 = 4294925233L;
    private static final long sineConstant12 = 2304563134L;
    private static final long sineConstant13 = 1804603682L;
    private static final long sineConstant14 = 4254626195L;
    private static final long sineConstant15 = 2792965006L;
    private static final long sineConstant16 = 1236535329L;
    private static final long sineConstant17 = 4129170786L;
    private static final long sineConstant18 = 3225465664L;
    private static final long sineConstant19 = 643717713L;
    private static final long sineConstant20 = 3921069994L;
    private static final long sineConstant21 = 3593408605L;
    private static final long sineConstant22 = 38016083L;
    private static final long sineConstant23 = 3634488961L;
    private static final long sineConstant24 = 3889429448L;
    private static final long sineConstant25 = 568446438L;
    private static final long sineConstant26 = 3275163606L;
    private static final long sineConstant27 = 4107603335L;
    private static final long sineConstant28 = 1163531501L;
    private static final long sineConstant29 = 2850285829L;
    private static final long sineConstant30 = 4243563512L;
    private static final long sineConstant31 = 1735328473L;
    private static final long sineConstant32 = 2368359562L;
    private static final long sineConstant33 = 4294588738L;
    private static final long sineConstant34 = 2272392833L;
    private static final long sineConstant35 = 1839030562L;
    private static final long sineConstant36 = 4259657740L;
    private static final long sineConstant37 = 2763975236L;
    private static final long sineConstant38 = 1272893353L;
    private static final long sineConstant39 = 4139469664L;
    private static final long sineConstant40 = 3200236656L;
    private static final long sineConstant41 = 681279174L;
    private static final long sineConstant42 = 3936430074L;
    private static final long sineConstant43 = 3572445317L;
    private static final long sineConstant44 = 76029189L;
    private static final long sineConstant45 = 3654602809L;
    private static final long sineConstant46 = 3873151461L;
    private static final long sineConstant47 = 530742520L;
    private static final long sineConstant48 = 3299628645L;
    private static final long sineConstant49 = 4096336452L;
    private static final long sineConstant50 = 1126891415L;
    private static final long sineConstant51 = 2878612391L;
    private static final long sineConstant52 = 4237533241L;
    private static final long sineConstant53 = 1700485571L;
    private static final long sineConstant54 = 2399980690L;
    private static final long sineConstant55 = 4293915773L;
    private static final long sineConstant56 = 2240044497L;
    private static final long sineConstant57 = 1873313359L;
    private static final long sineConstant58 = 4264355552L;
    private static final long sineConstant59 = 2734768916L;
    private static final long sineConstant60 = 1309151649L;
    private static final long sineConstant61 = 4149444226L;
    private static final long sineConstant62 = 3174756917L;
    private static final long sineConstant63 = 718787259L;
    private static final long sineConstant64 = 3951481745L;

    /**
     * Sets the inherited hashSizeValue to 128, the digest length in bits, which matches the 16
     * bytes encodeDigest writes. It then calls reset, so the counters and chaining words are ready
     * before the first update.
     */
    public MD5Digest() {
        hashSizeValue = 128;
        reset();
    }

    /**
     * Restarts hashing. Zeroing bitCount is enough to empty the buffer logically, because the fill
     * position is derived from bitCount[0]. The digest array is left as it is until the next
     * padMessage overwrites it.
     */
    @Override
    public void reset() {
        FrameArrayHelper.clear(FrameArrayHelper.wrap(bitCount), 0, bitCount.length);
        // Standard MD5 initial chaining words. The second and third exceed Integer.MAX_VALUE and
        // so need the L suffix; the first and fourth fit as int literals and widen to long.
        state[0] = 1732584193;
        state[1] = 4023233417L;
        state[2] = 2562383102L;
        state[3] = 271733878;
    }

    /**
     * Receives one slice of the caller's data from the base HashAlgorithm and passes offset and
     * length through unchanged, so only inp[offset] up to inp[offset + length - 1] are read. A
     * length of zero changes nothing.
     */
    @Override
    protected void update(byte[] inp, int offset, int length) {
        processBytes(inp, offset, length);
    }

    /**
     * padMessage finishes the hash by transforming the last one or two blocks and encoding the
     * state. The array returned is the digest field itself, so its contents change when this
     * instance finishes another message.
     */
    @Override
    protected byte[] finish() {
        padMessage();
        return getDigest();
    }

    /**
     * Appends numBytes bytes, starting at inputBuffer[offset], to the block buffer and transforms
     * each block as it fills. A tail of fewer than 64 bytes stays buffered for the next call or
     * for padMessage. bSize is read from the bit count as it stood on entry, before the count is
     * advanced.
     */
    private void processBytes(byte[] inputBuffer, int offset, int numBytes) {
        // get how many bytes are already in the buffer
        int bSize = (int)((bitCount[0] & 0xffffffffL) >> 3 & 0xffffffffL & 0x3F);
        // update number of bits
        if (((bitCount[0] & 0xffffffffL) + ((numBytes & 0xffffffffL) << 3 & 0xffffffffL) & 0xffffffffL) < (bitCount[0] & 0xffffffffL))
            bitCount[1]++;
        // Low half of the new bit count, modulo 2^32. The carry test just above detects
        // wrap-around: if the masked sum is smaller than the old low half, the addition overflowed
        // and the high half gains one. Example: with 100 bytes already hashed the low half is 800;
        // adding 10 bytes makes it 880, and bSize was (800 >> 3) & 0x3F = 36.
        bitCount[0] = (bitCount[0] & 0xffffffffL) + ((numBytes & 0xffffffffL) << 3 & 0xffffffffL) & 0xffffffffL;
        // Adds the bits of numBytes * 8 that do not fit in 32 bits: numBytes >> 29 is that
        // overflow part. Example: numBytes = 2^29 gives numBytes << 3 = 2^32, which masks to 0 in
        // the low half, while 1 is added here, so the full 2^32 bits are still counted. Together
        // with the carry, the pair forms a 64-bit count.
        bitCount[1] = (bitCount[1] & 0xffffffffL) + ((numBytes & 0xffffffffL) >> 29 & 0xffffffffL) & 0xffffffffL;
        // update the buffer
        long[] x = new long[16];
        // Copies one byte per pass while advancing offset and counting numBytes down. The caller
        // must keep offset + numBytes within inputBuffer. With numBytes of zero, neither the
        // buffer nor the bit count changes.
        while (numBytes > 0) {
            // bSize is both the write index and the fill count. It starts where earlier calls
            // stopped, so a single block can combine bytes from several calls.
            buffer[bSize++] = inputBuffer[offset];
            // A full block is transformed at once, so the buffer never holds 64 unprocessed bytes
            // between calls, and input that ends on a 64-byte boundary leaves bSize at 0. Words
            // are packed little-endian: bytes 0x01, 0x02, 0x03, 0x04 at j to j+3 become
            // 0x04030201. x is reused for every block because transformBlock only reads it.
            if (bSize == 64) {
                // combine four bytes from the buffer into long values.
                for (int i = 0, j = 0; i < 16; i++, j += 4)
                    x[i] = ((((long)(buffer[j + 3] & (long)0xff) & 0xffffffffL) << 24 | ((long)(buffer[j + 2] & (long)0xff) & 0xffffffffL) << 16 | ((long)(buffer[j + 1] & (long)0xff) & 0xffffffffL) << 8) & 0xffffffffL | (long)(buffer[j] & (long)0xff) & 0xffffffffL & 0xffffffffL);
                // encode x[] block with the hash buffer.
                transformBlock(x);
                // reset buffer size
                bSize = 0;
            }
            numBytes--;
            offset++;
        }
    }

    /// <summary>
    /// Process the incoming data as a collection of bytes.
    /// </summary>
    /// <param name="input">byte input array</param>
    /// <param name="numBytes">number of bytes to be encoded</param>
    public final void feedBytes(byte[] input, int numBytes) {
        // get how many bytes are already in the buffer
        int bSize = (int)((bitCount[0] & 0xffffffffL) >> 3 & 0xffffffffL & 0x3F);
        // update number of bits
        if (((bitCount[0] & 0xffffffffL) + ((numBytes & 0xffffffffL) << 3 & 0xffffffffL) & 0xffffffffL) < (bitCount[0] & 0xffffffffL))
            bitCount[1]++;
        // Same bit-count update as processBytes: the carry into the high half is checked first,
        // then the low half is advanced modulo 2^32 and the high half receives numBytes >> 29.
        bitCount[0] = (bitCount[0] & 0xffffffffL) + ((numBytes & 0xffffffffL) << 3 & 0xffffffffL) & 0xffffffffL;
        bitCount[1] = (bitCount[1] & 0xffffffffL) + ((numBytes & 0xffffffffL) >> 29 & 0xffffffffL) & 0xffffffffL;
        // update the buffer
        long[] x = new long[16];
        // Unlike processBytes, input is always read from index 0, so numBytes must not exceed
        // input.length. padMessage relies on this to take the first padLen bytes of PADDING.
        for (int i = 0; i < numBytes; i++) {
            buffer[bSize++] = input[i];
            // Same little-endian packing and transform as processBytes. The two methods share
            // buffer and bitCount, and padMessage pads through this one while data arrives through
            // the other, so their bookkeeping must stay identical.
            if (bSize == 64) {
                // combine four bytes from the buffer into long values.
                for (int pos = 0, j = 0; pos < 16; pos++, j += 4)
                    x[pos] = (((((long)buffer[j + 3] & 0xff & 0xffffffffL) << 24) | (((long)buffer[j + 2] & 0xff & 0xffffffffL) << 16) | (((long)buffer[j + 1] & 0xff & 0xffffffffL) << 8)) & 0xffffffffL | (long)buffer[j] & 0xff);
                // encode x[] block with the hash buffer.
                transformBlock(x);
                // reset buffer size
                bSize = 0;
            }
        }
    }

    /**
     * Completes the hash. Padding brings the buffered bytes to exactly 56, the length recorded
     * before padding fills the last 8 bytes of the final block, that block is transformed, and the
     * state is written into digest. Call it only after all data has been supplied.
     */
    public final void padMessage() {
        // Words 0 to 13 come from the padded buffer and words 14 and 15 from the saved length, so
        // the final block is built here rather than inside feedBytes.
        long[] x = new long[16];
        // store the number of bits in x[14]: x[15] holds higher 32 bits
        x[14] = bitCount[0];
        // Both halves are captured before feedBytes below, which adds padLen * 8 to bitCount. The
        // final block must carry the length of the message alone, without the padding.
        x[15] = bitCount[1];
        // Bytes in the last partial block, 0 to 63. Example: a 100-byte message gives (800 >> 3) &
        // 0x3F = 36.
        int curBufferSize = (int)((bitCount[0] & 0xffffffffL) >> 3 & 0xffffffffL & 0x3F);
        // Pads up to 56 buffered bytes so exactly 8 remain for the length. Example: 36 buffered
        // gives 20 padding bytes. 60 buffered gives 120 - 60 = 60, of which 4 complete and
        // transform the current block and 56 start a new one. The result is always between 1 and
        // 64, so it fits PADDING; 56 buffered needs the full 64.
        int padLen = (curBufferSize < 56) ? (56 - curBufferSize) : (120 - curBufferSize);
        // Message padding : first byte is 0x80 rest are 0x00
        feedBytes(PADDING, padLen);
        // Note: we are not interested in the remaining bytes in x[]
        for (int j = 0, i = 0; i < 14; i++, j += 4)
            x[i] = (((((long)buffer[j + 3] & 0xff & 0xffffffffL) << 24) | (((long)buffer[j + 2] & 0xff & 0xffffffffL) << 16) | (((long)buffer[j + 1] & 0xff & 0xffffffffL) << 8)) & 0xffffffffL | (long)buffer[j] & 0xff);
        // transform the last buffer
        transformBlock(x);
        // encode the state into the digest bytes
        encodeDigest();
    }

    /**
     * Writes each chaining word as four little-endian bytes, state[0] into bytes 0 to 3 through
     * state[3] into bytes 12 to 15. Example: a word of 0x04030201 yields bytes 0x01, 0x02, 0x03,
     * 0x04. The target is whatever array getDigest returns, and setDigest can replace it, so that
     * array must hold at least 16 bytes.
     */
    private void encodeDigest() {
        for (int i = 0, j = 0; i < 4; i++, j += 4) {
            // The cast to byte keeps only the low 8 bits, so values of 0x80 and above become
            // negative Java bytes while keeping the same bit pattern.
            getDigest()[j] = (byte)(state[i] & 0xffffffffL & (0xff & 0xffffffffL) & 0xffffffffL);
            getDigest()[j + 1] = (byte)((state[i] & 0xffffffffL) >> 8 & 0xffffffffL & (0xff & 0xffffffffL) & 0xffffffffL);
            getDigest()[j + 2] = (byte)((state[i] & 0xffffffffL) >> 16 & 0xffffffffL & (0xff & 0xffffffffL) & 0xffffffffL);
            getDigest()[j + 3] = (byte)((state[i] & 0xffffffffL) >> 24 & 0xffffffffL & (0xff & 0xffffffffL) & 0xffffffffL);
        }
    }

    /**
     * Runs the 64 steps on one 16-word block and adds the result to state. Every word is an
     * unsigned 32-bit value held in a long, so each sum is masked with 0xffffffffL before
     * rotating: (v << s) | (v >>> (32 - s)) is a true 32-bit rotation only when v has no bits
     * above 31, and the outer mask drops the bits shifted past bit 31. Each line computes the same
     * sum twice, once for each half of the rotation.
     */
    private void transformBlock(long[] block) {
        //
        // the basic transformation process on the block: starting from a,b,c,d
        // the data block is processed in 4 rounds of 16 steps each (64 steps in
        // total), all unrolled.
        //
        // each step computes (MAD): a = b + rotate_left((a + F(b, c, d) +
        // x[k] + sine_const),s) where F is the function of the current round
        //
        long a = state[0];
        // Working copies. state must keep its values from before the block, because the final step
        // adds the block's result to them.
        long b = state[1];
        long c = state[2];
        long d = state[3];
        // first round
        a = (((((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant01 + (block[0] & 0xffffffffL)) & 0xffffffffL) << 7) | (((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant01 + (block[0] & 0xffffffffL)) & 0xffffffffL) >>> 25)) & 0xffffffffL) + b & 0xffffffffL;
        // Round one uses (c ^ d) & b ^ d, which equals (b & c) | (~b & d) but needs no complement
        // and so no extra mask. Words are taken in order 0 to 15 with rotations 7, 12, 17 and 22,
        // and the updated register cycles a, d, c, b.
        d = (((((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant02 + (block[1] & 0xffffffffL)) & 0xffffffffL) << 12) | (((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant02 + (block[1] & 0xffffffffL)) & 0xffffffffL) >>> 20)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant03 + (block[2] & 0xffffffffL)) & 0xffffffffL) << 17) | (((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant03 + (block[2] & 0xffffffffL)) & 0xffffffffL) >>> 15)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant04 + (block[3] & 0xffffffffL)) & 0xffffffffL) << 22) | (((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant04 + (block[3] & 0xffffffffL)) & 0xffffffffL) >>> 10)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant05 + (block[4] & 0xffffffffL)) & 0xffffffffL) << 7) | (((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant05 + (block[4] & 0xffffffffL)) & 0xffffffffL) >>> 25)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant06 + (block[5] & 0xffffffffL)) & 0xffffffffL) << 12) | (((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant06 + (block[5] & 0xffffffffL)) & 0xffffffffL) >>> 20)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant07 + (block[6] & 0xffffffffL)) & 0xffffffffL) << 17) | (((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant07 + (block[6] & 0xffffffffL)) & 0xffffffffL) >>> 15)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant08 + (block[7] & 0xffffffffL)) & 0xffffffffL) << 22) | (((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant08 + (block[7] & 0xffffffffL)) & 0xffffffffL) >>> 10)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant09 + (block[8] & 0xffffffffL)) & 0xffffffffL) << 7) | (((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant09 + (block[8] & 0xffffffffL)) & 0xffffffffL) >>> 25)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant10 + (block[9] & 0xffffffffL)) & 0xffffffffL) << 12) | (((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant10 + (block[9] & 0xffffffffL)) & 0xffffffffL) >>> 20)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant11 + (block[10] & 0xffffffffL)) & 0xffffffffL) << 17) | (((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant11 + (block[10] & 0xffffffffL)) & 0xffffffffL) >>> 15)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant12 + (block[11] & 0xffffffffL)) & 0xffffffffL) << 22) | (((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant12 + (block[11] & 0xffffffffL)) & 0xffffffffL) >>> 10)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant13 + (block[12] & 0xffffffffL)) & 0xffffffffL) << 7) | (((a + (((c ^ d) & b ^ d) & 0xffffffffL) + sineConstant13 + (block[12] & 0xffffffffL)) & 0xffffffffL) >>> 25)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant14 + (block[13] & 0xffffffffL)) & 0xffffffffL) << 12) | (((d + (((b ^ c) & a ^ c) & 0xffffffffL) + sineConstant14 + (block[13] & 0xffffffffL)) & 0xffffffffL) >>> 20)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant15 + (block[14] & 0xffffffffL)) & 0xffffffffL) << 17) | (((c + (((a ^ b) & d ^ b) & 0xffffffffL) + sineConstant15 + (block[14] & 0xffffffffL)) & 0xffffffffL) >>> 15)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant16 + (block[15] & 0xffffffffL)) & 0xffffffffL) << 22) | (((b + (((d ^ a) & c ^ a) & 0xffffffffL) + sineConstant16 + (block[15] & 0xffffffffL)) & 0xffffffffL) >>> 10)) & 0xffffffffL) + c & 0xffffffffL;
        // second round
        a = (((((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant17 + (block[1] & 0xffffffffL)) & 0xffffffffL) << 5) | (((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant17 + (block[1] & 0xffffffffL)) & 0xffffffffL) >>> 27)) & 0xffffffffL) + b & 0xffffffffL;
        // Round two uses (b ^ c) & d ^ c, which equals (b & d) | (c & ~d). Word indexes step by 5
        // modulo 16 from 1 (1, 6, 11, 0, 5, ...), with rotations 5, 9, 14 and 20.
        d = (((((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant18 + (block[6] & 0xffffffffL)) & 0xffffffffL) << 9) | (((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant18 + (block[6] & 0xffffffffL)) & 0xffffffffL) >>> 23)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant19 + (block[11] & 0xffffffffL)) & 0xffffffffL) << 14) | (((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant19 + (block[11] & 0xffffffffL)) & 0xffffffffL) >>> 18)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant20 + (block[0] & 0xffffffffL)) & 0xffffffffL) << 20) | (((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant20 + (block[0] & 0xffffffffL)) & 0xffffffffL) >>> 12)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant21 + (block[5] & 0xffffffffL)) & 0xffffffffL) << 5) | (((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant21 + (block[5] & 0xffffffffL)) & 0xffffffffL) >>> 27)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant22 + (block[10] & 0xffffffffL)) & 0xffffffffL) << 9) | (((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant22 + (block[10] & 0xffffffffL)) & 0xffffffffL) >>> 23)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant23 + (block[15] & 0xffffffffL)) & 0xffffffffL) << 14) | (((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant23 + (block[15] & 0xffffffffL)) & 0xffffffffL) >>> 18)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant24 + (block[4] & 0xffffffffL)) & 0xffffffffL) << 20) | (((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant24 + (block[4] & 0xffffffffL)) & 0xffffffffL) >>> 12)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant25 + (block[9] & 0xffffffffL)) & 0xffffffffL) << 5) | (((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant25 + (block[9] & 0xffffffffL)) & 0xffffffffL) >>> 27)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant26 + (block[14] & 0xffffffffL)) & 0xffffffffL) << 9) | (((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant26 + (block[14] & 0xffffffffL)) & 0xffffffffL) >>> 23)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant27 + (block[3] & 0xffffffffL)) & 0xffffffffL) << 14) | (((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant27 + (block[3] & 0xffffffffL)) & 0xffffffffL) >>> 18)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant28 + (block[8] & 0xffffffffL)) & 0xffffffffL) << 20) | (((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant28 + (block[8] & 0xffffffffL)) & 0xffffffffL) >>> 12)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant29 + (block[13] & 0xffffffffL)) & 0xffffffffL) << 5) | (((a + (((b ^ c) & d ^ c) & 0xffffffffL) + sineConstant29 + (block[13] & 0xffffffffL)) & 0xffffffffL) >>> 27)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant30 + (block[2] & 0xffffffffL)) & 0xffffffffL) << 9) | (((d + (((a ^ b) & c ^ b) & 0xffffffffL) + sineConstant30 + (block[2] & 0xffffffffL)) & 0xffffffffL) >>> 23)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant31 + (block[7] & 0xffffffffL)) & 0xffffffffL) << 14) | (((c + (((d ^ a) & b ^ a) & 0xffffffffL) + sineConstant31 + (block[7] & 0xffffffffL)) & 0xffffffffL) >>> 18)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant32 + (block[12] & 0xffffffffL)) & 0xffffffffL) << 20) | (((b + (((c ^ d) & a ^ d) & 0xffffffffL) + sineConstant32 + (block[12] & 0xffffffffL)) & 0xffffffffL) >>> 12)) & 0xffffffffL) + c & 0xffffffffL;
        // third round
        a = (((((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant33 + (block[5] & 0xffffffffL)) & 0xffffffffL) << 4) | (((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant33 + (block[5] & 0xffffffffL)) & 0xffffffffL) >>> 28)) & 0xffffffffL) + b & 0xffffffffL;
        // Round three XORs the other three registers. Word indexes step by 3 modulo 16 from 5 (5,
        // 8, 11, 14, 1, ...), with rotations 4, 11, 16 and 23. For the 16-bit rotation on the c
        // steps, both halves shift by 16.
        d = (((((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant34 + (block[8] & 0xffffffffL)) & 0xffffffffL) << 11) | (((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant34 + (block[8] & 0xffffffffL)) & 0xffffffffL) >>> 21)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant35 + (block[11] & 0xffffffffL)) & 0xffffffffL) << 16) | (((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant35 + (block[11] & 0xffffffffL)) & 0xffffffffL) >>> 16)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant36 + (block[14] & 0xffffffffL)) & 0xffffffffL) << 23) | (((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant36 + (block[14] & 0xffffffffL)) & 0xffffffffL) >>> 9)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant37 + (block[1] & 0xffffffffL)) & 0xffffffffL) << 4) | (((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant37 + (block[1] & 0xffffffffL)) & 0xffffffffL) >>> 28)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant38 + (block[4] & 0xffffffffL)) & 0xffffffffL) << 11) | (((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant38 + (block[4] & 0xffffffffL)) & 0xffffffffL) >>> 21)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant39 + (block[7] & 0xffffffffL)) & 0xffffffffL) << 16) | (((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant39 + (block[7] & 0xffffffffL)) & 0xffffffffL) >>> 16)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant40 + (block[10] & 0xffffffffL)) & 0xffffffffL) << 23) | (((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant40 + (block[10] & 0xffffffffL)) & 0xffffffffL) >>> 9)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant41 + (block[13] & 0xffffffffL)) & 0xffffffffL) << 4) | (((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant41 + (block[13] & 0xffffffffL)) & 0xffffffffL) >>> 28)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant42 + (block[0] & 0xffffffffL)) & 0xffffffffL) << 11) | (((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant42 + (block[0] & 0xffffffffL)) & 0xffffffffL) >>> 21)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant43 + (block[3] & 0xffffffffL)) & 0xffffffffL) << 16) | (((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant43 + (block[3] & 0xffffffffL)) & 0xffffffffL) >>> 16)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant44 + (block[6] & 0xffffffffL)) & 0xffffffffL) << 23) | (((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant44 + (block[6] & 0xffffffffL)) & 0xffffffffL) >>> 9)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant45 + (block[9] & 0xffffffffL)) & 0xffffffffL) << 4) | (((a + ((b ^ c ^ d) & 0xffffffffL) + sineConstant45 + (block[9] & 0xffffffffL)) & 0xffffffffL) >>> 28)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant46 + (block[12] & 0xffffffffL)) & 0xffffffffL) << 11) | (((d + ((a ^ b ^ c) & 0xffffffffL) + sineConstant46 + (block[12] & 0xffffffffL)) & 0xffffffffL) >>> 21)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant47 + (block[15] & 0xffffffffL)) & 0xffffffffL) << 16) | (((c + ((d ^ a ^ b) & 0xffffffffL) + sineConstant47 + (block[15] & 0xffffffffL)) & 0xffffffffL) >>> 16)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant48 + (block[2] & 0xffffffffL)) & 0xffffffffL) << 23) | (((b + ((c ^ d ^ a) & 0xffffffffL) + sineConstant48 + (block[2] & 0xffffffffL)) & 0xffffffffL) >>> 9)) & 0xffffffffL) + c & 0xffffffffL;
        // fourth round
        a = (((((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant49 + (block[0] & 0xffffffffL)) & 0xffffffffL) << 6) | (((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant49 + (block[0] & 0xffffffffL)) & 0xffffffffL) >>> 26)) & 0xffffffffL) + b & 0xffffffffL;
        // Round four uses c ^ (b | ~d). In Java, ~ on a long also sets bits 32 to 63, so ~d is
        // masked to 32 bits before the OR to keep the intermediate value within range. Word
        // indexes step by 7 modulo 16 from 0 (0, 7, 14, 5, ...), with rotations 6, 10, 15 and 21.
        d = (((((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant50 + (block[7] & 0xffffffffL)) & 0xffffffffL) << 10) | (((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant50 + (block[7] & 0xffffffffL)) & 0xffffffffL) >>> 22)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant51 + (block[14] & 0xffffffffL)) & 0xffffffffL) << 15) | (((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant51 + (block[14] & 0xffffffffL)) & 0xffffffffL) >>> 17)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant52 + (block[5] & 0xffffffffL)) & 0xffffffffL) << 21) | (((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant52 + (block[5] & 0xffffffffL)) & 0xffffffffL) >>> 11)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant53 + (block[12] & 0xffffffffL)) & 0xffffffffL) << 6) | (((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant53 + (block[12] & 0xffffffffL)) & 0xffffffffL) >>> 26)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant54 + (block[3] & 0xffffffffL)) & 0xffffffffL) << 10) | (((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant54 + (block[3] & 0xffffffffL)) & 0xffffffffL) >>> 22)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant55 + (block[10] & 0xffffffffL)) & 0xffffffffL) << 15) | (((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant55 + (block[10] & 0xffffffffL)) & 0xffffffffL) >>> 17)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant56 + (block[1] & 0xffffffffL)) & 0xffffffffL) << 21) | (((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant56 + (block[1] & 0xffffffffL)) & 0xffffffffL) >>> 11)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant57 + (block[8] & 0xffffffffL)) & 0xffffffffL) << 6) | (((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant57 + (block[8] & 0xffffffffL)) & 0xffffffffL) >>> 26)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant58 + (block[15] & 0xffffffffL)) & 0xffffffffL) << 10) | (((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant58 + (block[15] & 0xffffffffL)) & 0xffffffffL) >>> 22)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant59 + (block[6] & 0xffffffffL)) & 0xffffffffL) << 15) | (((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant59 + (block[6] & 0xffffffffL)) & 0xffffffffL) >>> 17)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant60 + (block[13] & 0xffffffffL)) & 0xffffffffL) << 21) | (((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant60 + (block[13] & 0xffffffffL)) & 0xffffffffL) >>> 11)) & 0xffffffffL) + c & 0xffffffffL;
        a = (((((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant61 + (block[4] & 0xffffffffL)) & 0xffffffffL) << 6) | (((a + (((~d & 0xffffffffL | b) ^ c) & 0xffffffffL) + sineConstant61 + (block[4] & 0xffffffffL)) & 0xffffffffL) >>> 26)) & 0xffffffffL) + b & 0xffffffffL;
        d = (((((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant62 + (block[11] & 0xffffffffL)) & 0xffffffffL) << 10) | (((d + (((~c & 0xffffffffL | a) ^ b) & 0xffffffffL) + sineConstant62 + (block[11] & 0xffffffffL)) & 0xffffffffL) >>> 22)) & 0xffffffffL) + a & 0xffffffffL;
        c = (((((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant63 + (block[2] & 0xffffffffL)) & 0xffffffffL) << 15) | (((c + (((~b & 0xffffffffL | d) ^ a) & 0xffffffffL) + sineConstant63 + (block[2] & 0xffffffffL)) & 0xffffffffL) >>> 17)) & 0xffffffffL) + d & 0xffffffffL;
        b = (((((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant64 + (block[9] & 0xffffffffL)) & 0xffffffffL) << 21) | (((b + (((~a & 0xffffffffL | c) ^ d) & 0xffffffffL) + sineConstant64 + (block[9] & 0xffffffffL)) & 0xffffffffL) >>> 11)) & 0xffffffffL) + c & 0xffffffffL;
        // add the result of this block to the state
        state[0] = (state[0] & 0xffffffffL) + (a & 0xffffffffL) & 0xffffffffL;
        // Each sum is masked so that every state word stays within 0..0xFFFFFFFF, the range that
        // the next transformBlock and encodeDigest expect.
        state[1] = (state[1] & 0xffffffffL) + (b & 0xffffffffL) & 0xffffffffL;
        state[2] = (state[2] & 0xffffffffL) + (c & 0xffffffffL) & 0xffffffffL;
        state[3] = (state[3] & 0xffffffffL) + (d & 0xffffffffL) & 0xffffffffL;
    }

    /**
     * Target array for encodeDigest. It is created at 16 bytes when the instance is built and
     * reused by every padMessage on that instance.
     */
    private byte[] digest = new byte[16];

    /** @return  Returns the digest */
    public final byte[] getDigest() {
        // Returns the array itself. A later padMessage on this instance overwrites its contents in
        // place, so a caller that needs a digest to survive the next hash must copy it.
        return digest;
    }

    public final void setDigest(byte[] value) {
        // Replaces the target array without copying it. encodeDigest writes bytes 0 to 15 of the
        // new array, so null or an array shorter than 16 bytes makes the next finish throw.
        digest = value;
    }
}
