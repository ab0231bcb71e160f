/*
 * Holds an optional value together with a separate presence flag, so presence is tracked apart
 * from whether the value is null.
 */
package com.aspose.slides.ms.system;

/**
 * A value that may be absent.
 */
public final class Nullable<T> {

	private final T value;
	private final boolean hasValue;

	public Nullable() {
		this.value = null;
		this.hasValue = false;
	}

	/**
	 * A null passed here still counts as present: hasValue is true and getValue returns null.
	 */
	public Nullable(T value) {
		this.value = value;
		this.hasValue = true;
	}

	public boolean hasValue() {
		return hasValue;
	}

	public T getValue() {
		if (!hasValue) {
			throw new InvalidOperationException("Nullable object must have a value.");
		}
		return value;
	}

	public Nullable<T> copy() {
		// An absent value stays absent in the copy; a present one keeps the same reference.
		return hasValue ? new Nullable<T>(value) : new Nullable<T>();
	}
}
