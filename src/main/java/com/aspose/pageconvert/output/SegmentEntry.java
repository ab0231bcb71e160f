/*
 * An output entry whose length and spacer flag are set once at construction; its inherited
 * property bag and child list work as in any entry.
 */
package com.aspose.pageconvert.output;

/**
 * A segment of a run, of the given length; a spacer segment holds no content of its own.
 */
public class SegmentEntry extends LayoutEntry
{
	private final float length;
	private final boolean spacer;

	public SegmentEntry(float length, boolean spacer)
	{
		this.length = length;
		this.spacer = spacer;
	}

	public final float getLength()
	{
		return length;
	}

	public final boolean isSpacer()
	{
		return spacer;
	}
}
