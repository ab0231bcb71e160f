/*
 * Holds a byte array and an inclusive range of it as one instruction sequence. Readers fetch bytes
 * by absolute array position between getStart and getEnd, not by an offset from start.
 */
package com.aspose.truetype;

/**
 *  TrueType instructions: a program or a function of one.
 */
public class InstructionStream
{
	private byte[] data;
	private int start;
	private int end;

	public InstructionStream(byte[] data)
	{
		// end is the last index, so an empty array gives start 0 and end -1.
		this(data, 0, data.length - 1);
	}

	/**
	 *  The instructions from start to end, both included.
	 */
	public InstructionStream(byte[] data, int start, int end)
	{
		this.data = data;
		this.start = start;
		this.end = end;
	}

	public int getStart()
	{
		return start;
	}

	public int getEnd()
	{
		return end;
	}

	public byte getByte(int position)
	{
		return data[position];
	}

	public byte[] getData()
	{
		// Returns the array itself, shared with every reader of this stream.
		return data;
	}
}
