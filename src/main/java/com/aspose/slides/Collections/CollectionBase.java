/*
 * Base for indexed collections, requiring positional get_Item and a size count.
 */
package com.aspose.slides.Collections;

public abstract class CollectionBase {

	public abstract Object get_Item(int index);

	public abstract int size();
}
