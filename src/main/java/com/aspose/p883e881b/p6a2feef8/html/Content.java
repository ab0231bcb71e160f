/*
 * Read-only indexed access to elements: a count and an item by position.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.Element;

/**
 * A collection of elements read by index.
 */
public interface Content {
	int getLength();

	Element item(int index);
}
