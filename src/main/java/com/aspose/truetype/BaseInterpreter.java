/*
 * run decodes bytes into numbers, which it pushes on the operand stack, and into operator names,
 * which it passes to the subclass's executeOperator. executeSubroutine reruns run on another
 * buffer one level deeper. The finished flag is shared by these nested runs so that endchar stops
 * them all, and execute resets it for the next charstring.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Runs Type 2 charstrings: decodes operands and hands each operator to executeOperator by name.
 */
public abstract class BaseInterpreter
{
	private static final String[] OPERATORS = {
		null, "hstem", null, "vstem", "vmoveto", "rlineto", "hlineto", "vlineto",
		"rrcurveto", null, "callsubr", "return", null, null, "endchar", null,
		null, null, "hstemhm", "hintmask", "cntrmask", "rmoveto", "hmoveto", "vstemhm",
		"rcurveline", "rlinecurve", "vvcurveto", "hhcurveto", null, "callgsubr", "vhcurveto", "hvcurveto"
	};

	private static final String[] ESCAPED_OPERATORS = {
		null, null, null, "and", "or", "not", null, null,
		null, "abs", "add", "sub", "div", null, "neg", "eq",
		null, null, "drop", null, "put", "get", "ifelse", "random",
		"mul", null, "sqrt", "dup", "exch", "index", "roll", null,
		null, null, "hflex", "flex", "hflex1", "flex1"
	};

	/**
	 * Caps the nesting of executeSubroutine. Ten levels run, and the eleventh nested call is
	 * refused with an error.
	 */
	private static final int MAX_DEPTH = 10;

	private InterpreterContext context;
	private InterpreterState state = new InterpreterState();
	private OperandStack stack = new OperandStack();
	private ArrayList<String> errors = new ArrayList<String>();
	private boolean finished;
	private int depth;

	protected BaseInterpreter(InterpreterContext context)
	{
		this.context = context;
	}

	public InterpreterContext getContext()
	{
		return context;
	}

	public InterpreterState getState()
	{
		return state;
	}

	public OperandStack getStack()
	{
		return stack;
	}

	/**
	 *  Problems met while running; a faulty operator is reported here and skipped.
	 */
	public ArrayList<String> getErrors()
	{
		return errors;
	}

	public abstract void executeOperator(String opcode);

	/**
	 *  Runs a Type 2 charstring.
	 */
	public void execute(byte[] charString)
	{
		finished = false;
		run(charString, 0, charString.length);
	}

	/**
	 *  Runs a subroutine up to its return; an endchar in it ends the whole charstring.
	 */
	public void executeSubroutine(CharStringBuffer buffer)
	{
		if (depth >= MAX_DEPTH)
		{
			errors.add("Subroutines nest too deep.");
			return;
		}
		depth++;
		try
		{
			run(buffer.getData(), buffer.getOffset(), buffer.getLength());
		}
		finally
		{
			// The finally block keeps depth balanced even if operator code throws, so later
			// subroutine calls are not refused wrongly.
			depth--;
		}
	}

	private void run(byte[] data, int offset, int length)
	{
		int end = offset + length;
		int i = offset;
		while (i < end && !finished)
		{
			int b0 = data[i++] & 0xFF;
			// Bytes 28 and 32 to 255 are operands, and every other value below 32 is an operator.
			// That keeps the 32-entry OPERATORS table indexed in range.
			if (b0 >= 32 || b0 == 28)
			{
				if (b0 == 28)
				{
					// Example: the bytes 0xFF 0x38 after 28 form 0xFF38, which cast to short is
					// -200.
					stack.push((short)(((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF)));
					i += 2;
				}
				else if (b0 <= 246)
				{
					// Single-byte numbers: 139 encodes 0, 32 encodes -107 and 246 encodes 107.
					stack.push(b0 - 139);
				}
				else if (b0 <= 250)
				{
					// Example: 247 then 0 gives 108, and 250 then 255 gives 3*256 + 255 + 108 =
					// 1131.
					stack.push((b0 - 247) * 256 + (data[i++] & 0xFF) + 108);
				}
				else if (b0 <= 254)
				{
					// Mirrors the positive case: 251 then 0 gives -108.
					stack.push(-(b0 - 251) * 256 - (data[i++] & 0xFF) - 108);
				}
				else
				{
					int fixed = ((data[i] & 0xFF) << 24) | ((data[i + 1] & 0xFF) << 16) | ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
					// Byte 255 starts a signed 16.16 value, so 0x00018000 gives 1.5.
					stack.push(fixed / 65536.0);
					i += 4;
				}
				continue;
			}
			String name;
			if (b0 == 12)
			{
				// Escape byte 12 uses the next byte to index ESCAPED_OPERATORS. At the end of the
				// data it reads 0, which names no operator.
				int b1 = i < end ? data[i++] & 0xFF : 0;
				name = b1 < ESCAPED_OPERATORS.length ? ESCAPED_OPERATORS[b1] : null;
			}
			else
			{
				name = OPERATORS[b0];
			}
			if (name == null)
			{
				errors.add("Unknown charstring operator " + b0 + ".");
				// Clearing the stack stops operands meant for the unknown operator from reaching
				// the next one.
				stack.clear();
				continue;
			}
			if ("return".equals(name))
			{
				// Ends only the innermost run. An enclosing run keeps going after this returns.
				return;
			}
			executeOperator(name);
			if ("endchar".equals(name))
			{
				// Set after executeOperator, so the subclass handles endchar before all runs stop.
				finished = true;
			}
			else if ("hintmask".equals(name) || "cntrmask".equals(name))
			{
				// the operator leaves the number of mask bytes that follow it
				i += (int)stack.pop();
			}
		}
	}
}
