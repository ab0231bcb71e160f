/*
 * An output entry that carries a single float extent, fixed at construction and read back by
 * getExtent.
 */
package com.aspose.pageconvert.output;

/**
 * A run of segments across a group, of the given extent.
 */
public class RunEntry extends LayoutEntry
{
	private final float extent;

	public RunEntry(float extent)
	{
		this.extent = extent;
	}

	public final float getExtent()
	{
		return extent;
	}
}
