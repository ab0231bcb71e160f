/*
 * Minimal StyleView that wraps one element, fixed at construction, and returns it unchanged.
 */
package com.aspose.css.engine;

import com.aspose.css.StyleView;
import com.aspose.xml.dom.api.ElementApi;

/**
 * The style view of one element.
 */
public class ElementStyleView implements StyleView
{
	private final ElementApi element;

	public ElementStyleView(ElementApi element)
	{
		this.element = element;
	}

	@Override
	public final ElementApi getElement()
	{
		return element;
	}
}
