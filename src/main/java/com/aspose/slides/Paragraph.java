/*
 * Holds a paragraph's format and its ordered text portions, and builds the paragraph's plain text
 * from them. Both are created with the paragraph and never replaced, so callers edit them in
 * place.
 */
package com.aspose.slides;

/**
 * A paragraph of text.
 */
public class Paragraph implements IParagraph {
    private final ParagraphFormat paragraphFormat;
    private final PortionCollection portions = new PortionCollection();

    public Paragraph() {
        paragraphFormat = new ParagraphFormat(this);
    }

    /**
     * An empty paragraph with a copy of the given format.
     */
    public Paragraph(ParagraphFormat format) {
        // The copying constructor takes the given format's values, so later changes to the
        // source's spacing, depth, indent or alignment do not reach this paragraph.
        paragraphFormat = new ParagraphFormat(format, this);
    }

    public IParagraphFormat getParagraphFormat() {
        return paragraphFormat;
    }

    public PortionCollection getPortions() {
        return portions;
    }

    /**
     * The text of the portions, joined.
     */
    public String getPlainText() {
        // Joins the portion texts in collection order with no separator, and gives an empty string
        // when there are no portions. Example: "Hello, " and "world" give "Hello, world".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < portions.getCount(); i++) {
            text.append(portions.get_Item(i).getText());
        }
        return text.toString();
    }
}
