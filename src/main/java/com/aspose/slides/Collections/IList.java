/*
 * A raw IGenericEnumerable that also takes untyped items and reports its count.
 */
package com.aspose.slides.Collections;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;

@SuppressWarnings("rawtypes")
public interface IList extends IGenericEnumerable {

	void addItem(Object item);

	int size();
}
