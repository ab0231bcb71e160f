/*
 * Decides where scanned content lands by comparing the given position with the maximum of the
 * context's stack limit. Only the context is kept from the constructor arguments.
 */
package com.aspose.engine.layout;

import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * Finds where a layout's content starts on the page: where the page is filled to while the room
 * the context gives in the block direction lasts, else at the top of the next page, with the
 * overflow as the offset.
 */
public class BreakScanner {
    private final LayoutContext context;

    public BreakScanner(int pages, int step, LayoutContext context, int alignment, LayoutManager layout) {
        this.context = context;
    }

    public ScanResult scan(int first, int count, int position) {
        int limit = context.getStackLimit().getMax();
        // A limit of zero or less sets no room, so the position is kept; with limit 1000, position
        // 1200 gives end 0 and offset 200, and position 500 gives end 500 and offset 0.
        if (limit > 0 && position >= limit)
            return new ScanResult(0, position - limit);
        return new ScanResult(position, 0);
    }
}
