/*
 * Extends LengthSpec with a type, an absolute test and a getValue that depends on a context. Every
 * default only forwards to one of those three or returns a fixed answer, so implementers supply
 * just the abstract methods.
 */
package com.aspose.fo.properties;

/**
 * A length that may be given as a percentage, or as an enumerated value such as auto (getType).
 */
public interface MarginSpec extends LengthSpec {
	int getType();

	boolean isAbsolute();

	/**
	 * Resolves against a PropertyValue context, which supplies the base length that a percentage
	 * is taken of.
	 */
	int getValue(PropertyValue context);

	default int evaluate(PropertyValue context) {
		return getValue(context);
	}

	default int getKind() {
		return getType();
	}

	default int new_() {
		return getType();
	}

	default int if__3(PropertyValue context) {
		return getValue(context);
	}

	default boolean g_() {
		return isAbsolute();
	}

	default int resolve(PropertyValue context) {
		return getValue(context);
	}

	default int measure(PropertyValue context) {
		return getValue(context);
	}

	default int computeExtent(PropertyValue context) {
		return getValue(context);
	}

	default int getUnit() {
		return getType();
	}

	default boolean isPercent() {
		return false;
	}

	/**
	 * True for a value that draws a line; a plain length draws none.
	 */
	default boolean hasBorder() {
		return false;
	}

	/** The colour of the line; null for a value that draws none. */
	default Object getColor() {
		return null;
	}
}
