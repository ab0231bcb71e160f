/*
 * Keeps a paragraph's portions in insertion order, which is the order Paragraph joins their text
 * in, and passes adds and index reads straight to the list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * The portions of a paragraph.
 */
public class PortionCollection {
    private final List<Portion> portions = new List<Portion>();

    public int getCount() {
        return portions.size();
    }

    public void add(Portion portion) {
        portions.addItem(portion);
    }

    public Portion get_Item(int index) {
        return portions.get_Item(index);
    }
}
