package com.aspose.engine.syntax.system;

import com.aspose.css.CssValue;
import com.aspose.css.CssValueList;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.slides.ms.lang.Operators;

/**
 * A value of one or two parts, such as a background position or a corner radius. A single value
 * serves as both parts.
 */
public class ValuePair {
    private final ModelNode first;
    private final ModelNode second;

    public ValuePair(CssValue entry) {
        CssValueList list = Operators.as(entry, CssValueList.class);
        if (list != null && list.getLength() > 1) {
            first = new ModelNode(list.item(0));
            second = new ModelNode(list.item(1));
        } else {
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
