/*
 * Turns one media query tree into a MediaQuery: leaf children are words giving the restrictor and
 * media type, other children become feature strings, and a query with neither type nor features
 * gives null.
 */
package com.aspose.css.io;

import com.aspose.css.core.system.MediaQuery;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.text.TextBuilder;
import org.antlr.runtime.tree.Tree;

import java.util.Locale;

/**
 * Reads a media query node: identifiers (restrictor, media type, "and") and feature nodes whose
 * first child is the feature name and the rest its value.
 */
final class TextElement
{
	MediaQuery parseMediaQuery(Tree query)
	{
		String restrictor = null;
		String mediaType = null;
		List<String> expressions = new List<String>();
		for (int i = 0; i < query.getChildCount(); i++)
		{
			Tree child = query.getChild(i);
			// A leaf is a word: only position 0 may be "only" or "not", "and" after it is dropped,
			// the first other word before any feature is the media type, and any further word
			// throws SyntaxException.
			if (child.getChildCount() == 0)
			{
				String word = child.getText().toLowerCase(Locale.ROOT);
				if (i == 0 && (word.equals("only") || word.equals("not")))
					restrictor = word;
				else if (word.equals("and") && i > 0)
					continue;
				else if (mediaType == null && expressions.size() == 0)
					mediaType = word;
				else
					throw new SyntaxException(query.toStringTree());
				continue;
			}
			// The name is lowercased but values are kept as written; e.g. children min-width and
			// 600px give "(min-width: 600px)", and a lone name gives "(color)".
			TextBuilder feature = new TextBuilder();
			feature.append('(').append(child.getChild(0).getText().toLowerCase(Locale.ROOT));
			for (int j = 1; j < child.getChildCount(); j++)
				feature.append(j == 1 ? ": " : " ").append(child.getChild(j).getText());
			expressions.addItem(feature.append(')').toString());
		}
		// E.g. a query of just "not" sets only the restrictor and so returns null.
		if (mediaType == null && expressions.size() == 0)
			return null;
		return new MediaQuery(restrictor, mediaType, expressions);
	}
}
