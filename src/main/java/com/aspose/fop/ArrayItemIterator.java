/*
 * Walks a held list with a cursor that starts at 0 and advances by one on each nextItem.
 */
package com.aspose.fop;

import com.aspose.slides.Collections.Generic.List;

/**
 * Steps through the items of a list in order.
 */
public class ArrayItemIterator<T> implements ItemIterator {
	private final List<T> items;
	private int index;

	public ArrayItemIterator(List<T> items) {
		this.items = items;
	}

	@Override
	public boolean hasNextItem() {
		return index < items.size();
	}

	@Override
	public T nextItem() {
		// Call only after hasNextItem returns true; the size is read on every check, so items
		// appended meanwhile are also visited.
		return items.get_Item(index++);
	}
}
