/*
 * Compiles the pattern once with java.util.regex and turns each successful Matcher find into a
 * Match copy. match, matches, the evaluator replacement and the split all walk the matches from
 * left to right over one input. The options go straight to Pattern.compile, so they must be
 * Pattern flag values.
 */
package com.aspose.slides.ms.system.text.regex;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression. The options are java.util.regex.Pattern flags.
 */
public class Regex {

	private final Pattern pattern;

	public Regex(String pattern) {
		this(pattern, 0);
	}

	public Regex(String pattern, int options) {
		this.pattern = Pattern.compile(pattern, options);
	}

	/**
	 * The first match in the input, or an unsuccessful match.
	 */
	public Match match(String input) {
		Matcher matcher = pattern.matcher(input);
		// With no match, the shared Match.EMPTY is returned, never null.
		return matcher.find() ? new Match(matcher, input) : Match.EMPTY;
	}

	public Match if__2(String input) {
		return match(input);
	}

	public MatchCollection matches(String input) {
		ArrayList<Match> found = new ArrayList<Match>();
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			found.add(new Match(matcher, input));
		}
		return new MatchCollection(found);
	}

	/**
	 * Replaces every match; $n in the replacement stands for group n.
	 */
	public String replace(String input, String replacement) {
		// Backslashes are doubled so that replaceAll takes them literally while $n keeps its group
		// meaning; a replacement of a\b inserts a\b.
		return pattern.matcher(input).replaceAll(replacement.replace("\\", "\\\\"));
	}

	public String do__12(String input, MatchEvaluator evaluator) {
		return do__13(input, evaluator, -1, 0);
	}

	/**
	 * Replaces at most count matches (all when count is negative), searching from startAt, with
	 * the text the evaluator gives for each.
	 */
	public String do__13(String input, MatchEvaluator evaluator, int count, int startAt) {
		Matcher matcher = pattern.matcher(input);
		StringBuilder result = new StringBuilder();
		int previous = 0;
		int replaced = 0;
		// A count of 0 replaces nothing and returns the input. startAt resets the search to that
		// index, and the text before it is copied through unchanged.
		boolean found = count != 0 && matcher.find(startAt);
		while (found) {
			// Copies the text between the end of the previous match and the start of this one.
			result.append(input, previous, matcher.start());
			result.append(evaluator.do__3(new Match(matcher, input)));
			previous = matcher.end();
			replaced++;
			// For example, count 2 on "a1b2c3" with the pattern \d stops after replacing "1" and
			// "2", so "3" stays.
			found = (count < 0 || replaced < count) && matcher.find();
		}
		// Appends whatever follows the last replaced match.
		return result.append(input, previous, input.length()).toString();
	}

	/**
	 * Splits the input at the matches into at most count parts; captured groups are included
	 * in the result, as .NET does.
	 */
	public String[] do__4(String input, int count) {
		// A count of 1 returns the whole input. With 0 or a negative count, remaining never
		// reaches 0 as it counts down, so there is no limit.
		if (count == 1) {
			return new String[] { input };
		}
		ArrayList<String> parts = new ArrayList<String>();
		Matcher matcher = pattern.matcher(input);
		int previous = 0;
		int remaining = count - 1;
		while (remaining != 0 && matcher.find()) {
			parts.add(input.substring(previous, matcher.start()));
			for (int i = 1; i <= matcher.groupCount(); i++) {
				if (matcher.start(i) >= 0) {
					// Groups that took no part in the match are left out. Splitting "a-b" on (-)
					// gives "a", "-" and "b".
					parts.add(matcher.group(i));
				}
			}
			previous = matcher.end();
			remaining--;
		}
		// The text after the last split always ends the array, so n matches give n + 1 parts plus
		// any captured groups.
		parts.add(input.substring(previous));
		return parts.toArray(new String[parts.size()]);
	}
}
