/*
 * Calls a PixelFinisher for parts of an area. process and encode hand on the whole area once as a
 * copy and skip an empty one, while encodeInterlaced hands on one-row regions.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelFinisher;

/**
 Walks an area tile by tile. The whole area is one tile, since the pixel buffers take each block as
 a complete source image; an interlaced walk hands on one row at a time.
*/
public final class LzwEncoder
{
	private LzwEncoder()
	{
	}

	public static void process(GifBlockInfo area, PixelFinisher finisher)
	{
		if (!area.isEmpty())
		{
			// A copy is handed on, so the finisher does not receive the caller's own rectangle.
			finisher.finish(area.copy());
		}
	}

	/**
	 Hands on the rows in GIF interlace order: every 8th row from 0, every 8th from 4, every 4th
	 from 2, then every 2nd from 1.
	*/
	public static void encodeInterlaced(GifBlockInfo area, int width, int height, PixelFinisher finisher)
	{
		// Example for 10 rows: pass 0 gives rows 0 and 8, pass 1 row 4, pass 2 rows 2 and 6, and
		// pass 3 rows 1, 3, 5, 7 and 9. Each row comes once, offset from the area's top.
		int[] starts = {0, 4, 2, 1};
		int[] steps = {8, 8, 4, 2};
		for (int pass = 0; pass < 4; pass++)
		{
			for (int y = starts[pass]; y < area.getHeight(); y += steps[pass])
			{
				finisher.copyRegion(new GifBlockInfo(area.getLeft(), area.getTop() + y, area.getWidth(), 1));
			}
		}
	}

	public static void encode(GifBlockInfo area, PixelFinisher finisher)
	{
		if (!area.isEmpty())
		{
			finisher.copyRegion(area.copy());
		}
	}
}
