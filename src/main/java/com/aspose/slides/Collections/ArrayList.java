/*
 * Untyped list on the generic List, adding toArray for an element type chosen at run time.
 */
package com.aspose.slides.Collections;

import java.lang.reflect.Array;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.core.TypeInfo;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ArrayList extends List implements IList {

	public ArrayList() {
	}

	public ArrayList(int capacity) {
		super(capacity);
	}

	/**
	 * Returns an array whose element type is the given type.
	 */
	public Object toArray(TypeInfo type) {
		// The array is sized to the current count; an element of another type makes toArray throw
		// ArrayStoreException.
		return toArray((Object[]) Array.newInstance(type.getJavaClass(), size()));
	}
}
