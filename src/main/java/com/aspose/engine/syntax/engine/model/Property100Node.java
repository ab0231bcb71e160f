/*
 * Wraps one CSS value as a ModelNode and adds no behaviour of its own.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.model.model.ModelNode;

public class Property100Node extends ModelNode {
    public Property100Node(CssValue entry) {
        super(entry);
    }
}
