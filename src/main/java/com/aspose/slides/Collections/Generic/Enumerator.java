/*
 * Adapts a Java Iterable to IGenericEnumerator: one iterator is drawn at construction and reset
 * draws a new one from the same source, so a second pass sees the source as it is then; dispose
 * does nothing.
 */
package com.aspose.slides.Collections.Generic;

import java.util.Iterator;

/**
 * Enumerates an iterable source; reset starts over from the first element.
 */
public class Enumerator<T> implements IGenericEnumerator<T> {

	private final Iterable<? extends T> source;
	private Iterator<? extends T> current;

	public Enumerator(Iterable<? extends T> source) {
		this.source = source;
		this.current = source.iterator();
	}

	@Override
	public boolean hasNext() {
		return current.hasNext();
	}

	@Override
	public T next() {
		return current.next();
	}

	@Override
	public void reset() {
		current = source.iterator();
	}

	@Override
	public void dispose() {
	}
}
