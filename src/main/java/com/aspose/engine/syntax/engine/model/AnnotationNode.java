/*
 * Wraps one CSS value as a ModelNode and adds no behaviour of its own.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.model.model.ModelNode;

public class AnnotationNode extends ModelNode {
    public AnnotationNode(CssValue entry) {
        super(entry);
    }
}
