/*
 * A stateless singleton reached through get(). getMetric ignores both kind and node and always
 * returns 100000.
 */
package com.aspose.fo.properties;

import com.aspose.fo.tree.BlockContainer;

/**
 * A context for checks made before layout: every percentage resolves against the same non-zero
 * base, so a percentage reads as non-zero.
 */
public final class ExtentDefaults implements PropertyValue {
	private static final ExtentDefaults INSTANCE = new ExtentDefaults();

	private ExtentDefaults() {
	}

	public static PropertyValue get() {
		return INSTANCE;
	}

	@Override
	public int getMetric(int kind, BlockContainer node) {
		return 100000;
	}
}
