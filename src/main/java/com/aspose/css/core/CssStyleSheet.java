/*
 * Represents a parsed style sheet. Its title and media are fixed at construction, its engine and
 * owner node come later through initialize, and its href comes through setHref. addRule appends a
 * rule and then attach points that rule back at this sheet, along with every rule nested in a
 * media rule, so getParentStyleSheet works at any depth.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.engine.CssEngine;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * A parsed style sheet: its rules, media and where it came from.
 */
public class CssStyleSheet implements StyleSheet
{
	private final String title;
	private final String media;
	private final CssRuleList rules = new CssRuleList();
	private String href;
	private CssEngine context;
	private XmlElementNode ownerNode;

	public CssStyleSheet(String title, String media)
	{
		this.title = title;
		this.media = media;
	}

	/**
	 * Binds the sheet to the engine it was parsed for and to the node that owns it (null for
	 * sheets that no node owns).
	 */
	public final void initialize(CssEngine context, XmlElementNode ownerNode)
	{
		// Until initialize runs, getContext and getOwnerNode return null.
		this.context = context;
		this.ownerNode = ownerNode;
	}

	public final CssEngine getContext()
	{
		return context;
	}

	public final XmlElementNode getOwnerNode()
	{
		return ownerNode;
	}

	public final String getTitle()
	{
		return title;
	}

	public final String getMedia()
	{
		return media;
	}

	@Override
	public final String getHref()
	{
		return href;
	}

	public final void setHref(String value)
	{
		href = value;
	}

	public final CssRuleList getRules()
	{
		return rules;
	}

	public final void addRule(CssRule rule)
	{
		rules.add(rule);
		attach(rule, this);
	}

	/**
	 * Rule types are tested one by one because each keeps its own package-private setter; a rule
	 * of any other type is left without a parent.
	 */
	static void attach(CssRule rule, StyleSheet sheet)
	{
		if (rule instanceof CssStyleRule)
			((CssStyleRule)rule).setParentStyleSheet(sheet);
		else if (rule instanceof CssPageRule)
			((CssPageRule)rule).setParentStyleSheet(sheet);
		else if (rule instanceof CssFontFaceRule)
			((CssFontFaceRule)rule).setParentStyleSheet(sheet);
		else if (rule instanceof CssImportRule)
			((CssImportRule)rule).setParentStyleSheet(sheet);
		else if (rule instanceof CssUnknownRule)
			((CssUnknownRule)rule).setParentStyleSheet(sheet);
		else if (rule instanceof CssMediaRule)
		{
			CssMediaRule mediaRule = (CssMediaRule)rule;
			mediaRule.setParentStyleSheet(sheet);
			// Recurses so that rules inside nested media rules also get the top-level sheet, not
			// the media rule, as their parent.
			for (CssRule child : mediaRule.getRules())
				attach(child, sheet);
		}
	}
}
