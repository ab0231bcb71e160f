/*
 * Holds the groups of one match, indexed by number, with group 0 being the match itself. Numbers
 * out of range, whether negative or too large, return Group.EMPTY instead of throwing.
 */
package com.aspose.slides.ms.system.text.regex;

/**
 * The groups of a match by number. A number the expression does not have gives an unsuccessful
 * group.
 */
public class GroupCollection {

	private final Group[] groups;

	GroupCollection(Group[] groups) {
		this.groups = groups;
	}

	public Group get(int number) {
		return number >= 0 && number < groups.length ? groups[number] : Group.EMPTY;
	}

	public Group do__2(int number) {
		return get(number);
	}

	public int do__3() {
		// The count includes group 0, so an expression with two groups gives 3.
		return groups.length;
	}
}
