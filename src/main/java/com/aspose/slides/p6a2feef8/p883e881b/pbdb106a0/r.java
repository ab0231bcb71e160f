package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * The placement of the single characters of a text run: the advance of each and its offset
 * from where the previous one ended.
 */
public class r {

	private final float[] advances;
	private final float[] offsets;

	public r(float[] advances, float[] offsets) {
		this.advances = advances;
		this.offsets = offsets;
	}

	/** Reads the placement character by character. */
	public static class a {

		private final r positions;

		public a(r positions) {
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
