/*
 * Callers check hasNextItem before each nextItem to read the items one at a time.
 */
package com.aspose.fop;

/**
 * Steps through a sequence of items.
 */
public interface ItemIterator {
	boolean hasNextItem();

	Object nextItem();
}
