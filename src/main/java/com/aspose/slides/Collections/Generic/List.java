/*
 * Wraps a java.util.ArrayList, offering index access, (index, count) ranges, sorting and
 * searching; every method delegates to the backing list, so bad indexes throw
 * IndexOutOfBoundsException from it.
 */
package com.aspose.slides.Collections.Generic;

import java.util.Collections;
import java.util.Comparator;

/**
 * A growable list. Ranges are given as (index, count).
 */
public class List<T> implements IGenericList<T> {

	private final java.util.ArrayList<T> items;

	public List() {
		items = new java.util.ArrayList<T>();
	}

	public List(int capacity) {
		items = new java.util.ArrayList<T>(capacity);
	}

	public List(Iterable<? extends T> collection) {
		items = new java.util.ArrayList<T>();
		addRange(collection);
	}

	public void addItem(T item) {
		items.add(item);
	}

	public void addRange(Iterable<? extends T> collection) {
		for (T item : collection) {
			items.add(item);
		}
	}

	public void insertItem(int index, T item) {
		items.add(index, item);
	}

	public void insertRange(int index, Iterable<? extends T> collection) {
		// Buffers the source first so addAll inserts it in one step; passing this list itself
		// would otherwise mean iterating items while changing it.
		java.util.ArrayList<T> range = new java.util.ArrayList<T>();
		for (T item : collection) {
			range.add(item);
		}
		items.addAll(index, range);
	}

	public T get_Item(int index) {
		return items.get(index);
	}

	public void set_Item(int index, T value) {
		items.set(index, value);
	}

	public int size() {
		return items.size();
	}

	public int getCount() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	public boolean containsItem(T item) {
		return items.contains(item);
	}

	public int indexOf(T item) {
		return items.indexOf(item);
	}

	public boolean removeItem(T item) {
		return items.remove(item);
	}

	public void removeAt(int index) {
		items.remove(index);
	}

	public List<T> getRange(int index, int count) {
		// Copies: index 2, count 3 gives a new List of elements 2, 3 and 4, independent of this
		// one.
		return new List<T>(items.subList(index, index + count));
	}

	public void removeRange(int index, int count) {
		// Clearing the subList view removes those elements from items itself.
		items.subList(index, index + count).clear();
	}

	public T[] toArray(T[] array) {
		return items.toArray(array);
	}

	public void copyTo(T[] array) {
		copyToTArray(array, 0);
	}

	public void copyToTArray(T[] array, int arrayIndex) {
		// array needs length at least arrayIndex + size(), or it throws
		// ArrayIndexOutOfBoundsException partway, after copying some elements.
		for (int i = 0; i < items.size(); i++) {
			array[arrayIndex + i] = items.get(i);
		}
	}

	public void sort() {
		// A null comparator means natural order; elements must be Comparable or sorting throws
		// ClassCastException.
		items.sort(null);
	}

	public void sort(Comparator<? super T> comparer) {
		items.sort(comparer);
	}

	public void reverse() {
		Collections.reverse(items);
	}

	/**
	 * Returns the index of the item, or the bitwise complement of the index where it would be
	 * inserted.
	 */
	@SuppressWarnings("unchecked")
	public int binarySearch(T item) {
		// The list must be sorted ascending. Example: [10, 20, 30], searching 25 gives insertion
		// point 2, returned as -3, which is ~2.
		return Collections.binarySearch((java.util.List<Comparable<? super T>>) items, item);
	}

	public IGenericEnumerator<T> iterator() {
		// Each call yields a new Enumerator over the live items.
		return new Enumerator<T>(items);
	}
}
