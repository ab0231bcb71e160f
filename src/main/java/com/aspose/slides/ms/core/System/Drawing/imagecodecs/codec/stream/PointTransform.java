/*
 * Rotates or flips the image only when the range from index to index + pointCount - 1 includes
 * frame 0; for example, index 0 with count 1 applies it and index 1 does not.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 Applies a rotate/flip action to a range of frames of an image; a single-frame image has frame 0 only.
*/
public final class PointTransform
{
	private PointTransform()
	{
	}

	public static void apply(ImageBase image, int index, int pointCount, int action)
	{
		if (index <= 0 && index + pointCount > 0)
		{
			image.rotateFlip(action);
		}
	}
}
