/*
 * Calls go in order: initialize, any number of write calls, then complete. The pending string in
 * prefix carries across write calls, so rows may be fed one at a time.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.encoding;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.pixels.PixelSink;

import java.util.HashMap;

/**
 * GIF LZW: turns palette indices into variable-length codes (least significant bit first), starting
 * with a clear code and growing the code size up to 12 bits, and hands them on in sub-blocks of at
 * most 255 bytes, each preceded by its length. complete ends the data with the end code and an
 * empty sub-block.
 */
public class SubBlockWriter {
    private final PixelSink output;
    private final int minCodeSize;
    private final int clearCode;
    private final int endCode;
    private final HashMap<Integer, Integer> table = new HashMap<Integer, Integer>();
    private final byte[] block = new byte[256];
    private int blockLength;
    private int codeSize;
    private int nextCode;
    private int prefix = -1;
    private int bitBuffer;
    private int bitCount;

    public SubBlockWriter(PixelSink output, int minCodeSize) {
        this.output = output;
        this.minCodeSize = minCodeSize;
        // With minCodeSize 8, clear is 256, end is 257, new codes start at 258 and the first code
        // size is 9 bits.
        this.clearCode = 1 << minCodeSize;
        this.endCode = clearCode + 1;
    }

    public void initialize() {
        resetTable();
        codeSize = minCodeSize + 1;
        emit(clearCode);
    }

    public void write(byte[] indices, int n) {
        for (int i = 0; i < n; i++) {
            int value = indices[i] & 0xff;
            if (prefix < 0) {
                prefix = value;
                continue;
            }
            // The prefix is below 4096 and the value below 256, so each pair maps to a distinct
            // key.
            int key = (prefix << 8) | value;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(prefix);
            // The code size grows once nextCode reaches the next power of two: at 512 with 9-bit
            // codes, codes become 10 bits.
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
            // When all 4096 codes are used, a clear code is sent and the table restarts at the
            // first code size.
            if (nextCode < 4096) {
                table.put(key, nextCode++);
            } else {
                emit(clearCode);
                resetTable();
                codeSize = minCodeSize + 1;
            }
            prefix = value;
        }
    }

    public void complete(int height) {
        if (prefix >= 0) {
            emit(prefix);
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        emit(endCode);
        // Any leftover bits are padded with zeros into one final byte.
        if (bitCount > 0) {
            put((byte) bitBuffer);
            bitBuffer = 0;
            bitCount = 0;
        }
        flushBlock();
        output.write(new byte[] {0}, 1);
    }

    private void resetTable() {
        table.clear();
        nextCode = endCode + 1;
    }

    private void emit(int code) {
        // Codes are packed low bit first. At most 7 bits wait in the buffer, so a 12-bit code fits
        // in the int.
        bitBuffer |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            put((byte) bitBuffer);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void put(byte value) {
        // Byte 0 is kept for the length, so a full block is 1 + 255 bytes.
        block[1 + blockLength++] = value;
        if (blockLength == 255) {
            flushBlock();
        }
    }

    private void flushBlock() {
        if (blockLength > 0) {
            block[0] = (byte) blockLength;
            // A copy is handed on because the block array is reused for the next sub-block.
            output.write(block.clone(), blockLength + 1);
            blockLength = 0;
        }
    }
}
