/*
 * Registers the five pseudo-element names with the numbers 1 to 5 in EnumBase, so they can be
 * parsed and named like enum values; the private constructor means the class itself is never
 * instantiated.
 */
package com.aspose.p6a2feef8.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The generated parts of an element that have a style of their own; each name is the CSS
 * pseudo-element.
 */
public final class TextElement extends EnumBase {
    static {
        register(new EnumBase.SimpleEnum(TextElement.class, Integer.class) {
            {
                addConstant("before", 1L);
                addConstant("after", 2L);
                addConstant("first-letter", 3L);
                addConstant("first-line", 4L);
                addConstant("marker", 5L);
            }
        });
    }

    private TextElement() {
    }
}
