package com.aspose.xfa.template;

import com.aspose.shapes.layout.BoxInfo;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.ParagraphLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A draw element in the template. Its size comes from its paragraph layout, and it can rotate its
 * bounds.
 */
public class Draw extends LayoutContainer implements BoxInfo, Attachable
{
	/**  
	 <summary>
	 Gets name of 'draw' element.
	 </summary>
	*/
	public static final String drawName = "draw";

	/**
	 * Created per instance in the constructor and again in clone, so it is never shared.
	 */
	private ParagraphLayout binding;


	public Draw()
	{
		AttributeDefaults.addEnum(this, "anchorType", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.AnchorType.class), 0);
		AttributeDefaults.addInt(this, "colSpan", 1);
		AttributeDefaults.addFloat(this, "h", 0f);
		AttributeDefaults.addString(this, "locale", StringHelper.EMPTY);
		AttributeDefaults.addFloat(this, "maxH", 0f);
		AttributeDefaults.addFloat(this, "maxW", 0f);
		AttributeDefaults.addFloat(this, "minH", 0f);
		AttributeDefaults.addFloat(this, "minW", 0f);
		AttributeDefaults.addEnum(this, "presence", com.aspose.slides.ms.lang.Operators.typeOf(AttributeEnums.Presence.class), 0);
		AttributeDefaults.addString(this, "relevant", StringHelper.EMPTY);
		AttributeDefaults.addFloat(this, "rotate", 0f);
		AttributeDefaults.addFloat(this, "w", 0f);
		AttributeDefaults.addFloat(this, "x", 0f);
		AttributeDefaults.addFloat(this, "y", 0f);

		this.binding = new ParagraphLayout(this);

	}

	@Override
	public Object clone()
	{
		Draw result = (Draw)super.clone();
		// The clone needs its own layout bound to itself; a copied reference would keep measuring
		// the original.
		result.binding = new ParagraphLayout(result);
		return result;
	}


	@Override
	public void render(RenderContext visitor)
	{
		// The visitor sees begin, then the children, then end. Keep this pairing.
		visitor.beginDraw(this);
		super.render(visitor);
		visitor.endDraw(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Draw();
	}

	@Override
	public String getTypeName()
	{
		return drawName;
	}


	@Override
	public String[] getChildNames()
	{
		return new String[] {AssistElement.tagName(), BorderElement.elementName(), CaptionElement.getElementName(), DescElement.tagName(), Extras.getTagName(), FontElement.getElementName(), KeepElement.getElementName(), MarginElement.elementName(), Para.tagName(), TraversalElement.defaultName(), UiElement.defaultName(), ValueElement.elementName(), SetPropertyElement.tagName()};
	}


			/**  
			 <summary>
			 Gets margin settings of the box.
			 </summary> 
            */ 
	@Override
	public final MarginElement getMargin()
	{
		// With no margin child, a new MarginElement is returned but not attached, so changes to it
		// are not kept.
		MarginElement result = com.aspose.slides.ms.lang.Operators.as(getChild(MarginElement.elementName()), MarginElement.class);
		if (result == null)
		{
			result = new MarginElement();
		}
		return result;
	}

			/**  
			 <summary>
			 Gets anchor type.
			 </summary> 
            */ 
	@Override
	public final int getAnchorType()
	{
		return (int)getAttribute("anchorType").getValue();
	}

			/**  
			 <summary>
			 Gets layout behavior of the draw object.
			 </summary> 
            */ 
	public final int getPresence()
	{
		return (int)getAttribute("presence").getValue();
	}

			/**  
			 <summary>
			 Gets X coordinate of the object região origin.
			 </summary>  
            */ 
	@Override
	public final float getX()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("x").getValue(), float.class);
	}
			/**  
			 <summary>
			 Gets Y coordinate of the object região origin.
			 </summary>  
            */ 
	@Override
	public final float getY()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("y").getValue(), float.class);
	}


			/**  
			 <summary>
			 Gets height of the object.
			 </summary> 
            */ 
	@Override
	public final float getHeight()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("h").getValue(), float.class);
	}
			/**  
			 <summary>
			 Gets width of the object.
			 </summary> 
            */ 
	@Override
	public final float getWidth()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("w").getValue(), float.class);
	}

			/**  
			 <summary>
			 Gets minimal height of the object.
			 </summary> 
            */ 
	@Override
	public final float getMinHeight()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("minH").getValue(), float.class);
	}

			/**  
			 <summary>
			 Gets maximum allowed height of the object.
			 </summary> 
            */ 
	@Override
	public final float getMaxHeight()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("maxH").getValue(), float.class);
	}

			/**  
			 <summary>
			 Gets minimal allowed width of the object.
			 </summary> 
            */ 
	@Override
	public final float getMinWidth()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("minW").getValue(), float.class);
	}
			/**  
			 <summary>
			 Gets maximal allowed width of the object.
			 </summary> 
            */ 
	@Override
	public final float getMaxWidth()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("maxW").getValue(), float.class);
	}

			/**  
			 <summary>
			 Gets occupied columns count.
			 </summary>
            */ 
	@Override
	public final int getColumnSpan()
	{
		return com.aspose.slides.ms.lang.Operators.unbox(getAttribute("colSpan").getValue(), int.class);
	}

			/**  
			 <summary>
			 Get element contents.
			 </summary>  
            */ 
	public final String getValue()
	{
		// A missing value child gives an empty string.
		ValueElement child = com.aspose.slides.ms.lang.Operators.as(getChild("value"), ValueElement.class);
		if (child == null)
		{
			return StringHelper.EMPTY;
		}

		return child.getValue();
	}

			/**  
			 <summary>
			 Sets element contents.
			 </summary>  
            */ 
	public final void setValue(String value)
	{
		ValueElement child = com.aspose.slides.ms.lang.Operators.as(getChild("value"), ValueElement.class);
		if (child == null)
		{
			// Without a value child the call does nothing and dependents are not refreshed.
			return;
		}

		child.setValue(value);
		// Attached dependents are refreshed only after the new value is stored.
		Field.refreshChildren(this.children);
	}

	/**
	 * Dependents registered through attach; they are refreshed when the value changes.
	 */
	private List<LayoutContainer> children = new List<LayoutContainer>();

	/**  
	 <summary>
	 Attaches dependent element.
	 </summary>
	 <param name="child">
	 Child element.
	 </param>
	*/
	@Override
	public final void attach(LayoutContainer child)
	{
		// A child already in the list is not added twice.
		if (!this.children.containsItem(child))
		{
			this.children.addItem(child);
		}
	}

	/**  
	 <summary>
	 Gets element label.
	 </summary>
	 <returns>
	 Label text.
	 </returns>
	*/
	@Override
	public final String label()
	{
		return getValue();
	}


	/**  
	 <summary>
	 Gets actual size of content.
	 </summary>  
	*/
	@Override
	public final SizeF getSize()
	{
		return binding.measure();
	}

	public final SizeF refreshRect()
	{
		// Reset comes before measure so earlier layout state is not reused.
		binding.reset();
		return binding.measure();
	}

	@Override
	public final void setSize(SizeF value)
	{
		getAttribute("w").setValue(value.getWidth());
		getAttribute("h").setValue(value.getHeight());
		// The new width and height are written before the reset and re-measure. The measured size
		// is discarded.
		binding.reset();
		getSize();
	}

	@Override
	public final void render(Canvas canvas, PointF anchor, SizeF selection)
	{
		// Copies are passed so the callee cannot alter the caller's point and size.
		binding.renderMarker(canvas, anchor.copy(), selection.copy());
	}

	@Override
	public final boolean checkRotation(PointF[] points, SizeF[] sizes)
	{
		// With the default rotate of 0, no rotation is applied and the result is false.
		return rotateBoxes(points, sizes, com.aspose.slides.ms.lang.Operators.unbox(getAttribute("rotate").getValue(), float.class));
	}

	/**  
	 <summary>
	 Replaces the first point and size with the bounds of the box rotated by the given angle.
	 </summary>
	 <returns>
	 False when the angle is zero and nothing was changed.
	 </returns>
	*/
	public static boolean rotateBoxes(PointF[] points, SizeF[] sizes, float angle)
	{

		// An angle equal to zero by FloatHelper.areEqual leaves both arrays untouched and reports
		// false.
		if (FloatHelper.areEqual(angle, 0))
		{
			return false;
		}

		// The box is translated to the first point and then turned by the negated angle, so local
		// (0,0) maps back onto that point and (w,h) maps to the far corner.
		Matrix transform = new Matrix(1, 0, 0, 1, points[0].getX(), points[0].getY());
		transform.rotate(-angle);
		PointF oldTopLeft = transform.transformPoint(new PointF()).copy();
		PointF newTopLeft = transform.transformPoint(new PointF(sizes[0].getWidth(), sizes[0].getHeight())).copy();
		PointF topRight = transform.transformPoint(new PointF(sizes[0].getWidth(), 0)).copy();
		PointF bottomLeft = transform.transformPoint(new PointF(0, sizes[0].getHeight())).copy();
		// The bounds span all four mapped corners. At 180 degrees, point (10,20) and size (4,2)
		// map to (10,20), (6,18), (6,20) and (10,18), so the result is location (6,18) and size
		// (4,2); at 90 degrees the width and height trade places.
		RectangleF newBounds = RectangleF.fromLTRB(
				MathHelper.min(MathHelper.min(oldTopLeft.getX(), newTopLeft.getX()), MathHelper.min(topRight.getX(), bottomLeft.getX())),
				MathHelper.min(MathHelper.min(oldTopLeft.getY(), newTopLeft.getY()), MathHelper.min(topRight.getY(), bottomLeft.getY())),
				MathHelper.max(MathHelper.max(oldTopLeft.getX(), newTopLeft.getX()), MathHelper.max(topRight.getX(), bottomLeft.getX())),
				MathHelper.max(MathHelper.max(oldTopLeft.getY(), newTopLeft.getY()), MathHelper.max(topRight.getY(), bottomLeft.getY()))).copy();
		// Only index 0 of each array is read and overwritten, so the arrays act as out parameters.
		// An empty array throws.
		newBounds.getLocation().copyTo(points[0]);
		newBounds.getSize().copyTo(sizes[0]);
		return true;
	}
}
