/*
 * A single-method interface: len answers it through its parent chain, and ExtentDefaults answers
 * it with one constant.
 */
package com.aspose.fo.properties;

import com.aspose.fo.tree.BlockContainer;

/**
 * The context that percentages resolve against: it gives the base length, in millipoints, of a
 * kind of measure for a node.
 */
public interface PropertyValue {
	int getMetric(int kind, BlockContainer node);
}
