/*
 * Indexed, growable list contract; List implements it over java.util.ArrayList.
 */
package com.aspose.slides.Collections.Generic;

public interface IGenericList<T> extends IGenericEnumerable<T> {

	void addItem(T item);

	T get_Item(int index);

	void set_Item(int index, T value);

	void insertItem(int index, T item);

	int size();
}
