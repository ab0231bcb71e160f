/*
 * Extends Iterator with a reset method and declares nothing else.
 */
package com.aspose.slides.Collections;

import java.util.Iterator;

public interface IEnumerator<T> extends Iterator<T> {

	void reset();
}
