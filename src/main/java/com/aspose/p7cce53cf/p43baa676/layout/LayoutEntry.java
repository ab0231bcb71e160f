/*
 * Implemented by child layouts that anchor a float, giving its FloatBlock, the layout owning it
 * and whether it is detached.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.typesetting.flow.FloatBlock;

/**
 * A child layout that stands in a line for a float: it adds no content to the line, only the
 * place where the float is anchored.
 */
public interface LayoutEntry extends LayoutManager
{
	FloatBlock getFloatBlock();

	/** The layout the float belongs to. */
	LayoutManager getOwnerLayout();

	/** True when the float is placed apart from its owner. */
	boolean isDetached();
}
