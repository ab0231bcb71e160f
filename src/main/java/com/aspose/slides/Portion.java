/*
 * Pairs a text with its own format, which is created with the portion and never replaced.
 */
package com.aspose.slides;

/**
 * A run of text with one format.
 */
public class Portion {
    private final PortionFormat portionFormat = new PortionFormat(this);
    private String text = "";

    /**
     * An empty portion with a copy of the given format.
     */
    public Portion(PortionFormat format) {
        // Every format field is copied, not-set markers included, and the text stays empty.
        portionFormat.copyFrom(format);
    }

    /**
     * This constructor leaves every format value unset.
     */
    public Portion(String text) {
        this.text = text;
    }

    public PortionFormat getPortionFormat() {
        return portionFormat;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    /**
     * Sets the text as it is given, for builders that have already prepared it.
     */
    void setTextInternal(String value) {
        text = value;
    }
}
