/*
 * Splits a CSS value into two ModelNode parts once, at construction. After that the getters only
 * hand the parts out.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.CssValue;
import com.aspose.css.CssValueList;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.slides.ms.lang.Operators;

/**
 * A value of one or two parts, such as a background position (horizontal, then vertical) or a
 * corner radius. A single value serves as both parts.
 */
public class ValuePair {
    private static final String[] VERTICAL = { "top", "bottom" };
    private static final String[] HORIZONTAL = { "left", "right" };

    private final ModelNode first;
    private final ModelNode second;

    public ValuePair(CssValue entry) {
        CssValueList list = Operators.as(entry, CssValueList.class);
        // Only a list of two or more items is split, and only its first two items are read; a
        // third is ignored.
        if (list != null && list.getLength() > 1) {
            ModelNode one = new ModelNode(list.item(0));
            ModelNode two = new ModelNode(list.item(1));
            // A position keyword stands on its own axis whatever its place: top or bottom first,
            // or left or right second, puts the two parts the other way round.
            boolean swap = one.indexOfKeyword(VERTICAL) >= 0 || two.indexOfKeyword(HORIZONTAL) >= 0;
            // Example: in "top left" the first item is top, so swap is true, first becomes left
            // and second becomes top.
            first = swap ? two : one;
            second = swap ? one : two;
        } else {
            // A single value, a one-item list or null lands here, and then both getters return the
            // same ModelNode instance.
            first = new ModelNode(entry);
            second = first;
        }
    }

    public final ModelNode getFirst() {
        return first;
    }

    public final ModelNode getSecond() {
        return second;
    }
}
