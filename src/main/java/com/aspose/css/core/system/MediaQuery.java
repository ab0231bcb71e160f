/*
 * Holds one parsed media query and tests it against a device's media type. The static overload ORs
 * that test over a list, and getMediaText writes the query back out as text. The fields are set
 * once, and the constructor keeps the passed expression list itself rather than a copy.
 */
package com.aspose.css.core.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.text.TextBuilder;

/**
 * One media query: an optional restrictor ("only" or "not"), a media type (null when only features
 * are given) and the feature expressions, each as its CSS text.
 */
public class MediaQuery
{
	private final String restrictor;
	private final String mediaType;
	private final List<String> expressions;

	public MediaQuery(String restrictor, String mediaType, List<String> expressions)
	{
		this.restrictor = restrictor;
		this.mediaType = mediaType;
		this.expressions = expressions;
	}

	public final String getRestrictor()
	{
		return restrictor;
	}

	public final String getMediaType()
	{
		return mediaType;
	}

	public final List<String> getExpressions()
	{
		return expressions;
	}

	/**
	 * Whether the query holds for a device of the given media type. A query without a type means
	 * "all"; feature expressions are not evaluated.
	 */
	public final boolean matches(String deviceType)
	{
		// The type test ignores case: with type "print", a device of "PRINT" matches and one of
		// "screen" does not.
		boolean result = mediaType == null || "all".equalsIgnoreCase(mediaType) || mediaType.equalsIgnoreCase(deviceType);
		// A "not" restrictor inverts the result, so "not print" matches "screen"; "only" leaves
		// the result as it is.
		return "not".equalsIgnoreCase(restrictor) ? !result : result;
	}

	/**
	 * Whether any query of the list holds for the device's media type.
	 */
	public static boolean matches(List<MediaQuery> media, String deviceType)
	{
		for (int i = 0; i < media.size(); i++)
		{
			if (media.get_Item(i).matches(deviceType))
				return true;
		}
		// An empty list matches nothing.
		return false;
	}

	public final String getMediaText()
	{
		TextBuilder text = new TextBuilder();
		if (restrictor != null)
			text.append(restrictor).append(' ');
		if (mediaType != null)
			text.append(mediaType);
		for (int i = 0; i < expressions.size(); i++)
		{
			// " and " goes before every expression except the first one of a query with no type,
			// giving "screen and A" but "A and B".
			if (mediaType != null || i > 0)
				text.append(" and ");
			text.append(expressions.get_Item(i));
		}
		return text.toString();
	}

	@Override
	public String toString()
	{
		return getMediaText();
	}
}
