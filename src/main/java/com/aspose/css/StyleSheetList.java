/*
 * Ordered sheets of a document: counted as a long, read and replaced by position, extended by
 * appending.
 */
package com.aspose.css;

import com.aspose.css.core.CssStyleSheet;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;

/**
 * The style sheets of a document, in document order.
 */
public interface StyleSheetList extends IGenericEnumerable<StyleSheet>
{
	long getLength();

	CssStyleSheet item(int index);

	void setItem(int index, CssStyleSheet styleSheet);

	void add(CssStyleSheet styleSheet);
}
