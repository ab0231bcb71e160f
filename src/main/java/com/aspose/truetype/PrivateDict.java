/*
 * Holds a CFF private dictionary's width values and its local subroutine index, which starts with
 * no data until set.
 */
package com.aspose.truetype;

/**
 *  Private DICT of a CFF font: widths and local subroutines.
 */
public class PrivateDict
{
	private WidthInfo widthInfo = new WidthInfo();
	/**
	 * Starts as an index with no data and a single offset.
	 */
	private CffIndex localSubrs = new CffIndex(new byte[0], new int[]{0});

	public WidthInfo getWidthInfo()
	{
		return widthInfo;
	}

	public CffIndex getLocalSubrs()
	{
		return localSubrs;
	}

	void setLocalSubrs(CffIndex value)
	{
		localSubrs = value;
	}

	public SubrBias getLocalSubrBias()
	{
		// The bias is made anew from the current subroutine count, so it follows setLocalSubrs.
		return new SubrBias(localSubrs.getCount());
	}

	public static class WidthInfo
	{
		public double defaultWidth;
		public double nominalWidth;
	}
}
