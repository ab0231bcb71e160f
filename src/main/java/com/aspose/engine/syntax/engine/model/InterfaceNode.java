/*
 * Reads the display value as a number, with getKind looking the keyword up in KINDS through
 * indexOfKeyword.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.model.model.ModelNode;

/**
 * The display value. Its kind is the keyword's position in the CSS 2 list: 0 inline, 1 block,
 * 6 table, 14 table-cell, 16 none; -1 for a value that is no keyword of that list.
 */
public class InterfaceNode extends ModelNode {
    /**
     * Order matters because the index is the kind, so inserting a name would shift every later
     * kind, none at 16 among them.
     */
    private static final String[] KINDS = { "inline", "block", "list-item", "run-in", "compact", "marker", "table",
            "inline-table", "table-row-group", "table-header-group", "table-footer-group", "table-row",
            "table-column-group", "table-column", "table-cell", "table-caption", "none", "inline-block" };

    public InterfaceNode(CssValue entry) {
        super(entry);
    }

    public final int getKind() {
        return indexOfKeyword(KINDS);
    }
}
