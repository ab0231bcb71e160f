/*
 * Builds one CssStyleDeclaration tied to the engine at construction; each property call adds to
 * it.
 */
package com.aspose.css.io;

import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.engine.CssEngine;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Collects the declarations of an inline style.
 */
final class PageLayoutWriter implements PropertyHandler
{
	private final CssStyleDeclaration declaration;

	PageLayoutWriter(CssEngine context, XmlElementNode owner)
	{
		declaration = new CssStyleDeclaration(context);
	}

	@Override
	public void property(String name, LexicalUnit value, boolean important)
	{
		declaration.setProperty(name, value, important);
	}

	/**
	 * Returns the live declaration, so property calls made after this still change what the caller
	 * holds.
	 */
	CssStyleDeclaration getDeclaration()
	{
		return declaration;
	}
}
