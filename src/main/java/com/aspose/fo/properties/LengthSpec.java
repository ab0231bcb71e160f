/*
 * Declares two integer reads of a numeric value, getValue and getIntValue.
 */
package com.aspose.fo.properties;

/**
 * A numeric property value: a number, or a length in millipoints.
 */
public interface LengthSpec {
	int getValue();

	int getIntValue();
}
