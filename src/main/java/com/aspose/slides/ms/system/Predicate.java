/*
 * Callback that tests one item through invoke and answers true or false.
 */
package com.aspose.slides.ms.system;

public interface Predicate<T> {

	boolean invoke(T item);
}
