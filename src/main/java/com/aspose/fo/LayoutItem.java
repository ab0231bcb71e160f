package com.aspose.fo;

import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.slides.Collections.Generic.List;

/**
 * An entry of an element list: an element, or a list of entries that stands in its place.
 */
public interface LayoutItem {
	boolean isElement();

	LayoutElement getElement();

	boolean isList();

	List<LayoutItem> getList();
}
