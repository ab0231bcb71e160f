/*
 * Converts the image to premultiplied float ARGB, runs the kernel along rows and then along
 * columns, and converts back by dividing out alpha. Callers build the kernel with createKernel and
 * pass it to apply. The kernel length sets how far the blur reaches, and pixels beyond an edge
 * repeat the border pixel.
 */
package com.aspose.svg.imaging.render;

import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * A Gaussian blur, applied as a horizontal and then a vertical pass of one kernel.
 */
public final class BlurFilter
{
	private BlurFilter()
	{
	}

	/** The normalized Gaussian weights of size taps (odd) for the standard deviation. */
	public static float[] createKernel(int size, float deviation)
	{
		float[] kernel = new float[size];
		// Integer division puts center in the middle tap when size is odd; size 5 gives distances
		// -2 to 2.
		int center = size / 2;
		float sum = 0;
		for (int i = 0; i < size; i++)
		{
			float distance = i - center;
			kernel[i] = (float)Math.exp(-distance * distance / (2 * deviation * deviation));
			sum += kernel[i];
		}
		for (int i = 0; i < size; i++)
		{
			// Dividing by the sum makes the weights add up to 1, so a flat image stays flat. Size
			// 3 with deviation 1 gives raw weights 0.6065, 1, 0.6065, which normalize to about
			// 0.274, 0.452, 0.274.
			kernel[i] /= sum;
		}
		return kernel;
	}

	/** A blurred copy of the image, its alpha scaled by opacity. */
	public static Bitmap apply(Bitmap source, float[] kernel, float opacity)
	{
		int width = source.getWidth();
		int height = source.getHeight();
		float[][] pixels = new float[width * height][];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int argb = source.getPixel(x, y).toArgb();
				// Color is premultiplied by alpha so that transparent pixels do not bleed color: a
				// fully transparent red pixel contributes 0 to every channel.
				float alpha = (argb >>> 24) / 255f;
				pixels[y * width + x] = new float[] {alpha, ((argb >> 16) & 0xff) * alpha, ((argb >> 8) & 0xff) * alpha, (argb & 0xff) * alpha};
			}
		}
		// stepX = 1 runs along rows and stepY = 1 along columns. Two one-dimensional Gaussian
		// passes give the two-dimensional blur.
		pixels = pass(pixels, width, height, kernel, 1, 0);
		pixels = pass(pixels, width, height, kernel, 0, 1);
		Bitmap result = new Bitmap(width, height, 2498570);
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				float[] p = pixels[y * width + x];
				// Alpha is capped at 1 before opacity is applied. Full alpha with opacity 0.5
				// gives round(127.5) = 128.
				int alpha = Math.round(Math.min(1, p[0]) * opacity * 255);
				// Zero alpha cannot be un-premultiplied, so such pixels become transparent black.
				if (p[0] <= 0)
				{
					result.setPixel(x, y, Color.fromArgb(0, 0, 0, 0));
					continue;
				}
				// Dividing by alpha restores straight color; p = (0.5, 100, 0, 0) gives red 200.
				result.setPixel(x, y, Color.fromArgb(alpha, clamp(p[1] / p[0]), clamp(p[2] / p[0]), clamp(p[3] / p[0])));
			}
		}
		return result;
	}

	private static float[][] pass(float[][] pixels, int width, int height, float[] kernel, int stepX, int stepY)
	{
		float[][] result = new float[pixels.length][];
		int center = kernel.length / 2;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				float[] sum = new float[4];
				for (int k = 0; k < kernel.length; k++)
				{
					// Clamping to the image reuses the border pixel for taps that fall outside it.
					int sx = Math.min(width - 1, Math.max(0, x + (k - center) * stepX));
					int sy = Math.min(height - 1, Math.max(0, y + (k - center) * stepY));
					float[] p = pixels[sy * width + sx];
					for (int c = 0; c < 4; c++)
					{
						sum[c] += p[c] * kernel[k];
					}
				}
				result[y * width + x] = sum;
			}
		}
		return result;
	}

	private static int clamp(float value)
	{
		// Rounds, then clamps the result into 0 to 255.
		return Math.max(0, Math.min(255, Math.round(value)));
	}
}
