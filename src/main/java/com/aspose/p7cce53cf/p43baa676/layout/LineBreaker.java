/*
 * Setters through which a line layout passes the enclosing run, whether to wrap, and the right
 * extent.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.fop.area.inline.InlineParent;

/**
 * A layout that breaks its own content into lines inside an inline: when a line marker follows it
 * in a line layout, it continues the enclosing line's run, wrapped to the line's limit.
 */
public interface LineBreaker
{
	void setCase(InlineParent run);

	void setWrapped(boolean wrapped);

	void setRightExtent(int extent);
}
