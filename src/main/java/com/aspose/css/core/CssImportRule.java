/*
 * Records an @import rule: the target address and media list are fixed at construction, and the
 * loaded sheet is set afterwards by whatever fetches it. getCssText rebuilds the rule text with
 * the comma-joined media formatting from CssMediaRule.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.slides.Collections.Generic.List;

/**
 * An @import rule and the sheet it loaded (null when nothing was loaded).
 */
public class CssImportRule implements CssRule
{
	private StyleSheet parentStyleSheet;
	private final String href;
	private final List<MediaQuery> media;
	private CssStyleSheet styleSheet;

	public CssImportRule(String href, List<MediaQuery> media)
	{
		this.href = href;
		this.media = media;
	}

	@Override
	public int getType()
	{
		// 3 is the DOM Level 2 code for an import rule.
		return 3;
	}

	public final String getHref()
	{
		return href;
	}

	public final List<MediaQuery> getMedia()
	{
		return media;
	}

	public final CssStyleSheet getStyleSheet()
	{
		return styleSheet;
	}

	public final void setStyleSheet(CssStyleSheet value)
	{
		styleSheet = value;
	}

	@Override
	public String getCssText()
	{
		String mediaText = CssMediaRule.mediaText(media);
		// The media part and its leading space appear only when the list gives text; for href
		// a.css and a query printing as print the result is @import url("a.css") print; and with
		// an empty list @import url("a.css");.
		return "@import url(\"" + href + "\")" + (mediaText.length() == 0 ? "" : " " + mediaText) + ";";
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
