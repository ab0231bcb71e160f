/*
 * Sends each declaration to the style of the rule given at construction.
 */
package com.aspose.css.io;

import com.aspose.css.core.CssStyleRule;

/**
 * Puts declarations into the style of one rule.
 */
final class RulePropertyHandler implements PropertyHandler
{
	private final CssStyleRule rule;

	RulePropertyHandler(CssStyleRule rule)
	{
		this.rule = rule;
	}

	@Override
	public void property(String name, LexicalUnit value, boolean important)
	{
		// Fetches the rule's style on every call, so each declaration lands in whatever getStyle
		// returns then.
		rule.getStyle().setProperty(name, value, important);
	}
}
