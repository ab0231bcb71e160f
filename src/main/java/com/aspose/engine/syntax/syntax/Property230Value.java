/*
 * Registers the speak keywords with EnumBase in a static block when the class loads, numbering
 * normal as 0, none as 1 and spell-out as 2.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of speak; each name is the CSS keyword.
 */
public final class Property230Value extends EnumBase {
    static {
        register(new EnumBase.SimpleEnum(Property230Value.class, Integer.class) {
            {
                addConstant("normal", 0L);
                addConstant("none", 1L);
                addConstant("spell-out", 2L);
            }
        });
    }

    private Property230Value() {
    }
}
