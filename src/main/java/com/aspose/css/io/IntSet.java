package com.aspose.css.io;

final class IntSet
{
	private final int[] values;

	private IntSet(int[] values)
	{
		this.values = values;
	}

	static IntSet of(int... values)
	{
		return new IntSet(values);
	}

	boolean contains(int value)
	{
		for (int v : values)
		{
			if (v == value)
				return true;
		}
		return false;
	}
}
