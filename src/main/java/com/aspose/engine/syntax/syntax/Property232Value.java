/*
 * Registers the speak-numeral keywords with EnumBase when the class loads, with digits as 0 and
 * continuous as 1.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of speak-numeral; each name is the CSS keyword.
 */
public final class Property232Value extends EnumBase {
    static {
        register(new EnumBase.SimpleEnum(Property232Value.class, Integer.class) {
            {
                addConstant("digits", 0L);
                addConstant("continuous", 1L);
            }
        });
    }

    private Property232Value() {
    }
}
