/*
 * Walks a List by index. cursor is the index that next returns, and last is the index of the item
 * last returned, or -1 when no item may be changed.
 */
package com.aspose.fo;

import com.aspose.slides.Collections.Generic.List;

import java.util.NoSuchElementException;

/**
 * A cursor over a list, placed before the item at the start index.
 */
public class SimpleListCursor<T> implements ListCursor<T> {
	private final List<T> list;
	private int cursor;
	/**
	 * While this is -1, current, set and remove throw; remove and add set it back to -1.
	 */
	private int last = -1;

	public SimpleListCursor(List<T> list) {
		this(list, 0);
	}

	public SimpleListCursor(List<T> list, int start) {
		this.list = list;
		this.cursor = start;
	}

	@Override
	public boolean hasNext() {
		return cursor < list.size();
	}

	@Override
	public T next() {
		if (!hasNext())
			throw new NoSuchElementException();
		last = cursor++;
		return list.get_Item(last);
	}

	@Override
	public boolean moveNext() {
		if (!hasNext())
			return false;
		next();
		return true;
	}

	@Override
	public T current() {
		if (last < 0)
			throw new IllegalStateException();
		return list.get_Item(last);
	}

	@Override
	public boolean hasPrevious() {
		return cursor > 0;
	}

	@Override
	public T previous() {
		if (!hasPrevious())
			throw new NoSuchElementException();
		last = --cursor;
		return list.get_Item(last);
	}

	@Override
	public int nextIndex() {
		return cursor;
	}

	@Override
	public int previousIndex() {
		return cursor - 1;
	}

	@Override
	public void remove() {
		if (last < 0)
			throw new IllegalStateException();
		list.removeAt(last);
		// Removing an item before the cursor shifts the later items down one, so the cursor
		// follows them. After previous, last equals cursor, so the cursor stays where it is.
		if (last < cursor)
			cursor--;
		last = -1;
	}

	@Override
	public void set(T item) {
		if (last < 0)
			throw new IllegalStateException();
		list.set_Item(last, item);
	}

	@Override
	public void add(T item) {
		// Inserts at the cursor and steps past the new item, so the following next returns the
		// item that came after the cursor.
		list.insertItem(cursor++, item);
		last = -1;
	}
}
