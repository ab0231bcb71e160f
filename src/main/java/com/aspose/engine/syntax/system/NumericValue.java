package com.aspose.engine.syntax.system;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.css.CssValue;
import com.aspose.engine.syntax.engine.model.Property214Data;

/**
 * A number-valued entry. An entry that is not set reads 0 and prints as empty text.
 */
public class NumericValue implements Property214Data {
    private final CssValue entry;

    public NumericValue(CssValue entry) {
        this.entry = entry;
    }

    @Override
    public final CssValue getEntry() {
        return entry;
    }

    public final float getValue() {
        if (entry == null) {
            return 0;
        }
        CssPrimitiveValue value = (CssPrimitiveValue) entry;
        return value.getFloatValue(value.getPrimitiveType());
    }

    @Override
    public String toString() {
        return entry == null ? "" : entry.getCssText();
    }
}
