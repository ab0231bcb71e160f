/*
 * An immutable integer point with value equality; copy, getLength and getDefault all return new
 * instances.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 A point of a pixel block.
*/
public class BlockSink
{
	private final int x;
	private final int y;

	public BlockSink(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public static BlockSink getDefault()
	{
		return new BlockSink(0, 0);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public BlockSink copy()
	{
		return new BlockSink(x, y);
	}

	public BlockSink getLength()
	{
		return copy();
	}

	public static boolean notEquals(BlockSink a, BlockSink b)
	{
		// a must not be null, since its equals is called.
		return !a.equals(b);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BlockSink))
		{
			return false;
		}

		BlockSink other = (BlockSink)obj;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode()
	{
		// Equal points give equal hashes: (2, 3) gives 2 × 31 + 3 = 65.
		return x * 31 + y;
	}
}
