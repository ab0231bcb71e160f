/*
 * Builds a movie's definition tags in the order the define methods are called, taking each
 * character id from the shared context. Each shape, bitmap, font and text becomes one tag. A
 * bitmap is reused for the same array instance, and a font for the same family and style. addLink
 * must be called for an id before the sprite with that id is defined, so that defineSprite can put
 * a button in front of it. Each defined shape can only enlarge the running stage size.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.compression.Compressor;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.swf.model.Hyperlink;
import com.aspose.slides.drawing.swf.model.PathFigure;
import com.aspose.slides.drawing.swf.model.PathNode;
import com.aspose.slides.drawing.swf.model.TextNode;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.RectangleF;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.IdentityHashMap;

import javax.imageio.ImageIO;

/**
 * The characters of the movie, in the order they are defined: shapes, bitmaps, fonts, texts,
 * sprites and the buttons that make sprites into links. Page units are written as twips.
 */
public class Definitions {
    private final DocumentContext context;
    private final List<Tag> tags = new List<Tag>();
    /**
     * Keyed by the RenderState id. A sprite found here is emitted behind a button that carries
     * that id.
     */
    private final Dictionary<Short, Hyperlink> links = new Dictionary<Short, Hyperlink>();
    /**
     * Keyed by array identity, not content, so equal bytes held in two different arrays give two
     * bitmaps unless both uses hold one array, as ResourceSet.share arranges.
     */
    private final IdentityHashMap<byte[], Short> bitmaps = new IdentityHashMap<byte[], Short>();
    private final Dictionary<String, Short> fonts = new Dictionary<String, Short>();
    private int width;
    private int height;

    public Definitions(DocumentContext context) {
        this.context = context;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /** The stage width in twips: the right edge of the farthest shape, at 20 twips a unit. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addLink(short id, Hyperlink hyperlink) {
        links.addItem(id, hyperlink);
    }

    public short defineShape(PathNode path) {
        Brush fill = path.getFill();
        Pen stroke = path.getStroke();
        BitWriter styles = new BitWriter();
        // The fill style count is one when there is a fill and zero otherwise. The line style
        // count below follows the same rule.
        styles.writeUI8(fill != null ? 1 : 0);
        if (fill instanceof ImageBrush) {
            ImageBrush brush = (ImageBrush) fill;
            // An image fill is written as type byte 0x41, then its bitmap id (defined here on
            // first use), then the brush matrix.
            styles.writeUI8(0x41).writeUI16(defineBitmap(brush.getImageData()));
            styles.writeMatrix(brush.getTransform());
        } else if (fill != null) {
            // Any other brush is written as a solid colour. colorOf gives brushes that are not
            // SolidBrush the ObjectKey.DEFAULT colour.
            styles.writeUI8(0x00).writeRgba(colorOf(fill));
        }
        styles.writeUI8(stroke != null ? 1 : 0);
        if (stroke != null) {
            // The line width is rounded to a whole number, so 2.6 is written as 3.
            styles.writeUI16(Math.round(stroke.getWidth())).writeRgba(colorOf(stroke.getBrush()));
        }
        // These 4-bit counts set the width of the style indexes written later: 1 bit when the
        // style exists, 0 bits when it does not.
        styles.writeUB(4, fill != null ? 1 : 0);
        styles.writeUB(4, stroke != null ? 1 : 0);

        // Added around the bounds later, because the pen reaches half its width outside the figure
        // edges.
        float half = stroke != null ? stroke.getWidth() / 2 : 0;
        RectangleF bounds = null;
        for (PathFigure figure : path.getFigures()) {
            RectangleF box = figure.getBounds();
            int left = Math.round(box.getLeft());
            int top = Math.round(box.getTop());
            int right = Math.round(box.getRight());
            int bottom = Math.round(box.getBottom());
            // Only the first figure's record selects the fill and line styles, each flag set only
            // when that style exists. Later figures only move the pen and keep those styles.
            styles.writeUB(6, bounds == null ? (stroke != null ? 0x08 : 0) | (fill != null ? 0x04 : 0) | 0x01 : 0x01);
            int bits = BitWriter.signedBits(left, top);
            styles.writeUB(5, bits);
            styles.writeUB(bits, left);
            styles.writeUB(bits, top);
            if (bounds == null) {
                // A width of 0 writes no bits, so a missing style adds nothing to the record.
                styles.writeUB(fill != null ? 1 : 0, 1);
                styles.writeUB(stroke != null ? 1 : 0, 1);
            }
            // Edges run right, down, left, then up. A box from (10,20) to (40,50) moves to (10,20)
            // and writes (30,0), (0,30), (-30,0) and, when closed, (0,-30). An open figure omits
            // its left side.
            writeEdge(styles, right - left, 0);
            writeEdge(styles, 0, bottom - top);
            writeEdge(styles, left - right, 0);
            if (figure.isClosed()) {
                writeEdge(styles, 0, top - bottom);
            }
            bounds = bounds == null ? box : RectangleF.union(bounds, box);
        }
        styles.writeUB(6, 0);
        // A path with no figures gets an empty rectangle, which is still inflated by the stroke.
        if (bounds == null) {
            bounds = RectangleF.EMPTY.copy();
        }
        bounds.inflate(half, half);
        // Scaled by 20 and only ever grown: a shape can push the right and bottom edges out but
        // never pull them in.
        width = Math.max(width, Math.round(bounds.getRight() * 20));
        height = Math.max(height, Math.round(bounds.getBottom() * 20));

        short id = context.nextId();
        BitWriter tag = new BitWriter().writeUI16(id);
        tag.writeRect(Math.round(bounds.getLeft()), Math.round(bounds.getRight()), Math.round(bounds.getTop()), Math.round(bounds.getBottom()));
        tags.addItem(new Tag(32, tag.writeBytes(styles.toArray()).toArray()));
        return id;
    }

    private static void writeEdge(BitWriter writer, int dx, int dy) {
        int bits = BitWriter.signedBits(dx, dy);
        // Two set bits, then the coordinate width minus 2 in four bits, then a set bit so that
        // both dx and dy follow. Widths below 2 are raised to 2 because the field cannot store
        // less. For dx 30 and dy 0 the width is 6, stored as 4.
        writer.writeUB(2, 3);
        writer.writeUB(4, Math.max(bits, 2) - 2);
        writer.writeUB(1, 1);
        writer.writeUB(Math.max(bits, 2), dx);
        writer.writeUB(Math.max(bits, 2), dy);
    }

    private static int colorOf(Brush brush) {
        ObjectKey color = brush instanceof SolidBrush ? ((SolidBrush) brush).getColor() : ObjectKey.DEFAULT;
        return color.getAlpha() << 24 | color.getRed() << 16 | color.getGreen() << 8 | color.getBlue();
    }

    /** Defines the image once for each data array: JPEG as it is, other formats as ARGB pixels. */
    private short defineBitmap(byte[] data) {
        Short known = bitmaps.get(data);
        if (known != null) {
            return known;
        }
        short id = context.nextId();
        BitWriter tag = new BitWriter().writeUI16(id);
        // Data that begins with FF D8, the JPEG start marker, is embedded unchanged. Data shorter
        // than two bytes goes to the decoder.
        if (data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            tags.addItem(new Tag(21, tag.writeBytes(data).toArray()));
        } else {
            BufferedImage image = decode(data);
            BitWriter pixels = new BitWriter();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    // Each pixel is written alpha first, then red, green and blue multiplied by
                    // alpha/255 with integer division. For example, 0x80FF0000 is written as 80 80
                    // 00 00.
                    int argb = image.getRGB(x, y);
                    int alpha = argb >>> 24;
                    pixels.writeUI8(alpha).writeUI8((argb >> 16 & 0xFF) * alpha / 255).writeUI8((argb >> 8 & 0xFF) * alpha / 255).writeUI8((argb & 0xFF) * alpha / 255);
                }
            }
            tag.writeUI8(5).writeUI16(image.getWidth()).writeUI16(image.getHeight());
            tags.addItem(new Tag(36, tag.writeBytes(Compressor.compress(pixels.toArray(), 9)).toArray()));
        }
        bitmaps.put(data, id);
        return id;
    }

    private static BufferedImage decode(byte[] data) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            // ImageIO returns null when no reader recognises the format. That case and read errors
            // both surface as ArgumentException.
            if (image == null) {
                throw new ArgumentException("Unknown image format.");
            }
            return image;
        } catch (IOException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    /** Defines the text as a read-only field in a device font, in twips. */
    public short defineText(TextNode text) {
        Font font = text.getFont();
        short fontId = defineFont(font);
        short id = context.nextId();
        BitWriter tag = new BitWriter().writeUI16(id);
        int left = Math.round(text.getOrigin().getX() * 20);
        // The top is the baseline minus the ascent, and everything is multiplied by 20. Origin
        // (10,30), ascent 8 and size 100 by 12 give left 200, top 440, right 2200 and bottom 680.
        int top = Math.round((text.getOrigin().getY() - font.getAscent()) * 20);
        tag.writeRect(left, left + Math.round(text.getSize().getWidth() * 20), top, top + Math.round(text.getSize().getHeight() * 20));
        ObjectKey color = text.getColor();
        tag.writeUI8(0x80 | 0x08 | 0x04 | 0x01).writeUI8(0x10);
        // A font size of 12 is written as 240.
        tag.writeUI16(fontId).writeUI16(Math.round(font.getSize() * 20));
        tag.writeRgba(color.getAlpha() << 24 | color.getRed() << 16 | color.getGreen() << 8 | color.getBlue());
        tag.writeString("").writeString(text.getText());
        tags.addItem(new Tag(37, tag.toArray()));
        return id;
    }

    private short defineFont(Font font) {
        String key = font.getFamilyName() + "/" + font.isBold() + "/" + font.isItalic();
        if (fonts.containsKey(key)) {
            return fonts.get_Item(key);
        }
        short id = context.nextId();
        byte[] name = font.getFamilyName().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        BitWriter tag = new BitWriter().writeUI16(id);
        // Flags are 0x04 always, plus 0x02 for italic and 0x01 for bold, followed by a zero byte.
        tag.writeUI8(0x04 | (font.isItalic() ? 0x02 : 0) | (font.isBold() ? 0x01 : 0)).writeUI8(0);
        // The name length takes one byte and counts UTF-8 bytes, not characters.
        tag.writeUI8(name.length).writeBytes(name).writeUI16(0).writeUI16(2);
        tags.addItem(new Tag(48, tag.toArray()));
        fonts.addItem(key, id);
        return id;
    }

    /**
     * Defines the state's display list as a one-frame sprite. A sprite registered as a link becomes
     * a button over that sprite that opens the link when clicked.
     */
    public void defineSprite(RenderState state) {
        // A linked state gives the sprite a fresh id, so the state's own id goes on the button
        // that wraps the sprite.
        short spriteId = links.containsKey(state.getId()) ? context.nextId() : state.getId();
        BitWriter sprite = new BitWriter().writeUI16(spriteId).writeUI16(1);
        for (Tag placement : state.getPlacements()) {
            sprite.writeBytes(header(placement)).writeBytes(placement.getData());
        }
        // A bodiless tag of code 1 and then a zero word end the single frame and the sprite's tag
        // list.
        sprite.writeUI16(1 << 6).writeUI16(0);
        tags.addItem(new Tag(39, sprite.toArray()));
        if (links.containsKey(state.getId())) {
            BitWriter button = new BitWriter().writeUI16(state.getId()).writeUI8(0);
            // One button record: flags byte 0x0F, the sprite's id, depth 1 and an identity matrix,
            // followed by two zero bytes.
            BitWriter records = new BitWriter().writeUI8(0x0F).writeUI16(spriteId).writeUI16(1);
            records.writeMatrix(null);
            records.writeUI8(0).writeUI8(0);
            byte[] characters = records.toArray();
            byte[] url = new BitWriter().writeString(links.get_Item(state.getId()).getUrl()).writeString("_blank").toArray();
            // The offset counts its own 2 bytes plus the records, so it points to where the action
            // data starts.
            button.writeUI16(characters.length + 2).writeBytes(characters);
            // Action block: a zero word, two condition bytes, action 0x83 carrying the URL and the
            // target "_blank" as null-terminated strings, and a zero byte that ends the actions.
            button.writeUI16(0).writeUI8(0x08).writeUI8(0).writeUI8(0x83).writeUI16(url.length).writeBytes(url).writeUI8(0);
            tags.addItem(new Tag(34, button.toArray()));
        }
    }

    private static byte[] header(Tag tag) {
        // Always the long form: the code shifted left by 6 with 63 in the low bits, then a 32-bit
        // length. Code 26 with 10 bytes gives 1727 and then 10.
        return new BitWriter().writeUI16(tag.getCode() << 6 | 63).writeUI32(tag.getData().length).toArray();
    }
}
