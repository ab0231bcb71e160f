/*
 * Exposes vertical-align as a number through indexOfKeyword over KEYWORDS.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.model.model.ModelNode;

/**
 * The vertical-align value. A keyword is numbered 0 baseline, 1 sub, 2 super, 3 top, 4 text-top,
 * 5 middle, 6 bottom, 7 text-bottom.
 */
public class Property272Node extends ModelNode {
    private static final String[] KEYWORDS = { "baseline", "sub", "super", "top", "text-top", "middle", "bottom",
            "text-bottom" };

    public Property272Node(CssValue entry) {
        super(entry);
    }

    /**
     * A length or percentage is not a keyword and gives -1; text-top gives 4.
     */
    public final int getKeyword() {
        return indexOfKeyword(KEYWORDS);
    }
}
