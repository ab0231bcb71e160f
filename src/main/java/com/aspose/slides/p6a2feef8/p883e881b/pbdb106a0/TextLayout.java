/*
 * Holds per-character advances and offsets in two parallel arrays. Builder gathers them one call
 * at a time, and build copies the lists into arrays; the nested reader a exposes the count and the
 * values at an index.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.List;

/**
 * The placement of the single characters of a text run: the advance of each and its offset
 * from where the previous one ended.
 */
public class TextLayout {

	private final float[] advances;
	private final float[] offsets;

	/**
	 * The reader a takes its count from advances and indexes offsets with the same index, so both
	 * arrays must be at least that long.
	 */
	public TextLayout(float[] advances, float[] offsets) {
		this.advances = advances;
		this.offsets = offsets;
	}

	/** Collects the placement character by character. */
	public static class Builder {

		private final List<Float> advances = new List<Float>();
		private final List<Float> offsets = new List<Float>();

		/** Adds a character: its advance and its offset from where the previous one ended. */
		public void addGlyph(Object glyph, float advance, float offset, float rise) {
			advances.addItem(advance);
			offsets.addItem(offset);
		}

		public TextLayout build() {
			float[] advanceValues = new float[advances.size()];
			float[] offsetValues = new float[offsets.size()];
			// addGlyph grows both lists together, so one loop over the advance count fills both
			// arrays.
			for (int i = 0; i < advanceValues.length; i++) {
				advanceValues[i] = advances.get_Item(i);
				offsetValues[i] = offsets.get_Item(i);
			}
			return new TextLayout(advanceValues, offsetValues);
		}
	}

	/** Reads the placement character by character. */
	public static class a {

		private final TextLayout positions;

		public a(TextLayout positions) {
			this.positions = positions;
		}

		public int do__2() {
			return positions.advances.length;
		}

		public float do__3(int index) {
			return positions.advances[index];
		}

		public float if__2(int index) {
			return positions.offsets[index];
		}
	}
}
