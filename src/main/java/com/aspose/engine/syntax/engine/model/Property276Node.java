/*
 * Reuses Property216Node unchanged, so getItems splits this entry in the same way.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;

/**
 * A list-valued entry read as the 216 one: one item node per list item.
 */
public class Property276Node extends Property216Node {
    public Property276Node(CssValue entry) {
        super(entry);
    }
}
