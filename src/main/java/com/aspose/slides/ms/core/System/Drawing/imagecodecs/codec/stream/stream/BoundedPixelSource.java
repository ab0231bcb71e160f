/*
 * Trims each delivered block to the rows that fall within fixed bounds, then hands the trimmed
 * block to another PixelSource.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;

/**
 * Hands on only the rows from the lower bound (inclusive) to the upper bound (exclusive).
 */
public class BoundedPixelSource implements PixelSource {
    private final int lowerBound;
    private final int upperBound;
    private final PixelSource target;

    public BoundedPixelSource(int lowerBound, int upperBound, PixelSource target) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.target = target;
    }

    @Override
    public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end) {
        // Keeps the overlap of the block and the bounds: a block with top 6 and bottom 14, with
        // bounds 0 to 10, keeps rows 6 to 9, and a block wholly outside is dropped.
        int top = Math.max(area.getTop(), lowerBound);
        int bottom = Math.min(area.getBottom(), upperBound);
        if (bottom <= top) {
            return;
        }
        GifBlockInfo rows = new GifBlockInfo(area.getLeft(), top, area.getWidth(), bottom - top);
        int[] part = new int[rows.getWidth() * rows.getHeight()];
        // The kept rows are contiguous in the row-major array, so one copy from offset (top - area
        // top) × width takes them all; in the example, offset 0 and 4 rows.
        System.arraycopy(pixels, (top - area.getTop()) * area.getWidth(), part, 0, part.length);
        // Start and end are recomputed from the trimmed rows; the incoming sinks are not passed
        // on.
        target.process(rows, part, rows.getLocation(), new BlockSink(rows.getRight(), rows.getBottom()));
    }
}
