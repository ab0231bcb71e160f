/*
 * Maps each pixel of an area to a palette color and passes the mapped area, unchanged in size, to
 * the target source. The palette is supplied or, when null, built as an evenly spaced opaque gray
 * ramp; the area's pixels are expected row-major at area width.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.dithering;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;

/**
 Reduces the pixels it receives to the colors of a palette and hands them on. Method 0 takes the
 nearest color; method 1 spreads the error to the neighbours (Floyd-Steinberg).
*/
public class DitherSource implements PixelSource
{
	private final int method;
	private final ColorPalette palette;
	private final PixelSource target;

	private DitherSource(int method, ColorPalette palette, PixelSource target)
	{
		this.method = method;
		this.palette = palette;
		this.target = target;
	}

	/**
	 Creates the source. Without a palette, a gray palette of 2^bitsCount entries is used.
	*/
	public static DitherSource create(int method, int bitsCount, ColorPalette palette, int width, int height,
		GifBlockInfo bounds, PixelSource target)
	{
		if (palette == null)
		{
			// bitsCount is clamped to 1..8; 2 gives four grays 0, 85, 170, 255.
			int count = 1 << Math.max(1, Math.min(8, bitsCount));
			int[] entries = new int[count];
			for (int i = 0; i < count; i++)
			{
				int v = i * 255 / (count - 1);
				entries[i] = 0xff000000 | (v << 16) | (v << 8) | v;
			}

			palette = new ColorPalette(entries);
		}

		return new DitherSource(method, palette, target);
	}

	@Override
	public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end)
	{
		int width = area.getWidth();
		int height = area.getHeight();
		int[] result = new int[width * height];
		// Accumulated error per channel, in sixteenths; it stays zero for any method other than 1,
		// which gives plain nearest-color mapping.
		int[][] error = new int[3][width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int i = y * width + x;
				int argb = pixels[i];
				int[] channel = new int[3];
				for (int c = 0; c < 3; c++)
				{
					// Pending error is divided by 16 here, truncating toward zero, then the
					// channel is clamped to 0..255; c 0, 1, 2 are red, green, blue.
					channel[c] = Math.max(0, Math.min(255, ((argb >> (16 - 8 * c)) & 0xff) + error[c][i] / 16));
				}

				int wanted = (argb & 0xff000000) | (channel[0] << 16) | (channel[1] << 8) | channel[2];
				int chosen = palette.getArgbColor(palette.getNearestIndex(wanted));
				result[i] = chosen;
				if (method == 1)
				{
					for (int c = 0; c < 3; c++)
					{
						// Weights are 7 right, 3 below left, 5 below, 1 below right, out of 16;
						// channel 100 mapped to 85 gives e 15, so the right pixel gets 105, adding
						// 6 after the division.
						int e = channel[c] - ((chosen >> (16 - 8 * c)) & 0xff);
						if (x + 1 < width)
						{
							error[c][i + 1] += e * 7;
						}

						if (y + 1 < height)
						{
							if (x > 0)
							{
								error[c][i + width - 1] += e * 3;
							}

							error[c][i + width] += e * 5;
							if (x + 1 < width)
							{
								error[c][i + width + 1] += e;
							}
						}
					}
				}
			}
		}

		target.process(area, result, start, end);
	}
}
