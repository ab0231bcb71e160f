/*
 * Exposes a list only through enumeration. It keeps the list it is given rather than a copy, so
 * later changes to that list show through this view.
 */
package com.aspose.slides.Collections.readonly;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;

/**
 * A read-only view over a list.
 */
public class ReadOnlyCollection<T> implements IGenericEnumerable<T> {

	private final IGenericList<T> list;

	public ReadOnlyCollection(IGenericList<T> list) {
		this.list = list;
	}

	public IGenericEnumerator<T> iterator() {
		return list.iterator();
	}
}
