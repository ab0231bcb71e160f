/*
 * Registers the speak-header keywords with EnumBase when the class loads, with once as 0 and
 * always as 1.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of speak-header; each name is the CSS keyword.
 */
public final class Property231Value extends EnumBase {
    static {
        register(new EnumBase.SimpleEnum(Property231Value.class, Integer.class) {
            {
                addConstant("once", 0L);
                addConstant("always", 1L);
            }
        });
    }

    private Property231Value() {
    }
}
