/*
 * Declares the calls through which a layout hands its output to a writer: sections, blocks, clips,
 * lines, fonts, text runs, bullets, images, shapes, layers and links. Positions arrive as float
 * coordinates and styling as TextAttributes. Every call returns void, so an implementation keeps
 * its own output state between calls, and the caller must issue the calls in the order the output
 * needs. Because it extends Disposable, an implementation is released through that interface once
 * writing ends.
 */
package com.aspose.html.export;

import com.aspose.globalization.graphics.TextAttributes;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.drawing.render.system.Hyperlink;
import com.aspose.slides.drawing.render.system.PropertyKey;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * What a layout calls, in order, to have its sections, blocks, lines, text runs, fonts, images,
 * shapes and links written out.
 */
public interface ElementRenderer extends Disposable {
    void writeSection();

    void openBlock(float left, float top);

    void openPositionedBlock(float left, float top, TextAttributes textAttrs);

    void closeBlock();

    void writeClip(float left, float top, float width, float height);

    void writeLine(TextAttributes textAttrs);

    void finishPage();

    void writeBounds(RectangleF bounds);

    void beginText();

    void addFontFace(int id, String name);

    void addFontVariant(int id, TextAttributes attribs);

    void endFonts();

    void openGroup(TextAttributes textAttrs);

    void closeGroup();

    void writeTextPart(float xPos, TextAttributes textAttrs);

    void closeRun();

    void writeBulletStart(float xPos, TextAttributes textAttrs, boolean fillBullet);

    void closeParagraph();

    void writeTextRun(String text, TextAttributes textAttrs);

    /**
     * The image arrives as a byte array together with its origin and size, so the implementation
     * decides how to store it. The three flags and the attributes are passed through with it.
     */
    void writeImage(PointF origin, SizeF size, byte[] bytes, boolean layerImage, boolean hidden,
            boolean gammaCorrection, TextAttributes textAttrs);

    void writeShape(ShapeGroup shape, Dictionary<PropertyKey, Integer> customProps);

    void writeLayer(TextAttributes textAttrs);

    void closeLayer();

    void writeLink(Hyperlink link);

    void closeLink();

    void writePage();
}
