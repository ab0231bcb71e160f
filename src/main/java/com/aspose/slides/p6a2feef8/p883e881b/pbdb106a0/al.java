package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * A polyline segment: its points as x, y pairs.
 */
public class al extends ac {

	private final float[] points;

	public al(float[] points) {
		this.points = points;
	}

	public float[] do__7() {
		return points;
	}

	@Override
	public void do__3(o visitor) {
		visitor.do__15(this);
	}
}
