/*
 * Holds an immutable minimum, optimum and maximum, and every operation returns a new instance, or
 * this one when nothing changes. Many accessors are aliases that read the same three fields. The
 * arithmetic works component by component in plain int, so large sums and products wrap, and
 * nothing checks that the minimum is at most the optimum and the optimum at most the maximum.
 */
package com.aspose.fo.traits;

/**
 * A length with a minimum, an optimum and a maximum, in millipoints.
 */
public class SpaceRange {
	/**
	 * Instances never change, so this one constant can be shared wherever a zero range is needed.
	 */
	public static final SpaceRange ZERO = new SpaceRange(0, 0, 0);

	private final int min;
	private final int opt;
	private final int max;

	/**
	 * Takes the three values as given, with no ordering check.
	 */
	public SpaceRange(int min, int opt, int max) {
		this.min = min;
		this.opt = opt;
		this.max = max;
	}

	public static SpaceRange of(int length) {
		return new SpaceRange(length, length, length);
	}

	public static SpaceRange of(int min, int opt, int max) {
		return new SpaceRange(min, opt, max);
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

	public final int getMinimum() {
		return min;
	}

	public final int getOptimum() {
		return opt;
	}

	public final int getMaximum() {
		return max;
	}

	public final int getBase() {
		return opt;
	}

	/**
	 * How far the length may stretch: max - opt.
	 */
	public final int getPositiveScale() {
		return max - opt;
	}

	/**
	 * How far the length may shrink: opt - min.
	 */
	public final int getNegativeScale() {
		return opt - min;
	}

	public final int getStretch() {
		return getPositiveScale();
	}

	public final int getShrink() {
		return getNegativeScale();
	}

	/**
	 * The range the given number of times over.
	 */
	public final SpaceRange mult(int factor) {
		// Multiplying (1000, 2000, 3000) by 2 gives (2000, 4000, 6000); a negative factor makes
		// the minimum the largest value.
		return new SpaceRange(min * factor, opt * factor, max * factor);
	}

	public final boolean byte__2() {
		return isExplicit();
	}

	public final SpaceRange plus(SpaceRange other) {
		// Adds component by component: (1000, 2000, 3000) plus (0, 500, 1000) gives (1000, 2500,
		// 4000).
		return new SpaceRange(min + other.min, opt + other.opt, max + other.max);
	}

	/**
	 * True for a fixed length: minimum, optimum and maximum are the same.
	 */
	public final boolean isExplicit() {
		return min == opt && opt == max;
	}

	public final int[] getValues() {
		// A new array on each call, so changing it leaves the range as it was.
		return new int[] { min, opt, max };
	}

	/**
	 * Adds the same length to the minimum, optimum and maximum.
	 */
	public final SpaceRange plusWidth(int width) {
		return new SpaceRange(min + width, opt + width, max + width);
	}

	/**
	 * Only the minimum moves, so the stretch stays the same and the shrink grows by the length.
	 */
	public final SpaceRange subtractMin(int length) {
		return new SpaceRange(min - length, opt, max);
	}

	/**
	 * Only the optimum moves, so the stretch grows and the shrink falls by the length.
	 */
	public final SpaceRange subtractOpt(int length) {
		return new SpaceRange(min, opt - length, max);
	}

	public final int getFirst() {
		return min;
	}

	public final int getSecond() {
		return opt;
	}

	public final int getThird() {
		return max;
	}

	public final SpaceRange withFirst(int min) {
		return new SpaceRange(min, opt, max);
	}

	public final SpaceRange withSecond(int opt) {
		return new SpaceRange(min, opt, max);
	}

	public final SpaceRange withThird(int max) {
		return new SpaceRange(min, opt, max);
	}

	@Override
	public boolean equals(Object obj) {
		// A null argument or an object of any other type is unequal.
		if (!(obj instanceof SpaceRange)) {
			return false;
		}
		SpaceRange other = (SpaceRange) obj;
		return min == other.min && opt == other.opt && max == other.max;
	}

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, so equal ranges hash alike.
		return (min * 31 + opt) * 31 + max;
	}

	public final SpaceRange withMin(int length) {
		return withFirst(length);
	}

	public final SpaceRange withMax(int length) {
		return withThird(length);
	}

	/**
	 * The widest the content can be: its maximum.
	 */
	public final int getWidth() {
		return max;
	}

	/**
	 * The narrowest the content can be: its minimum.
	 */
	public final int getHeight() {
		return min;
	}

	/**
	 * The range of content followed on the same line by content as wide as the length: the
	 * optimum and maximum grow by it.
	 */
	public final SpaceRange add(int length) {
		// (1000, 2000, 3000) with 500 added gives (1000, 2500, 3500); the minimum stays where it
		// was.
		return new SpaceRange(min, opt + length, max + length);
	}

	/**
	 * The range with its minimum raised to the length where that is larger.
	 */
	public final SpaceRange max(int length) {
		// Raising (1000, 2000, 3000) to 2500 gives (2500, 2500, 3000); a length of 1000 or less
		// returns this same instance.
		return length > min ? new SpaceRange(length, Math.max(opt, length), Math.max(max, length)) : this;
	}

	public static SpaceRange ofLength(int length) {
		return of(length);
	}

	public static SpaceRange do__3(int length) {
		return of(length);
	}

	public final int if__2() {
		return opt;
	}

	public final int do__4() {
		return min;
	}

	public final int for_() {
		return max;
	}

	public final SpaceRange char_(int length) {
		return max(length);
	}

	/**
	 * The range with its maximum raised to the length where that is larger.
	 */
	public final SpaceRange else_(int length) {
		// A length of 4000 on (1000, 2000, 3000) gives (1000, 2000, 4000); a length of 3000 or
		// less returns this same instance.
		return length > max ? new SpaceRange(min, opt, length) : this;
	}

	public final int startOffset() {
		return opt;
	}

	public final int endOffset() {
		return max;
	}

	public final int startIndex() {
		return getStretch();
	}

	public final int endIndex() {
		return getShrink();
	}
}
