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
    private final ModelNode first;
    private final ModelNode second;

    public ValuePair(CssValue entry) {
        CssValueList list = Operators.as(entry, CssValueList.class);
        if (list != null && list.getLength() > 1) {
            // A position keyword stands on its own axis whatever its place: top or bottom first,
            // or left or right second, puts the two parts the other way round.
            int swap = isKeyword(list.item(0), "top", "bottom") || isKeyword(list.item(1), "left", "right") ? 1 : 0;
            first = new ModelNode(list.item(swap));
            second = new ModelNode(list.item(1 - swap));
        } else {
            first = new ModelNode(entry);
            second = first;
        }
    }

    private static boolean isKeyword(CssValue value, String one, String other) {
        String text = value.getCssText();
        return new ModelNode(value).isKeyword() && (one.equals(text) || other.equals(text));
    }

    public final ModelNode getFirst() {
        return first;
    }

    public final ModelNode getSecond() {
        return second;
    }
}
