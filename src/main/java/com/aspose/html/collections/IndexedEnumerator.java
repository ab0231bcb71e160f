/*
 * Extends the generic enumerator with the position of the current item, so a caller can act on
 * that item by index while enumerating.
 */
package com.aspose.html.collections;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;

/**
 * An enumerator over an indexed list that tells the index of the item it last returned.
 */
public interface IndexedEnumerator<T> extends IGenericEnumerator<T> {
	int getIndex();
}
