/*
 * Holds a target image, one Graphics2D on it, and a stack of the records currently being played.
 * Bitmap transfers go through bitBlt, which scales the source into a temporary ARGB buffer. It
 * then either draws that buffer through the graphics or combines it pixel by pixel with the
 * target. Pattern operations read the graphics' current color. beginRecord and endRecord must nest
 * so that getCurrentRecord reports the innermost record.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.metafile.metafile.ImageStreamReader;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;

/**
 * The surface metafile records are played on: an image drawn through its Graphics2D. Bitmaps are
 * stretched into their destination and combined with it by the record's raster operation; the
 * pattern of the pattern operations is the graphics' current color.
 */
public class EmfGraphics {
    /**
     * Raster-operation codes that combine recognizes; any other code, SRCCOPY included, copies the
     * source.
     */
    private static final int SRCCOPY = 0xCC0020;
    private static final int SRCPAINT = 0xEE0086;
    private static final int SRCAND = 0x8800C6;
    private static final int SRCINVERT = 0x660046;
    private static final int NOTSRCCOPY = 0x330008;
    private static final int DSTINVERT = 0x550009;
    private static final int BLACKNESS = 0x000042;
    private static final int WHITENESS = 0xFF0062;

    private final BufferedImage target;
    private final Graphics2D graphics;
    /**
     * The innermost record sits on top, and peek returns null when no record is being played.
     */
    private final ArrayDeque<ImageStreamReader> records = new ArrayDeque<ImageStreamReader>();

    public EmfGraphics(BufferedImage target) {
        this.target = target;
        this.graphics = target.createGraphics();
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    /**
     * The record being drawn, or null.
     */
    public ImageStreamReader getCurrentRecord() {
        return records.peek();
    }

    public void beginRecord(ImageStreamReader record) {
        records.push(record);
    }

    /**
     * Pops the most recently begun record whatever index is passed, so calls must nest with
     * beginRecord.
     */
    public void endRecord(int index) {
        records.pop();
    }

    /**
     * Draws the source area of the image into the destination rectangle with the raster operation.
     */
    public void drawImage(int rasterOp, BufferedImage image, Rectangle src, Rectangle dst) {
        // Only reorders the rectangles into bitBlt's destination-then-source order.
        bitBlt(rasterOp, image, dst, src);
    }

    /**
     * Like drawImage; a null source means the whole image.
     */
    public void bitBlt(int rasterOp, BufferedImage image, Rectangle dst, Rectangle src) {
        if (src == null) {
            src = new Rectangle(0, 0, image.getWidth(), image.getHeight());
        }
        // A zero width or height draws nothing.
        if (dst.width == 0 || dst.height == 0) {
            return;
        }
        // Negative sizes mirror the image: the buffer takes their absolute size, and the source is
        // drawn into it with swapped destination corners. For a destination width of -10 the
        // source is painted from x 10 to x 0, flipped horizontally, and left becomes dst.x - 10.
        BufferedImage scaled = new BufferedImage(Math.abs(dst.width), Math.abs(dst.height), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        // Nearest-neighbour scaling keeps exact pixel values, with no blends, ahead of the bitwise
        // combinations below.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(image, dst.width < 0 ? scaled.getWidth() : 0, dst.height < 0 ? scaled.getHeight() : 0,
                dst.width < 0 ? 0 : scaled.getWidth(), dst.height < 0 ? 0 : scaled.getHeight(),
                src.x, src.y, src.x + src.width, src.y + src.height, null);
        g.dispose();
        int left = Math.min(dst.x, dst.x + dst.width);
        int top = Math.min(dst.y, dst.y + dst.height);
        // A plain copy of an image with alpha goes through the graphics, so its transform, clip
        // and blending apply. Every other case writes target pixels directly, bypassing them.
        if (rasterOp == SRCCOPY && image.getColorModel().hasAlpha()) {
            graphics.drawImage(scaled, left, top, null);
            return;
        }
        for (int y = 0; y < scaled.getHeight(); y++) {
            for (int x = 0; x < scaled.getWidth(); x++) {
                int tx = left + x;
                int ty = top + y;
                // Pixels outside the target are skipped, and every written pixel is made opaque
                // whatever alpha the combination left.
                if (tx >= 0 && ty >= 0 && tx < target.getWidth() && ty < target.getHeight()) {
                    target.setRGB(tx, ty, 0xff000000 | combine(rasterOp, scaled.getRGB(x, y), target.getRGB(tx, ty)));
                }
            }
        }
    }

    /**
     * Works on whole ARGB words; the caller overwrites the alpha byte produced here.
     */
    private static int combine(int rasterOp, int s, int d) {
        switch (rasterOp) {
            case SRCPAINT:
                return s | d;
            case SRCAND:
                return s & d;
            case SRCINVERT:
                return s ^ d;
            case NOTSRCCOPY:
                return ~s;
            case DSTINVERT:
                return ~d;
            case BLACKNESS:
                return 0;
            case WHITENESS:
                return 0xffffff;
            default:
                return s;
        }
    }

    public void fillRectangle(Rectangle rect) {
        graphics.fill(rect);
    }

    /**
     * Combines the rectangle with the pattern: PATTERN_INVERT (XOR), DESTINATION_AND_PATTERN (AND) or
     * DESTINATION (no change).
     */
    public void applyRasterOperation(int operation, Rectangle rect) {
        // The rectangle is first clipped to the target. Any operation other than the two handled,
        // DESTINATION included, leaves the pixels as they are.
        int pattern = graphics.getColor().getRGB();
        Rectangle area = rect.intersection(new Rectangle(0, 0, target.getWidth(), target.getHeight()));
        for (int y = area.y; y < area.y + area.height; y++) {
            for (int x = area.x; x < area.x + area.width; x++) {
                int d = target.getRGB(x, y);
                if (operation == RasterOperation.PATTERN_INVERT) {
                    target.setRGB(x, y, 0xff000000 | (d ^ pattern));
                } else if (operation == RasterOperation.DESTINATION_AND_PATTERN) {
                    target.setRGB(x, y, 0xff000000 | (d & pattern));
                }
            }
        }
    }

    /**
     * Draws the image through the transform inside the clip, over the target with the constant alpha
     * (0 to 255).
     */
    public void drawImage(BufferedImage image, AffineTransform transform, Rectangle clip, int alpha) {
        // Drawing on a copy of the graphics keeps the clip and composite from leaking into later
        // drawing, and the clip intersects any existing one. An alpha of 255 draws opaque and 128
        // about half. Values outside 0 to 255 make AlphaComposite throw IllegalArgumentException.
        Graphics2D g = (Graphics2D) graphics.create();
        g.clip(clip);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
        g.drawImage(image, transform, null);
        g.dispose();
    }
}
