/*
 * Carries a group's outcome, start index and text. Instances are made only inside this package, by
 * Match. The shared EMPTY group stands for any group that took no part in the match, with index 0.
 */
package com.aspose.slides.ms.system.text.regex;

/**
 * The text one capturing group matched. A group that took no part in the match has the empty
 * string as value.
 */
public class Group {

	static final Group EMPTY = new Group(false, 0, "");

	private final boolean success;
	private final int index;
	private final String value;

	Group(boolean success, int index, String value) {
		this.success = success;
		this.index = index;
		this.value = value;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean new_() {
		return success;
	}

	public String getValue() {
		return value;
	}

	public String for_() {
		return value;
	}

	public int do__2() {
		return index;
	}

	public int if__2() {
		// The length of the matched text, which is 0 for an unsuccessful group.
		return value.length();
	}
}
