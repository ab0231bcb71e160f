package com.aspose.fo.traits;

/**
 * A length with a minimum, an optimum and a maximum, in millipoints.
 */
public class SpaceRange {
	private final int min;
	private final int opt;
	private final int max;

	public SpaceRange(int min, int opt, int max) {
		this.min = min;
		this.opt = opt;
		this.max = max;
	}

	public final int getMin() {
		return min;
	}

	public final int getOpt() {
		return opt;
	}

	public final int getMax() {
		return max;
	}
}
