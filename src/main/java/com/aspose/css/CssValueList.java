/*
 * A compound value, walked by position through getLength and item or by enumeration.
 */
package com.aspose.css;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;

/**
 * A value made of several values, in source order.
 */
public interface CssValueList extends CssValue, IGenericEnumerable<CssValue>
{
	int getLength();

	CssValue item(int index);
}
