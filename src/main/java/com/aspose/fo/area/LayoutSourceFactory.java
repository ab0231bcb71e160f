/*
 * Gives code outside the package a way to build a LayoutSource.
 */
package com.aspose.fo.area;

import com.aspose.fo.tree.BlockContainer;

public final class LayoutSourceFactory {
	private LayoutSourceFactory() {
	}

	public static LayoutSource create(BlockContainer node) {
		return new LayoutSource(node);
	}
}
