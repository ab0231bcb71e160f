/*
 * Describes an entry that is either one element or a nested list of entries; isElement and isList
 * tell which getter applies.
 */
package com.aspose.fo;

import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.typesetting.flow.SegmentRun;

/**
 * An entry of an element list: an element, or a list of entries that stands in its place.
 */
public interface LayoutItem {
	boolean isElement();

	LayoutElement getElement();

	boolean isList();

	List<LayoutItem> getList();

	/**
	 * The run of elements this entry is, or null for an entry that is not a run.
	 */
	default SegmentRun getRun() {
		return null;
	}

	/**
	 * The short-named defaults only forward to the named methods, so an implementer supplies just
	 * those.
	 */
	default boolean for_() {
		return isElement();
	}

	default LayoutElement do__2() {
		return getElement();
	}

	default boolean int__2() {
		return isList();
	}

	default List<LayoutItem> if__2() {
		return getList();
	}
}
