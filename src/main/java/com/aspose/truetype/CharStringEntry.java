/*
 * Pairs an item's kind and number with its payload. The data is untyped, and the constructor's
 * type code tells readers what it holds.
 */
package com.aspose.truetype;

/**
 *  A numbered item of a Type 1 array: a subroutine, or an encoding assignment.
 */
public class CharStringEntry
{
	private int type;
	private int index;
	private Object data;

	/**
	 *  type 0 a numbered charstring, 1 a "first step last" code range, 2 one code and its
	 *  glyph name.
	 */
	public CharStringEntry(int type, int index, Object data)
	{
		this.type = type;
		this.index = index;
		this.data = data;
	}

	public int getType()
	{
		return type;
	}

	public int getIndex()
	{
		return index;
	}

	public Object getData()
	{
		return data;
	}
}
