/*
 * Registers the speak-punctuation keywords with EnumBase when the class loads, with code as 0 and
 * none as 1.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of speak-punctuation; each name is the CSS keyword.
 */
public final class Property233Value extends EnumBase {
    static {
        register(new EnumBase.SimpleEnum(Property233Value.class, Integer.class) {
            {
                addConstant("code", 0L);
                addConstant("none", 1L);
            }
        });
    }

    private Property233Value() {
    }
}
