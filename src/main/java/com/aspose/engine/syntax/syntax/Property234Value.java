/*
 * Registers no constants, so this enum type holds no keyword values.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of property 234, which the style engine does not define.
 */
public final class Property234Value extends EnumBase {
    private Property234Value() {
    }
}
