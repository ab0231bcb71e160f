package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelFinisher;

/**
 Walks an area tile by tile. The whole area is one tile, since the pixel buffers take each block as
 a complete source image.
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
			finisher.finish(area.copy());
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
