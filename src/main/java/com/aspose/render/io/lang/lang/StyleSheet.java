/*
 * Where a page is written: its markup and the style block for its CSS rules, with the style sheet
 * address the markup links to; CssWriter uses only this contract, so pages can share or switch
 * style blocks.
 */
package com.aspose.render.io.lang.lang;

import com.aspose.render.io.lang.lang.system.StyleBlock;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * The two outputs a page is written to: its markup, and the style block its CSS rules go to.
 */
public abstract class StyleSheet implements Disposable {
    /**
     * Adds markup as it is, with no escaping.
     */
    public abstract void write(String markup);

    public abstract StyleBlock getStyleBlock();

    /** The address of the style sheet the markup links to. */
    public abstract String getStylePath();

    public abstract Encoding getEncoding();

    /**
     * Sends the markup written so far to the output.
     */
    public abstract void flush();

    public abstract void close();
}
