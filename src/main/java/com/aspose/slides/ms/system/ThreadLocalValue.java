/*
 * Wraps a ThreadLocal whose starting value comes from the constructor; get and set act only on the
 * calling thread's own slot.
 */
package com.aspose.slides.ms.system;

/**
 * A value per thread; a thread that has not set one reads the initial value.
 */
public class ThreadLocalValue<T> {

	private final ThreadLocal<T> local;

	public ThreadLocalValue(final T initialValue) {
		this.local = new ThreadLocal<T>() {
			@Override
			protected T initialValue() {
				// Every thread starts with this same object reference, so a mutable initial value
				// is shared until a thread sets its own.
				return initialValue;
			}
		};
	}

	public T get() {
		return local.get();
	}

	public void set(T value) {
		local.set(value);
	}
}
