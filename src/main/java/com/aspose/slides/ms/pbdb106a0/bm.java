/*
 * Supplies the new-line text, always a single "\n" whatever the platform's own separator.
 */
package com.aspose.slides.ms.pbdb106a0;

public final class bm {

	private bm() {
	}

	/**
	 * The line break written for a new line.
	 */
	public static String case_() {
		return "\n";
	}
}
