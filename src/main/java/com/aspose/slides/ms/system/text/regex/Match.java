/*
 * Copies the current match of a java.util.regex.Matcher into a Match and its groups, so later find
 * calls on the same matcher do not change it. Match.EMPTY stands for no match and lists only
 * itself as group 0.
 */
package com.aspose.slides.ms.system.text.regex;

import java.util.regex.Matcher;

/**
 * One match of a regular expression, with its groups; group 0 is the whole match.
 */
public class Match extends Group {

	static final Match EMPTY = new Match();

	private final GroupCollection groups;

	private Match() {
		super(false, 0, "");
		groups = new GroupCollection(new Group[] { this });
	}

	Match(Matcher matcher, String input) {
		super(true, matcher.start(), matcher.group());
		Group[] found = new Group[matcher.groupCount() + 1];
		found[0] = this;
		for (int i = 1; i < found.length; i++) {
			// A negative start means the group took no part in the match, so the shared empty
			// group is used.
			found[i] = matcher.start(i) < 0 ? Group.EMPTY : new Group(true, matcher.start(i), matcher.group(i));
		}
		groups = new GroupCollection(found);
	}

	public GroupCollection getGroups() {
		return groups;
	}

	public GroupCollection case_() {
		return groups;
	}
}
