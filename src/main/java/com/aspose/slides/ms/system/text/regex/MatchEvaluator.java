/*
 * A callback that Regex.do__13 calls once per match, in order, to get that match's replacement
 * text.
 */
package com.aspose.slides.ms.system.text.regex;

import com.aspose.slides.ms.system.Delegate;

/**
 * Gives the replacement text for a match.
 */
public abstract class MatchEvaluator extends Delegate {

	public abstract String do__3(Match match);
}
