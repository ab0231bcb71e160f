/*
 * Wraps one CSS value and reads it as a float in the value's own unit, or prints its CSS text.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.CssPrimitiveValue;
import com.aspose.css.CssValue;
import com.aspose.engine.syntax.engine.model.Property214Data;
import com.aspose.slides.ms.lang.Operators;

/**
 * A number-valued entry. An entry that is not set or not a number reads 0; one that is not set
 * prints as empty text.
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
        CssPrimitiveValue value = Operators.as(entry, CssPrimitiveValue.class);
        // Only primitive types 1 to 10 are read as numbers. Anything else gives 0, including null
        // and a value that is not a CssPrimitiveValue. getFloatValue is asked for the value's own
        // primitive type, so no unit conversion takes place.
        if (value == null || value.getPrimitiveType() < 1 || value.getPrimitiveType() > 10) {
            return 0;
        }
        return value.getFloatValue(value.getPrimitiveType());
    }

    @Override
    public String toString() {
        return entry == null ? "" : entry.getCssText();
    }
}
