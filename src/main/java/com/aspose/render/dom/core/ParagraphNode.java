/*
 * An abstract inline node whose subclasses supply structure marks: style, border and anchor
 * modifiers, an indent and a spacing worked out from a given property value, an alignment code,
 * and a rule line. The rule line replaces BlockNode's getMargin, so subclasses no longer get
 * alignment-adjust from it.
 */
package com.aspose.render.dom.core;

import com.aspose.engine.model.values.Modifier;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;

/**
 * An fo:inline that also marks its area for the structure of the document: its style, level and
 * sequence, its leading and trailing marks, its mask and its rule line.
 */
public abstract class ParagraphNode extends BlockNode
{
	public ParagraphNode(FoContext context)
	{
		super(context);
	}

	public abstract Modifier getStyle();

	public abstract int getIndent(PropertyValue context);

	public abstract int getSpacing(PropertyValue context);

	public abstract Modifier getBorder();

	public abstract Modifier getAnchor();

	public abstract int getAlignment();

	/** The rule line drawn with the area, if any (hasBorder). */
	@Override
	public abstract MarginSpec getMargin();
}
