/*
 * Models a "subform" container that is both styleable and a layout element. Its geometry, layout
 * mode, anchoring, column span, column widths and presence are exposed as typed reads of
 * attributes registered in the constructor. applyStyle builds a ShapeGroup from a box definition
 * (taken directly or from the value child) plus any border child, and hands it to the style
 * target. Rendering brackets the children with beginSubform and endSubform, and getChildNames
 * lists every tag a subform may contain, including nested subforms and subform sets.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.LayoutArea;
import com.aspose.slides.ms.system.drawing.LayoutExtent;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.xfa.layout.StyleTarget;
import com.aspose.xfa.layout.Styleable;

public class SubformElement extends LayoutContainer implements Styleable,
		LayoutElement
{
	public SubformElement()
	{
		AttributeDefaults.addEnum(this, "access", Operators.typeOf(AttributeEnums.Access.class), 0);
		AttributeDefaults.addBoolean(this, "allowMacro", false);
		AttributeDefaults.addEnum(this, "anchorType", Operators.typeOf(AttributeEnums.AnchorType.class), 0);
		AttributeDefaults.addInt(this, "accessKey", 1);
		// The size and position attributes all default to 0. So getX, getY, getWidth, getHeight
		// and the min and max getters return 0f when the source sets none of them.
		AttributeDefaults.addFloat(this, "h", 0f);
		AttributeDefaults.addEnum(this, "layout", Operators.typeOf(AttributeEnums.Layout.class), 0);
		AttributeDefaults.addFloat(this, "maxH", 0f);
		AttributeDefaults.addFloat(this, "maxW", 0f);
		AttributeDefaults.addFloat(this, "minH", 0f);
		AttributeDefaults.addFloat(this, "minW", 0f);
		AttributeDefaults.addInt(this, "colSpan", 1);
		AttributeDefaults.addEnum(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
		AttributeDefaults.addString(this, "relevant", StringHelper.EMPTY);
		AttributeDefaults.addEnum(this, "restoreState", Operators.typeOf(AttributeEnums.RestoreState.class), 0);
		AttributeDefaults.addEnum(this, "scope", Operators.typeOf(AttributeEnums.Scope.class), 0);
		AttributeDefaults.addFloat(this, "w", 0f);
		AttributeDefaults.addFloat(this, "x", 0f);
		AttributeDefaults.addFloat(this, "y", 0f);
		// columnWidths is registered with addArray and no default argument; getColumnWidths casts
		// whatever value it holds to float[].
		AttributeDefaults.addArray(this, "columnWidths");
	}

	/**
	 * SUBFORM_NAME serves both as the type name and as an entry in the child-name list, which is
	 * what lets a subform nest further subforms. TemplateElement also uses it as its only child
	 * name.
	 */
	public static final String SUBFORM_NAME = "subform";

	@Override
	public final MarginElement getMargin()
	{
		// A missing child, or a child that is not a MarginElement, yields a new MarginElement
		// instead of null, so callers can read margins without a null check. The new margin is not
		// attached as a child here.
		MarginElement margin = Operators.tryCast(getChild(MarginElement.elementName()),
				MarginElement.class);
		if (margin == null)
		{
			margin = new MarginElement();
		}
		return margin;
	}

	@Override
	public final int getLayout()
	{
		// Enum attributes are read back as their Integer ordinal, and the cast requires the stored
		// value to be an Integer.
		return ((Integer) getAttribute("layout").getValue()).intValue();
	}

	@Override
	public final int getAnchorType()
	{
		return ((Integer) getAttribute("anchorType").getValue()).intValue();
	}

	@Override
	public final float getX()
	{
		// Float attributes pass through Operators.unbox to float before floatValue is read; the
		// other size getters follow the same pattern.
		return ((Float) Operators.unbox(getAttribute("x").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getY()
	{
		return ((Float) Operators.unbox(getAttribute("y").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getHeight()
	{
		return ((Float) Operators.unbox(getAttribute("h").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getWidth()
	{
		return ((Float) Operators.unbox(getAttribute("w").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getMinHeight()
	{
		return ((Float) Operators.unbox(getAttribute("minH").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getMaxHeight()
	{
		return ((Float) Operators.unbox(getAttribute("maxH").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getMinWidth()
	{
		return ((Float) Operators.unbox(getAttribute("minW").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final float getMaxWidth()
	{
		return ((Float) Operators.unbox(getAttribute("maxW").getValue(), float.class))
				.floatValue();
	}

	@Override
	public final int getColumnSpan()
	{
		// colSpan is unboxed to int the same way and defaults to 1.
		return ((Integer) Operators.unbox(getAttribute("colSpan").getValue(), int.class))
				.intValue();
	}

	public final float[] getColumnWidths()
	{
		return (float[]) getAttribute("columnWidths").getValue();
	}

	public final int getPresence()
	{
		return ((Integer) getAttribute("presence").getValue()).intValue();
	}

	@Override
	public final LayoutExtent getExtent()
	{
		// Always returns the shared empty extent, whatever the layout state.
		return LayoutExtent.EMPTY;
	}

	@Override
	public final void setExtent(LayoutExtent value)
	{

	}

	@Override
	public final void applyStyle(StyleTarget target,
			LayoutArea attributes, LayoutExtent registry)
	{
		// The box definition is looked up by the Rectangle2 tag among the direct children first.
		Rectangle2 boxDefinition = Operators.tryCast(getChild(Rectangle2.tagName()),
				Rectangle2.class);

		// Box drawing and border properties collect in this one group.
		ShapeGroup props = new ShapeGroup();

		// without a direct box definition, fall back to the one inside the value element
		if (boxDefinition == null)
		{
			ValueElement valueElement = Operators.tryCast(
					getChild(ValueElement.elementName()), ValueElement.class);
			// Inside the value child, the box is located with findChild under the same Rectangle2
			// tag.
			if (valueElement != null)
				boxDefinition = Operators.tryCast(valueElement
						.findChild(Rectangle2.tagName()),
						Rectangle2.class);
		}
		// The box is drawn at the area's origin with the registry extent's size and a final
		// argument of 0f.
		if (boxDefinition != null)
			boxDefinition.draw(props, attributes.getOrigin(), registry
					.getSize(), 0f);

		// Border properties are applied after the box drawing, into the same group, with the same
		// origin, size and 0f.
		BorderElement borderElement = Operators.tryCast(
				getChild(BorderElement.elementName()), BorderElement.class);
		if (borderElement != null)
			borderElement.applyTo(props, attributes.getOrigin(), registry
					.getSize(), 0f);

		// setProperties receives the group even when neither a box nor a border was found.
		target.setProperties(props);
	}

	@Override
	public void render(RenderContext handler)
	{
		// beginSubform precedes child rendering and endSubform follows it, so nested subforms
		// produce properly nested begin and end pairs.
		handler.beginSubform(this);
		super.render(handler);

		handler.endSubform(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new SubformElement();
	}

	@Override
	public String getTypeName()
	{
		return SUBFORM_NAME;
	}

	@Override
	public String[] getChildNames()
	{
		// "draw", "exclGroup" and "field" appear as literals, while every other tag comes from a
		// static accessor. SUBFORM_NAME and SubformSetElement.tagName allow recursive nesting.
		return new String[] { AssistElement.tagName(),
				BindElement.elementName(), BookendElement.elementName(),
				BorderElement.elementName(), BreakElement.elementName(),
				CalculateElement.getElementName(), DescElement.tagName(),
				Extras.getTagName(), KeepElement.getElementName(),
				MarginElement.elementName(), OccurElement.elementName(),
				OverflowElement.elementName(), PageSetElement.elementName(),
				Para.tagName(), TraversalElement.defaultName(),
				ValidateElement.defaultName(),
				VariablesElement.elementName(), AreaElement.elementName(),
				BreakBeforeElement.elementName(),
				BreakAfterElement.elementName(),
				ConnectElement.tagName(), "draw", Event.getElementName(),
				ExObject.getElementName(), "exclGroup", "field",
				Proto.tagName(), SetPropertyElement.tagName(),
				SUBFORM_NAME, SubformSetElement.tagName() };
	}
}
