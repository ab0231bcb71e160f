/*
 * Answers whether the operand stack holds enough values for an operator, without changing the
 * stack.
 */
package com.aspose.truetype;

/**
 *  Checks that an operator has its operands.
 */
public class OperandChecker
{
	private OperandStack stack;

	public OperandChecker(OperandStack stack)
	{
		this.stack = stack;
	}

	public boolean hasOneOperand()
	{
		return hasOperands(1);
	}

	public boolean hasTwoOperands()
	{
		return hasOperands(2);
	}

	public boolean hasOperands(int count)
	{
		// More values than count still pass.
		return stack.size() >= count;
	}
}
