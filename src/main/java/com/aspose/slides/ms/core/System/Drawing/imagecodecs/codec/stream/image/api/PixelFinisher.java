/*
 * Its three default methods call each other in a ring of finish, copyRegion and writeBlock, so one
 * override receives calls made under any of the names.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;

/**
 Handles one tile of an area walked by the LzwEncoder. An implementation overrides one of the names.
*/
public interface PixelFinisher
{
	default void finish(GifBlockInfo area)
	{
		copyRegion(area);
	}

	default void copyRegion(GifBlockInfo rect)
	{
		writeBlock(rect);
	}

	default void writeBlock(GifBlockInfo blockInfo)
	{
		finish(blockInfo);
	}
}
