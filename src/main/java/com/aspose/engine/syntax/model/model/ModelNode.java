/*
 * Base wrapper around one CssValue that the property nodes and groups use to read a keyword, a
 * number with a unit, or text. A null entry makes each reader fall back to its empty answer.
 */
package com.aspose.engine.syntax.model.model;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.css.CssValue;
import com.aspose.css.syntax.units.LengthValue;
import com.aspose.slides.ms.lang.Operators;

/**
 * One style entry as a node: its keyword or its length. A node built without an entry stands for
 * a value that is not set and prints as empty text.
 */
public class ModelNode {
    private CssValue entry;

    public ModelNode() {
    }

    public ModelNode(CssValue entry) {
        this.entry = entry;
    }

    public final CssValue getEntry() {
        return entry;
    }

    public final boolean isKeyword() {
        // Operators.as yields null for a value that is not primitive, such as a list, so a list
        // never counts as a keyword; only primitive type 21 does.
        CssPrimitiveValue value = Operators.as(entry, CssPrimitiveValue.class);
        return value != null && value.getPrimitiveType() == 21;
    }

    /**
     * The number and unit of a length, percentage or plain number; a keyword or a missing value
     * reads as the plain number 0.
     */
    public final LengthValue getValue() {
        CssPrimitiveValue value = Operators.as(entry, CssPrimitiveValue.class);
        // Only primitive types 1 to 10 are read as numbers, and the unit index is the type minus
        // one, so type 3 becomes unit 2 with its float value.
        if (value == null || value.getPrimitiveType() < 1 || value.getPrimitiveType() > 10) {
            return new LengthValue(0, 0);
        }
        return new LengthValue(value.getFloatValue(value.getPrimitiveType()), value.getPrimitiveType() - 1);
    }

    /**
     * Position of the keyword in names, or -1 for a value that is not one of them.
     */
    public final int indexOfKeyword(String[] names) {
        if (!isKeyword()) {
            return -1;
        }
        // The match is on the exact CSS text, so the keyword must agree with the names character
        // for character.
        String keyword = entry.getCssText();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(keyword)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return entry == null ? "" : entry.getCssText();
    }
}
