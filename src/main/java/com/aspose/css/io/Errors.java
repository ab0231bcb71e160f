package com.aspose.css.io;

import com.aspose.css.css.CssParser;
import com.aspose.slides.ms.system.StringHelper;
import org.antlr.runtime.tree.Tree;

final class Errors
{
	private Errors()
	{
	}

	static CssException invalidRule(String text)
	{
		return new CssException(StringHelper.format("Invalid rule '{0}'.", text));
	}

	static CssException unexpectedToken(int type, String text)
	{
		return new CssException(StringHelper.format("Unexpected token '{0}' of type '{1}'.", text, tokenName(type)));
	}

	static CssException unexpectedNode(Tree node)
	{
		return unexpectedToken(node.getType(), node.getText());
	}

	private static String tokenName(int type)
	{
		return type >= 0 && type < CssParser.tokenNames.length ? CssParser.tokenNames[type] : String.valueOf(type);
	}
}
