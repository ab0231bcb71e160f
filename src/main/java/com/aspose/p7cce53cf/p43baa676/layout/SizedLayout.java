/*
 * Lets a parent pass the width and height of its lines down to a child layout, on top of the usual
 * LayoutManager calls.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * A child layout given the width and height of the lines it stands in.
 */
public interface SizedLayout extends LayoutManager
{
	void setWidth(int width);

	void setHeight(int height);
}
