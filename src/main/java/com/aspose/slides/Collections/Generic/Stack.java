/*
 * Implements a last-in first-out stack over an ArrayList whose last slot is the top. push appends,
 * peek reads the last element, and pop removes it. Both toArray and enumeration run from the top
 * down, so the newest item always comes first.
 */
package com.aspose.slides.Collections.Generic;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

import com.aspose.slides.ms.system.InvalidOperationException;

/**
 * A last-in first-out stack. It enumerates, and converts to an array, from the top down.
 */
public class Stack<T> implements IGenericEnumerable<T> {

	private final java.util.ArrayList<T> items = new java.util.ArrayList<T>();

	public void push(T item) {
		items.add(item);
	}

	public T pop() {
		// peek runs before the removal, so popping an empty stack throws InvalidOperationException
		// and leaves the list untouched.
		T item = peek();
		items.remove(items.size() - 1);
		return item;
	}

	public T peek() {
		if (items.isEmpty()) {
			throw new InvalidOperationException("Stack empty.");
		}
		return items.get(items.size() - 1);
	}

	public int size() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	public boolean contains(T item) {
		return items.contains(item);
	}

	public T[] toArray(T[] array) {
		// Arrays.copyOf gives an array of the argument's runtime type and the stack's size.
		// Filling it from the end reverses the order: after pushing a, b and c the result is [c,
		// b, a].
		T[] result = Arrays.copyOf(array, items.size());
		for (int i = 0; i < result.length; i++) {
			result[i] = items.get(items.size() - 1 - i);
		}
		return result;
	}

	public IGenericEnumerator<T> iterator() {
		return new Enumerator<T>(new Iterable<T>() {
			@Override
			public Iterator<T> iterator() {
				// The list iterator starts past the last element and walks backwards through
				// hasPrevious and previous, so the top item comes out first.
				final ListIterator<T> it = items.listIterator(items.size());
				return new Iterator<T>() {
					@Override
					public boolean hasNext() {
						return it.hasPrevious();
					}

					@Override
					public T next() {
						return it.previous();
					}
				};
			}
		});
	}
}
