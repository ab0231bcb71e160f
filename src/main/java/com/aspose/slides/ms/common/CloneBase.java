/*
 * Declares the two copy operations, and every concrete subclass must implement both.
 */
package com.aspose.slides.ms.common;

/**
 * Base of the copyable value classes: Clone returns a copy, CloneTo copies this value into
 * another instance.
 */
public abstract class CloneBase {

	public abstract Object Clone();

	public abstract void CloneTo(Object obj);
}
