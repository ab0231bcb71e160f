/*
 * Registers no constants, so this enum type holds no keyword values.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of property 68, which the style engine does not define.
 */
public final class Property68Value extends EnumBase {
    private Property68Value() {
    }
}
