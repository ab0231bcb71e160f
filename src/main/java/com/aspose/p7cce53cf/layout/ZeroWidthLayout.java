/*
 * Lets a layout report whether its content takes no room.
 */
package com.aspose.p7cce53cf.layout;

/**
 * A layout whose content may take no room at all; between such content and the content before
 * it no break is offered.
 */
public interface ZeroWidthLayout {
   boolean isZeroWidth();
}
