package com.aspose.css.io;

import com.aspose.css.CssRule;
import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.core.CssImportRule;
import com.aspose.css.core.CssMediaRule;
import com.aspose.css.core.CssPageRule;
import com.aspose.css.core.CssStyleRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.core.CssUnknownRule;
import com.aspose.css.core.core.Selector;
import com.aspose.css.core.core.SelectorFactory;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.css.engine.CssEngine;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Builds a CssStyleSheet from parser events. Rules opened inside an @media rule go into it; all
 * others go into the sheet.
 */
public class DocumentHandlerImpl implements DocumentHandler
{
	private final ViewerConfigurator parser;
	private final CssEngine context;
	private final XmlElementNode ownerNode;
	private final List<CssRule> openRules = new List<CssRule>();
	private CssStyleSheet styleSheet;

	public DocumentHandlerImpl(ViewerConfigurator parser, CssEngine context, XmlElementNode ownerNode)
	{
		this.parser = parser;
		this.context = context;
		this.ownerNode = ownerNode;
	}

	public final CssStyleSheet getStyleSheet()
	{
		return styleSheet;
	}

	/**
	 * The innermost rule not yet closed by endRule, or null.
	 */
	public final CssRule getCurrentRule()
	{
		return openRules.size() == 0 ? null : openRules.get_Item(openRules.size() - 1);
	}

	@Override
	public void startDocument()
	{
		styleSheet = new CssStyleSheet(StringHelper.EMPTY, StringHelper.EMPTY);
		styleSheet.initialize(context, ownerNode);
		openRules.clear();
	}

	@Override
	public void endDocument()
	{
	}

	@Override
	public void startStyleRule()
	{
		open(new CssStyleRule(context));
	}

	@Override
	public void setSelectors(Selector[] selectors)
	{
		CssRule rule = getCurrentRule();
		if (rule instanceof CssStyleRule)
			((CssStyleRule)rule).setSelectors(selectors);
		else if (rule instanceof CssPageRule)
			((CssPageRule)rule).setSelectors(selectors);
	}

	@Override
	public void startMedia(List<MediaQuery> media)
	{
		open(new CssMediaRule(media));
	}

	@Override
	public void startImport(String href, List<MediaQuery> media)
	{
		open(new CssImportRule(href, media));
	}

	@Override
	public void importStyleSheet(CssStyleSheet sheet)
	{
		CssRule rule = getCurrentRule();
		if (rule instanceof CssImportRule)
			((CssImportRule)rule).setStyleSheet(sheet);
	}

	@Override
	public void startFontFace()
	{
		open(new CssFontFaceRule(context));
	}

	@Override
	public void startSelectorGroup()
	{
		open(new CssPageRule(context));
	}

	@Override
	public void startNamedRule(String name)
	{
		CssStyleRule rule = new CssStyleRule(context);
		rule.setSelectors(new Selector[] { SelectorFactory.getInstance().element(null, name) });
		open(rule);
	}

	@Override
	public void namespaceDeclaration(String prefix, String uri)
	{
		parser.getNamespaces().add(prefix, uri);
	}

	@Override
	public void comment(String text)
	{
		open(new CssUnknownRule(text));
	}

	@Override
	public void textRule(String text)
	{
		open(new CssUnknownRule(text));
	}

	@Override
	public void endRule()
	{
		if (openRules.size() != 0)
			openRules.removeAt(openRules.size() - 1);
	}

	@Override
	public void property(String name, LexicalUnit value, boolean important)
	{
		CssRule rule = getCurrentRule();
		if (rule instanceof CssStyleRule)
			((CssStyleRule)rule).getStyle().setProperty(name, value, important);
		else if (rule instanceof CssPageRule)
			((CssPageRule)rule).getStyle().setProperty(name, value, important);
		else if (rule instanceof CssFontFaceRule)
			((CssFontFaceRule)rule).getStyle().setProperty(name, value, important);
	}

	private void open(CssRule rule)
	{
		CssRule parent = getCurrentRule();
		if (parent instanceof CssMediaRule)
			((CssMediaRule)parent).addRule(rule);
		else
			styleSheet.addRule(rule);
		openRules.addItem(rule);
	}
}
