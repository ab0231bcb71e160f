/*
 * Keeps a fixed array of ARGB entries, offers several index accessors and a nearest-color search.
 * The array is stored as given, while getEntries hands out a copy.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

/**
 A palette of ARGB colors.
*/
public class ColorPalette
{
	private final int[] entries;

	public ColorPalette(int[] entries)
	{
		this.entries = entries;
	}

	public int getEntriesCount()
	{
		return entries.length;
	}

	public int getEntryCount()
	{
		return entries.length;
	}

	/**
	 Gets a copy of the entries.
	*/
	public int[] getEntries()
	{
		return entries.clone();
	}

	public int getArgbColor(int index)
	{
		return entries[index];
	}

	public int getArgb(int index)
	{
		return entries[index];
	}

	public int get(int index)
	{
		return entries[index];
	}

	public int indexOf(int argb)
	{
		return getNearestIndex(argb);
	}

	/**
	 Returns the index of the entry nearest to the color, by the sum of squared channel distances.
	*/
	public int getNearestIndex(int argb)
	{
		// Each of the four bytes, alpha included, adds its squared difference: 0xFF102030 against
		// 0xFF100030 differs only in green by 32, giving 1024. Ties keep the lower index, and an
		// empty palette returns 0.
		int best = 0;
		long bestDistance = Long.MAX_VALUE;
		for (int i = 0; i < entries.length; i++)
		{
			long distance = 0;
			for (int shift = 0; shift < 32; shift += 8)
			{
				int d = ((argb >> shift) & 0xff) - ((entries[i] >> shift) & 0xff);
				distance += d * d;
			}

			if (distance < bestDistance)
			{
				bestDistance = distance;
				best = i;
			}
		}

		return best;
	}
}
