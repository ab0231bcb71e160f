/*
 * Pairs a string with one joining-form name per char index; the one-argument constructor gives
 * forms that are all null, as many as the text's chars.
 */
package com.aspose.truetype;

/**
 *  Text prepared for glyph lookup, with the joining form ("isol", "init", "medi", "fina") of
 *  each character, or null for none.
 */
public class ShapedText
{
	private String text;
	private String[] forms;

	public ShapedText(String text)
	{
		this(text, new String[text.length()]);
	}

	public ShapedText(String text, String[] forms)
	{
		this.text = text;
		this.forms = forms;
	}

	public String getText()
	{
		return text;
	}

	public String getForm(int index)
	{
		// The index is a char index of the text; one outside the forms array throws.
		return forms[index];
	}
}
