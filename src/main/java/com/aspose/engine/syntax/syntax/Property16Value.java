/*
 * Registers no constants, so this enum type holds no keyword values.
 */
package com.aspose.engine.syntax.syntax;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Keyword values of property 16, which the style engine does not define.
 */
public final class Property16Value extends EnumBase {
    private Property16Value() {
    }
}
