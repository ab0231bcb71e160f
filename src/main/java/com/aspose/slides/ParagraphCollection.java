/*
 * Keeps a paragraph list together with the presentation it belongs to, and passes adds, index
 * reads and removals straight to that list. The presentation reference is fixed at construction
 * and only handed back by getPresentation.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * The paragraphs of a text frame, in the presentation they belong to.
 */
public class ParagraphCollection {
    private final Presentation presentation;
    private final List<IParagraph> paragraphs = new List<IParagraph>();

    public ParagraphCollection(Presentation presentation) {
        this.presentation = presentation;
    }

    public Presentation getPresentation() {
        return presentation;
    }

    public int getCount() {
        return paragraphs.size();
    }

    /**
     * Appends at the end; no check is made, so the same paragraph can be added more than once.
     */
    public void add(IParagraph paragraph) {
        paragraphs.addItem(paragraph);
    }

    public IParagraph get_Item(int index) {
        return paragraphs.get_Item(index);
    }

    public void removeAt(int index) {
        paragraphs.removeAt(index);
    }
}
