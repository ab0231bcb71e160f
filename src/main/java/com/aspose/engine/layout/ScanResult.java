/*
 * Immutable pair returned by BreakScanner.scan: the end position on the page, and the offset past
 * the page's room, which is zero when nothing overflowed.
 */
package com.aspose.engine.layout;

/**
 * Where a scan of the page ended, and how far past the room on the page the content it scanned
 * for was pushed.
 */
public class ScanResult {
    private final int end;
    private final int offset;

    public ScanResult(int end, int offset) {
        this.end = end;
        this.offset = offset;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }
}
