/*
 * Declares the drawing calls a text layout makes: begin and end for pages and for blocks of lines,
 * a call that closes a line, a line height setting, two ways to draw a run of text in a FontFace,
 * and image placement at a top and left position. The interface itself fixes no call order.
 */
package com.aspose.api;

import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

/**
 * What draws pages of flowing text: pages, blocks of lines, text runs in a font, and images.
 */
public interface PageRenderer {
    void beginPage(float width, float height);

    void endPage();

    void beginBlock(float top, float lineSpacing, float fontSize);

    void endBlock();

    void endLine();

    void setLineHeight(float height);

    void drawText(FontFace font, String text, float fontSize, int fontStyle, ObjectKey color, float clipRight,
            String renderingMode);

    void drawTextWithFont(FontFace font, String text, float fontSize, int fontStyle, ObjectKey color, String colorName,
            String href);

    void drawImage(float top, float left, ImageElement image, String imagePath);
}
