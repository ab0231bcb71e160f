/*
 * Contract for labelled items that can attach themselves to a layout container.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;

public interface Attachable
{
	String label();
	void attach(LayoutContainer container);
}
