/*
 * Holds the block container it is given. Only this package can construct one, through
 * LayoutSourceFactory.
 */
package com.aspose.fo.area;

import com.aspose.fo.tree.BlockContainer;

/**
 * The node whose writing-mode traits the areas laid out for it take.
 */
public final class LayoutSource {
	private final BlockContainer node;

	LayoutSource(BlockContainer node) {
		this.node = node;
	}
}
