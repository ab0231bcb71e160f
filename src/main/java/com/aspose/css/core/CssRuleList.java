/*
 * Wraps an ArrayList of rules: reading is public, while appending is package-private, so rules
 * enter only through code in this package.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The rules of a style sheet or of a grouping rule, in source order.
 */
public class CssRuleList implements Iterable<CssRule>
{
	private final ArrayList<CssRule> rules = new ArrayList<CssRule>();

	public final int getLength()
	{
		return rules.size();
	}

	public final CssRule item(int index)
	{
		// A negative index or one past the end gives null instead of throwing.
		return index >= 0 && index < rules.size() ? rules.get(index) : null;
	}

	final void add(CssRule rule)
	{
		rules.add(rule);
	}

	@Override
	public final Iterator<CssRule> iterator()
	{
		return rules.iterator();
	}
}
