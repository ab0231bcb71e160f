/*
 * An immutable pair of floats, key and length, plus a static test that treats two boundaries as
 * lined up when they differ by at most the tolerance.
 */
package com.aspose.pageconvert.spans;

/**
 * The extents of a span: across its run (the key) and along it (the length).
 */
public class Distances
{
	/** Boundaries closer than this line up. */
	private static final float tolerance = 1.0f;

	private final float key;
	private final float length;

	public Distances(float key, float length)
	{
		this.key = key;
		this.length = length;
	}

	public final float getKey()
	{
		return key;
	}

	public final float getLength()
	{
		return length;
	}

	public static boolean allWithin(float first, float second)
	{
		// The test is inclusive: 3.0 and 4.0 differ by exactly 1.0 and count as lined up, while
		// 3.0 and 4.01 do not.
		return Math.abs(first - second) <= tolerance;
	}
}
