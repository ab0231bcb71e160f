/*
 * Merges image parts that touch or nearly touch into single images. mergeLines seeds a group from
 * each image part with non-empty bounds, and collectLine and extendLine grow it by repeated
 * searches of the layout. buildLineShape paints each group of two or more onto one bitmap, and the
 * originals are removed from their line. The merged parts wait in a separate layout and are added
 * after a bounds refresh.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.TextLayout;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.imaging.ImageFormat;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

import java.util.Iterator;

class LineMerger {
    /**
     * Padding added on each side of a group's area when searching for neighbors.
     */
    private static final float maxLineGap = 2;

    static void mergeLines(TextLayout layout) {
        TextLayout reformattedLayout = new TextLayout();
        for (ElementNode content : (Iterable<ElementNode>) layout) {
            // Items with empty bounds are not used as seeds.
            if (content.getItem().getBounds().isEmpty()) {
                continue;
            }

            NodeBucket line = collectLine(content, layout);
            // A group of one is left in place; only groups of two or more are replaced.
            if (line.size() > 1) {
                reformattedLayout.addItem2(buildLineShape(line));
                for (ElementNode part : (Iterable<ElementNode>) line) {
                    part.removeFromLine();
                }
            }
        }

        layout.refreshBounds();
        layout.addAllFrom(reformattedLayout);
    }

    static NodeBucket collectLine(ElementNode element, TextLayout textLayout) {
        NodeBucket result = new NodeBucket();
        ImagePart shape = Operators.asType(element.getItem(), ImagePart.class);
        // Only image parts start a group; any other item yields an empty bucket, which mergeLines
        // skips.
        if (shape != null) {
            result.add(element);
            extendLine(result, textLayout);
        }

        return result;
    }

    /**
     * Searches around the line grown so far, padded by maxLineGap on each side and clamped
     * so the origin is not negative. It recurses for as long as the search adds new members to the
     * line.
     */
    private static void extendLine(NodeBucket line, TextLayout textLayout) {
        // An area at (1, 5) sized 10 by 4 inflates to (-1, 3) sized 14 by 8, and its x is then set
        // to 0.
        RectangleF rc = RectangleF.inflate(line.getArea(), maxLineGap, maxLineGap).getRect();
        if (rc.getX() < 0) {
            rc.setX(0);
        }
        if (rc.getY() < 0) {
            rc.setY(0);
        }

        boolean extended = line.addAll(textLayout.selectIntersecting(rc.getRect(), false));
        if (extended) {
            extendLine(line, textLayout);
        }
    }

    private static ImagePart buildLineShape(NodeBucket line) {
        // The box around all the parts, so every part lands on the canvas.
        RectangleF bounds = line.getArea();
        PointF location = findLineBounds(line).copy();
        // The canvas is never smaller than 10 by 10.
        Bitmap bmp = new Bitmap(MathHelper.max(Operators.toInt(bounds.getWidth(), 13) * 1, 10),
                MathHelper.max(Operators.toInt(bounds.getHeight(), 13) * 1, 10));
        // Canvas and every part are given the same resolution of 1 before drawing.
        bmp.setResolution(1, 1);
        Graphics gcc = Graphics.fromImage(bmp);

        Iterator iterator = line.iterator();
        try {
            while (iterator.hasNext()) {
                ImagePart image = Operators.asType(((ElementNode) iterator.next()).getItem(), ImagePart.class);
                if (image != null) {
                    Bitmap shape = new Bitmap(new MemoryStream(image.getData().int__2()));
                    shape.setResolution(1, 1);
                    // Each part is drawn at its offset from the group's top-left corner, floored
                    // to whole pixels: with origin (10.6, 20), a part at (30, 22.4) lands at (19,
                    // 2).
                    gcc.drawImage(shape, (float) MathHelper.floor(image.getBounds().getLocation().getX() - location.getX()) * 1.0f,
                            (float) MathHelper.floor(image.getBounds().getLocation().getY() - location.getY()) * 1.0f);
                }
            }
        } finally {
            // Runs even if decoding or drawing throws.
            if (Operators.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        MemoryStream gp = new MemoryStream();
        bmp.save(gp, ImageFormat.getDefaultFormat());

        // The new part keeps the unrounded area size, while the bitmap used the integer size with
        // a minimum of 10.
        return new ImagePart(
                new ImageElement(
                        location.copy(),
                        new SizeF(bounds.getSize().getWidth() * 1, bounds.getSize().getHeight() * 1),
                        gp.toArray()));
    }

    private static PointF findLineBounds(NodeBucket line) {
        // mergeLines calls this only for groups of two or more, so node 0 exists.
        line.configure(0, false);
        PointF location = line.getNode(0).getItem().getBounds().getLocation().copy();
        Iterator iterator = line.iterator();
        try {
            // Keeps the smallest x and y separately, so the result can be a corner that no single
            // part occupies.
            while (iterator.hasNext()) {
                ElementNode e = (ElementNode) iterator.next();
                if (location.getX() > e.getItem().getBounds().getLocation().getX()) {
                    location.setX(e.getItem().getBounds().getLocation().getX());
                }
                if (location.getY() > e.getItem().getBounds().getLocation().getY()) {
                    location.setY(e.getItem().getBounds().getLocation().getY());
                }
            }
        } finally {
            if (Operators.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return location;
    }
}
