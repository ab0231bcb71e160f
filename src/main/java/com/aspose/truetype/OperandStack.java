/*
 * Growable stack of doubles holding charstring operands.
 */
package com.aspose.truetype;

/**
 *  Operand stack of a charstring run.
 */
public class OperandStack
{
	private double[] values = new double[48];
	private int count;

	public int size()
	{
		return count;
	}

	public void push(double value)
	{
		if (count == values.length)
		{
			// Doubles the capacity when full, so the 49th push grows 48 slots to 96.
			double[] grown = new double[count * 2];
			System.arraycopy(values, 0, grown, 0, count);
			values = grown;
		}
		values[count++] = value;
	}

	/**
	 *  The top value; 0 when the stack is empty.
	 */
	public double pop()
	{
		// Popping an empty stack yields 0 instead of failing, so missing operands read as 0.
		return count > 0 ? values[--count] : 0.0;
	}

	public void clear()
	{
		count = 0;
	}
}
