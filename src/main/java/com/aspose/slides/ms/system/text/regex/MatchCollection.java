/*
 * An iterable over the matches Regex.matches has already found; the whole list is built before
 * this object exists.
 */
package com.aspose.slides.ms.system.text.regex;

import java.util.Iterator;
import java.util.List;

/**
 * The successive matches of a regular expression in one input.
 */
public class MatchCollection implements Iterable<Match> {

	private final List<Match> matches;

	MatchCollection(List<Match> matches) {
		this.matches = matches;
	}

	@Override
	public Iterator<Match> iterator() {
		return matches.iterator();
	}
}
