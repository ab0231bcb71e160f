/*
 * Stack of doubles for the hinting interpreter that throws HintingException instead of returning a
 * value when popped empty or peeked past its depth.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Value stack of the hinting interpreter.
 */
public class ValueStack
{
	private ArrayList<Double> values = new ArrayList<Double>();

	public void push(double value)
	{
		values.add(value);
	}

	public double pop()
	{
		if (values.isEmpty())
		{
			throw new HintingException();
		}
		return values.remove(values.size() - 1);
	}

	/**
	 *  Value at depth from the top, 0 being the top.
	 */
	public double peek(int depth)
	{
		if (depth < 0 || depth >= values.size())
		{
			throw new HintingException();
		}
		// Example: after pushes of 1, 2 and 3, peek(0) is 3 and peek(2) is 1.
		return values.get(values.size() - 1 - depth);
	}
}
