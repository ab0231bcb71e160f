/*
 * Copies count bytes between arrays via System.arraycopy, which checks the bounds and handles
 * overlapping ranges within one array.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.runtime;

/**
 Byte array copies.
*/
public final class Buffers
{
	private Buffers()
	{
	}

	public static void blockCopy(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count)
	{
		System.arraycopy(src, srcOffset, dst, dstOffset, count);
	}
}
