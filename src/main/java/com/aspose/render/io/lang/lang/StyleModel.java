/*
 * Collects a page's markup in memory and writes it as UTF-8 to the output stream on flush or
 * close, while CSS rules go to the style block it was given. It neither opens nor closes the
 * output stream, and dispose does nothing.
 */
package com.aspose.render.io.lang.lang;

import com.aspose.render.io.lang.ResourceProvider;
import com.aspose.render.io.lang.lang.system.StyleBlock;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * Writes a page's markup as UTF-8 into a stream, next to the style block of its style sheet.
 */
public class StyleModel extends StyleSheet {
    private final Stream output;
    private final StyleBlock styleBlock;
    private final ResourceProvider resources;
    private final String stylePath;
    /**
     * Markup written since the last flush.
     */
    private final StringBuilder pending = new StringBuilder();

    public StyleModel(Stream output, StyleBlock styleBlock, ResourceProvider resources, String stylePath) {
        this.output = output;
        this.styleBlock = styleBlock;
        this.resources = resources;
        this.stylePath = stylePath;
    }

    @Override
    public void write(String markup) {
        // Nothing reaches the stream until flush.
        pending.append(markup);
    }

    @Override
    public StyleBlock getStyleBlock() {
        return styleBlock;
    }

    @Override
    public String getStylePath() {
        return stylePath;
    }

    public ResourceProvider getResources() {
        return resources;
    }

    @Override
    public Encoding getEncoding() {
        return Encoding.utf8();
    }

    @Override
    public void flush() {
        // The whole buffer is encoded at once, so a character is never split between flushes.
        byte[] bytes = getEncoding().getBytes(pending.toString());
        output.write(bytes, 0, bytes.length);
        // Cleared so the next flush does not write the same markup twice.
        pending.setLength(0);
    }

    @Override
    public void close() {
        // Closing only flushes; the output stream stays open for its owner.
        flush();
    }

    @Override
    public void dispose() {
    }
}
