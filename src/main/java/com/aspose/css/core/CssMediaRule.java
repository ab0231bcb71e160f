/*
 * Groups rules under a media query list. Rules enter through addRule, which appends each one and
 * passes it to CssStyleSheet.attach with this rule's parent sheet as it is at that moment.
 * getCssText nests each child's own text inside the braces, and mediaText is the comma-joined
 * query formatter that CssImportRule also uses.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.slides.Collections.Generic.List;

/**
 * An @media rule: its media queries and the rules they guard.
 */
public class CssMediaRule implements CssRule
{
	private StyleSheet parentStyleSheet;
	private final List<MediaQuery> media;
	private final CssRuleList rules = new CssRuleList();

	public CssMediaRule(List<MediaQuery> media)
	{
		this.media = media;
	}

	@Override
	public int getType()
	{
		return 4;
	}

	public final List<MediaQuery> getMedia()
	{
		return media;
	}

	public final String getMediaText()
	{
		return mediaText(media);
	}

	public final CssRuleList getRules()
	{
		return rules;
	}

	public final void addRule(CssRule rule)
	{
		rules.add(rule);
		// Hands attach the parent sheet this rule holds at the time of the call, so whether this
		// rule's parent is set before or after its children are added decides what attach
		// receives.
		CssStyleSheet.attach(rule, parentStyleSheet);
	}

	@Override
	public String getCssText()
	{
		// With queries printing as screen and print and one child, the text reads @media screen,
		// print { followed by the child's text and then }.
		StringBuilder text = new StringBuilder("@media ").append(getMediaText()).append(" {");
		for (CssRule rule : rules)
			text.append(' ').append(rule.getCssText());
		return text.append(" }").toString();
	}

	static String mediaText(List<MediaQuery> media)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < media.size(); i++)
		{
			// A separator goes before every entry but the first, so one query gives no comma and
			// an empty list gives the empty string.
			if (i > 0)
				text.append(", ");
			text.append(media.get_Item(i).getMediaText());
		}
		return text.toString();
	}

	@Override
	public final StyleSheet getParentStyleSheet()
	{
		return parentStyleSheet;
	}

	final void setParentStyleSheet(StyleSheet value)
	{
		parentStyleSheet = value;
	}
}
