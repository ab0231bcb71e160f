/*
 * Keeps a stack of return values from asynchronous runs of a delegate, locking on the deque so one
 * thread can push while another reads.
 */
package com.aspose.slides.ms.system;

import java.util.ArrayDeque;

/**
 * Base of the delegate classes. A delegate run asynchronously leaves its return value here with
 * pushResult, and the caller reads it back with peekResult after the call has ended.
 */
public abstract class Delegate {

	/**
	 * ArrayDeque refuses null elements, so a null result is stored as this marker and read back as
	 * null.
	 */
	private static final Object NO_VALUE = new Object();

	private final ArrayDeque<Object> results = new ArrayDeque<Object>();

	/**
	 * Identifies the method the delegate stands for.
	 */
	public abstract String getDelegateId();

	protected void pushResult(Object result) {
		synchronized (results) {
			results.push(result == null ? NO_VALUE : result);
		}
	}

	protected Object peekResult() {
		synchronized (results) {
			// poll removes the most recently pushed value; an empty stack gives null.
			Object result = results.poll();
			return result == NO_VALUE ? null : result;
		}
	}
}
