/*
 * Pairs the content value with a Property216Node built over the quotes value, so the quotes can be
 * read item by item.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.model.model.ModelNode;

/**
 * The content value together with the quotes that its open-quote and close-quote items use.
 */
public class Property83Node extends ModelNode {
    private final Property216Node quotes;

    public Property83Node(CssValue entry, CssValue quotes) {
        super(entry);
        this.quotes = new Property216Node(quotes);
    }
}
