/*
 * Holds function bodies by number for the hinting interpreter. define replaces an earlier body
 * with the same number, and looking up an unknown number gives null.
 */
package com.aspose.truetype;

import java.util.HashMap;

/**
 *  Functions defined by FDEF.
 */
public class FunctionTable
{
	private HashMap<Integer, InstructionStream> functions = new HashMap<Integer, InstructionStream>();

	public void define(int number, InstructionStream function)
	{
		functions.put(number, function);
	}

	/**
	 *  The function of a number, or null when it is not defined.
	 */
	public InstructionStream getFunction(int number)
	{
		return functions.get(number);
	}
}
