/*
 * Passes encoded rows from the pixel encoders to PixelSink, each with its filter byte. With
 * interlacing on, rows are stored until their count equals the header height, then split into the
 * seven passes and cleared.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.GifHeader;

import java.util.ArrayList;

/**
 * Takes the rows of the image, top to bottom, each with the filter byte 0 (none) in front. An
 * interlaced image is held until its last row and then handed on in the seven Adam7 passes.
 */
public class ScanlineWriter {
    /**
     * Each entry is the x start, y start, x step and y step of one pass.
     */
    private static final int[][] PASSES = {
            {0, 0, 8, 8}, {4, 0, 8, 8}, {0, 4, 4, 8}, {2, 0, 4, 4}, {0, 2, 2, 4}, {1, 0, 2, 2}, {0, 1, 1, 2}};

    private final GifHeader header;
    private final PixelSink sink;
    private final ArrayList<byte[]> rows = new ArrayList<byte[]>();

    public ScanlineWriter(GifHeader header, PixelSink sink) {
        this.header = header;
        this.sink = sink;
    }

    public void writeRow(byte[] row) {
        if (header.getInterlaceMethod() != 1) {
            // A one-byte zero array is the filter-type byte that leads every scan line.
            sink.write(new byte[1], 0, 1);
            sink.write(row, 0, row.length);
            return;
        }
        rows.add(row);
        if (rows.size() == header.getHeight()) {
            writePasses();
        }
    }

    private void writePasses() {
        int width = (int) header.getWidth();
        int bytesPerPixel = header.getBytesPerPixel();
        for (int[] pass : PASSES) {
            // A pass starting past the width is empty and skipped; one starting past the height is
            // skipped by the y loop.
            if (pass[0] >= width) {
                continue;
            }
            for (int y = pass[1]; y < rows.size(); y += pass[3]) {
                byte[] row = rows.get(y);
                // Pixels in this pass row, rounded up: for width 10, pass {0, 0, 8, 8} gives (10 +
                // 7) / 8 = 2, columns 0 and 8.
                int count = (width - pass[0] + pass[2] - 1) / pass[2];
                byte[] line = new byte[1 + count * bytesPerPixel];
                for (int i = 0; i < count; i++) {
                    System.arraycopy(row, (pass[0] + i * pass[2]) * bytesPerPixel, line, 1 + i * bytesPerPixel, bytesPerPixel);
                }
                sink.write(line, 0, line.length);
            }
        }
        rows.clear();
    }
}
