/*
 * Null-aware equality for w values: two nulls are equal, and one null against a non-null is not
 * equal.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * The style a text run shares with the runs of its line.
 */
public class w {

	/** Whether both are absent or equal. */
	public static boolean do__3(w first, w second) {
		return first == null ? second == null : first.equals(second);
	}
}
