/*
 * ANTLR token for identifiers that hands back names with CSS escapes resolved. The static helpers
 * do the same for tree nodes, first stripping the leading dot or number sign of class and hash
 * nodes. Every path ends in unescape.
 */
package com.aspose.css.css;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.tree.Tree;

/**
 * An identifier token. getValue is the name with its escapes resolved.
 */
public class IdentifierElement extends CommonToken
{
	public IdentifierElement(CharStream input, int type, int channel, int start, int stop)
	{
		super(input, type, channel, start, stop);
	}

	public final String getValue()
	{
		return unescape(getText());
	}

	public static String identifierText(Tree node)
	{
		return unescape(node.getText());
	}

	/**
	 * The name of a class selector node, without its dot.
	 */
	public static String classText(Tree node)
	{
		// Expects the text to start with the dot; an empty text makes substring throw.
		return unescape(node.getText().substring(1));
	}

	/**
	 * The name of a hash node, without its number sign.
	 */
	public static String hashText(Tree node)
	{
		return unescape(node.getText().substring(1));
	}

	/**
	 * Resolves CSS escapes: a backslash and up to six hex digits (with one following white space)
	 * give that code point; a backslash before any other character gives the character; a
	 * backslash before a line break is dropped with it.
	 */
	public static String unescape(String text)
	{
		// Text with no backslash is returned as the same string, with no copy.
		if (text.indexOf('\\') < 0)
			return text;
		StringBuilder builder = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i++);
			// A lone backslash at the very end is kept literally.
			if (c != '\\' || i == text.length())
			{
				builder.append(c);
				continue;
			}
			int start = i;
			// Reads at most six hex digits, so "\41 x" gives "Ax": the space after the escape is
			// consumed.
			while (i < text.length() && i - start < 6 && Character.digit(text.charAt(i), 16) >= 0)
				i++;
			if (i > start)
			{
				int codePoint = Integer.parseInt(text.substring(start, i), 16);
				// Zero and values above the Unicode maximum become U+FFFD.
				builder.appendCodePoint(codePoint == 0 || codePoint > Character.MAX_CODE_POINT ? 0xFFFD : codePoint);
				if (i < text.length() && " \t\n\f".indexOf(text.charAt(i)) >= 0)
					i++;
				else if (i < text.length() && text.charAt(i) == '\r')
					i += i + 1 < text.length() && text.charAt(i + 1) == '\n' ? 2 : 1;
				continue;
			}
			c = text.charAt(i++);
			// An escaped line break yields nothing, and an escaped CR LF drops both characters.
			if (c == '\r' && i < text.length() && text.charAt(i) == '\n')
				i++;
			else if (c != '\n' && c != '\f' && c != '\r')
				builder.append(c);
		}
		return builder.toString();
	}
}
