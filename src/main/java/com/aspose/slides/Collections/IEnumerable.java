/*
 * Adds nothing to Iterable, so instances work in for-each loops.
 */
package com.aspose.slides.Collections;

public interface IEnumerable<T> extends Iterable<T> {
}
