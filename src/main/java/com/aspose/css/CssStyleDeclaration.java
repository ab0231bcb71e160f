package com.aspose.css;

import org.w3c.dom.css.CSS2Properties;

/**
 * A declaration block as scripts see it: its declarations, and each CSS 2 property by name.
 */
public interface CssStyleDeclaration extends StyleDeclaration, CSS2Properties
{
}
