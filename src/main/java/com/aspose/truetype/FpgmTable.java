/*
 * Exposes the raw font program bytes held by RawTable. getInstructions splits them into
 * instructions by walking the opcodes and stepping over the inline data of the push instructions.
 */
package com.aspose.truetype;

/**
 *  'fpgm': font program, the function definitions of the hinting programs.
 */
public class FpgmTable extends RawTable
{
	FpgmTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	FpgmTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 *  Offset of each instruction of the program.
	 */
	public java.util.List<Integer> getInstructions()
	{
		java.util.List<Integer> result = new java.util.ArrayList<Integer>();
		// i always lands on an opcode. A count that runs past the end leaves i beyond data.length,
		// which ends the loop.
		int i = 0;
		while (data != null && i < data.length)
		{
			result.add(i);
			int op = data[i] & 0xFF;
			i++;
			// NPUSHB (0x40) and NPUSHW (0x41) take a count byte, then that many bytes or words.
			// For example, 0x41 with count 3 skips 1 + 6 bytes.
			if (op == 0x40 && i < data.length)
			{
				i += 1 + (data[i] & 0xFF);
			}
			else if (op == 0x41 && i < data.length)
			{
				i += 1 + 2 * (data[i] & 0xFF);
			}
			else if (op >= 0xB0 && op <= 0xB7)
			{
				// PUSHB[n] carries op - 0xAF bytes and PUSHW[n] carries 2 * (op - 0xB7) bytes. For
				// example, 0xB2 skips 3 bytes and 0xB9 skips 4.
				i += op - 0xAF;
			}
			else if (op >= 0xB8 && op <= 0xBF)
			{
				i += 2 * (op - 0xB7);
			}
		}
		return result;
	}
}
