/*
 * Picks the number added to a subroutine number from the subroutine count.
 */
package com.aspose.truetype;

/**
 *  Bias added to a subroutine number.
 */
public class SubrBias
{
	private int value;

	/**
	 *  The bias of a subroutine INDEX of count entries: 107, 1131 or 32768.
	 */
	public SubrBias(int count)
	{
		// A count of 1239 gives 107, 1240 gives 1131, and 33900 gives 32768.
		value = count < 1240 ? 107 : count < 33900 ? 1131 : 32768;
	}

	public int getValue()
	{
		return value;
	}
}
