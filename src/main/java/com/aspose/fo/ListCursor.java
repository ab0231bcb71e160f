/*
 * Adds moveNext and current walking on top of ListIterator. The two short-named defaults only
 * forward to hasNext and next.
 */
package com.aspose.fo;

import java.util.ListIterator;

/**
 * A cursor over a list that moves both ways and may replace the item it last returned.
 */
public interface ListCursor<T> extends ListIterator<T> {
	default boolean if__2() {
		return hasNext();
	}

	default T for_() {
		return next();
	}

	/**
	 * Steps to the next item, which current then gives; false at the end.
	 */
	boolean moveNext();

	/**
	 * The item the cursor last stepped onto.
	 */
	T current();
}
