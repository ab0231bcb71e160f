/*
 * Works out the size and placement of an item's content area from spec values reached through the
 * context, given the parent's size. The constructor hands for_ to the parent Size's int__3 and
 * then runs do__2. do__2 reads two specs per dimension and applies the mode of each dimension's
 * main spec. It fits the base size with do__4 and do__5, then stores the overall area in new_ and
 * hands the content rectangle to int__2. The accessors only read what the latest do__2 run left
 * behind.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.Size;

public class t
{
	/**
	 * Context that supplies every spec, mode and alignment value read by do__2 and its helpers.
	 */
	private com.aspose.p7cce53cf.p2cbca448.u do__2;
	
	/**
	 * Value passed into every spec lookup and every if__3 resolution, so all numbers are resolved
	 * against the same element.
	 */
	private PropertyValue if__2;
	
	/**
	 * Size object passed to the parent's int__3 in the constructor; do__2 compares specs against
	 * its if__5 and for__3 and derives the base box from it.
	 */
	private Size for_ = new Size();
	
	/**
	 * Content rectangle; at the end of do__2 it is passed to the RectangleF built from the
	 * computed offsets and glyph size.
	 */
	private RectangleF int__2 = new RectangleF();
	
	/**
	 * Overall area size; it starts as -1 by -1 and is replaced by do__2, which the constructor
	 * always calls.
	 */
	private Size new_ = new Size(-1, -1);
	
	/**
	 * Set by do__2 when the context's else_() is 57 or 42, and cleared for any other value.
	 */
	private boolean try_;
	
	public final RectangleF if__3()
	{
		return int__2;
	}
	
	public final Size for_()
	{
		return new_;
	}
	
	public final Size int__2()
	{
		return for_;
	}
	
	public final boolean new_()
	{
		return try_;
	}
	
	/**
	 * The content rectangle in whole millipoints.
	 */
	public final Rectangle getBounds()
	{
		// Each float component is cast, so fractions are dropped toward zero; an x of 10.9 becomes
		// 10.
		return new Rectangle((int) int__2.getX(), (int) int__2.getY(), (int) int__2.getWidth(), (int) int__2.getHeight());
	}
	
	public t(com.aspose.p7cce53cf.p2cbca448.u context, PropertyValue element, Size parent)
	{
		this.do__2 = context;
		this.if__2 = element;
		
		// for_ must be handed to the parent before do__2 runs, because do__2 reads its dimensions
		// straight away.
		parent.int__3(for_);
		
		do__2();
	}
	
	/**
	 * Throughout, -1 means not yet known, and a spec whose new_() is 9 is never resolved. minWidth
	 * and specWidth follow the first dimension (if__5, glyph width); maxWidth and specHeight
	 * follow the second (for__3, glyph height).
	 */
	protected final void do__2()
	{
		int maxWidth = -1;
		int minWidth = -1;
		MarginSpec maxWidthSpec = do__2.if__2().int__3(this.if__2).case_();
		
		if (maxWidthSpec.new_() != 9)
		{
			maxWidth = maxWidthSpec.if__3(this.if__2);
		}
		
		MarginSpec maxHeightSpec = do__2.if__2().if__3(this.if__2).case_();
		
		// The second spec is read only when the first gave nothing, so the first wins when both
		// are set.
		if (maxWidth == -1 && maxHeightSpec.new_() != 9)
		{
			maxWidth = maxHeightSpec.if__3(this.if__2);
		}
		
		MarginSpec minWidthSpec = do__2.do__2().int__3(this.if__2).case_();
		
		if (minWidthSpec.new_() != 9)
		{
			minWidth = minWidthSpec.if__3(this.if__2);
		}
		
		MarginSpec minHeightSpec = do__2.do__2().if__3(this.if__2).case_();
		
		if (minWidth == -1 && minHeightSpec.new_() != 9)
		{
			minWidth = minHeightSpec.if__3(this.if__2);
		}
		
		boolean hasMaxSpec = false;
		int specWidth = -1;
		int specHeight = -1;
		MarginSpec specWidthSpec = do__2.m_();
		
		// Modes 188, 187 and 125 resolve no size of their own. They may take minWidth, compared
		// with the parent width, and they set hasMaxSpec so the base box is limited by do__4. For
		// example, mode 188 with minWidth 300 and a parent width of 200 gives specWidth 300; with
		// a parent width of 400, specWidth stays -1.
		if (specWidthSpec.new_() != 9)
		{
			switch (specWidthSpec.new_())
			{
				case 188:
					if (minWidth != -1 && for_.if__5() < minWidth)
					{
						specWidth = minWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				case 187:
					if (minWidth != -1 && for_.if__5() > minWidth)
					{
						specWidth = minWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				case 125:
					if (minWidth != -1)
					{
						specWidth = minWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				default:
					specWidth = specWidthSpec.if__3(this.if__2);
					break;
			}
		}
		
		MarginSpec specHeightSpec = do__2.new_();
		
		// Mirrors the width switch, using maxWidth and the parent height instead.
		if (specHeightSpec.new_() != 9)
		{
			switch (specHeightSpec.new_())
			{
				case 188:
					if (maxWidth != -1 && for_.for__3() < maxWidth)
					{
						specHeight = maxWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				case 187:
					if (maxWidth != -1 && for_.for__3() > maxWidth)
					{
						specHeight = maxWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				case 125:
					if (maxWidth != -1)
					{
						specHeight = maxWidth;
					}
					
					hasMaxSpec = true;
					
					break;
				
				default:
					specHeight = specHeightSpec.if__3(this.if__2);
					break;
			}
		}
		
		Size boxSize = new Size();
		
		// A limiting mode in either dimension sends the base size through do__4; otherwise it is
		// used unchanged.
		if (hasMaxSpec)
		{
			do__4(for_.int__4()).int__3(boxSize);
		}
		else
		{
			for_.int__3(boxSize);
		}
		
		// Any size still at -1 is derived by do__5 from boxSize's proportions.
		Size glyphSize = do__5(specWidth, specHeight, boxSize.int__4());
		
		glyphSize = glyphSize.int__4();
		int glyphWidth = glyphSize.if__5();
		int glyphHeight = glyphSize.for__3();
		
		// Dimensions still unknown take the glyph's size, limited by that dimension's two bounds
		// in do__3.
		if (minWidth == -1)
		{
			minWidth = do__3(glyphWidth, do__2.do__2(), do__2.m_());
		}
		
		if (maxWidth == -1)
		{
			maxWidth = do__3(glyphHeight, do__2.if__2(), do__2.new_());
		}
		
		try_ = false;
		int orientation = do__2.else_();
		
		if (orientation == 57)
		{
			try_ = true;
		}
		else if (orientation == 42)
		{
			try_ = true;
		}
		
		// Alignment places the glyph inside the area; new_ keeps the area, and int__2 receives the
		// glyph rectangle at that offset.
		int offsetX = do__6(minWidth, glyphWidth);
		int offsetY = if__2(maxWidth, glyphHeight);
		
		new_ = new Size(minWidth, maxWidth);
		RectangleF glyphBounds = RectangleF.do__9(new Rectangle(offsetX, offsetY, glyphWidth, glyphHeight));
		
		glyphBounds.new__3(int__2);
	}
	
	// Limits the size by the dimension's two bounds; modes 187 and 188 each skip one of them.
	private int do__3(int defaultSize, SpaceProperty property, MarginSpec
		result)
	{
		// Mode 187 clears inverse, so the second bound is skipped; mode 188 clears greater, so the
		// first bound is skipped. The first bound is applied before the second, so the second sees
		// the already adjusted size. A bound of -1, or a spec in mode 9, is ignored.
		boolean inverse = result.new_() != 187;
		boolean greater = result.new_() != 188;
		MarginSpec maxSpec = property.for__3(if__2).case_();
		
		if (maxSpec.new_() != 9)
		{
			int value = maxSpec.if__3(if__2);
			
			if (value != -1 && greater)
			{
				defaultSize = MathHelper.int__3(defaultSize, value);
			}
		}
		
		MarginSpec minSpec = property.if__3(if__2).case_();
		
		if (minSpec.new_() != 9)
		{
			int value = minSpec.if__3(if__2);
			
			if (value != -1 && inverse)
			{
				defaultSize = MathHelper.if__5(defaultSize, value);
			}
		}
		
		return defaultSize;
	}
	
	/**
	 * Each side is first limited by do__3. In mode 154 the smaller of the two scale factors is
	 * applied to both sides, so proportions hold. For example, 200 by 100 limited to 100 by 80
	 * gives factors 0.5 and 0.8, so the result is 100 by 50. In other modes the two limited values
	 * are used independently.
	 */
	private Size do__4(Size size)
	{
		Size scaledSize = new Size(size.if__5(), size.for__3());
		int box1 = do__3(size.if__5(), do__2.do__2(), do__2.m_());
		int box2 = do__3(size.for__3(), do__2.if__2(), do__2.new_());
		
		if (do__2.n_() == 154)
		{
			double factor1 = (double) box1 / size.if__5();
			double factor2 = (double) box2 / size.for__3();
			
			if (factor1 < factor2)
			{
				scaledSize.do__6(box1);
				scaledSize.if__6(com.aspose.slides.ms.lang.Operators.new__2(factor1 * size.for__3(), 14));
			}
			else
			{
				scaledSize.do__6(com.aspose.slides.ms.lang.Operators.new__2(factor2 * size.if__5(), 14));
				scaledSize.if__6(box2);
			}
		}
		else
		{
			scaledSize.do__6(box1);
			scaledSize.if__6(box2);
		}
		
		return scaledSize;
	}
	
	/**
	 * When both sizes are given, they are returned as they are unless n_() is 154. A missing side
	 * is derived from the other through size's proportions: 400 by 200 with height 100 gives width
	 * 400 * 100 / 200 = 200, and a zero divisor gives 0. With both given in mode 154, the side
	 * with the larger factor is cut down: 100 by 100 against 400 by 200 gives factors 0.25 and
	 * 0.5, so the height becomes 50. Equal factors keep both sides.
	 */
	private Size do__5(int width, int height, Size size)
	{
		Size result = new Size(width, height);
		
		if (!(do__2.n_() == 154 || width == -1 || height == -1))
		{
			return result;
		}
		
		if (width == -1 && height == -1)
		{
			result.do__6(size.if__5());
			result.if__6(size.for__3());
		}
		else if (width == -1)
		{
			if (size.for__3() == 0)
			{
				result.do__6(0);
			}
			else
			{
				result.do__6(com.aspose.slides.ms.lang.Operators.new__2(
					(double) size.if__5() * height / size.for__3(), 14));
			}
		}
		else if (height == -1)
		{
			if (size.if__5() == 0)
			{
				result.if__6(0);
			}
			else
			{
				result.if__6(com.aspose.slides.ms.lang.Operators.new__2(
					(double) size.for__3() * width / size.if__5(), 14));
			}
		}
		else if (size.if__5() == 0 || size.for__3() == 0)
		{
			result.do__6(0);
			result.if__6(0);
		}
		else
		{
			double factor0 = (double) width / size.if__5();
			double factor1 = (double) height / size.for__3();
			
			if (factor0 < factor1)
			{
				result.if__6(com.aspose.slides.ms.lang.Operators.new__2(factor0 * size.for__3(), 14));
			}
			else if (factor0 > factor1)
			{
				result.do__6(com.aspose.slides.ms.lang.Operators.new__2(factor1 * size.if__5(), 14));
			}
		}
		
		return result;
	}
	
	// Offset of the content inside the available width for the alignment in use.
	public final int do__6(int width, int offset)
	{
		// Mode 23 centres and mode 39 aligns to the far edge; any other value leaves 0. With width
		// 100 and content 60, these give 20 and 40. Integer division drops a half, and content
		// wider than the width gives a negative offset.
		int inheritedOffset = 0;
		
		switch (do__2.p_())
		{
			case 23:
				inheritedOffset = (width - offset) / 2;
				break;
			
			case 39:
				inheritedOffset = width - offset;
				break;
		}
		
		return inheritedOffset;
	}
	
	// Offset of the content inside the available height for the alignment in use.
	public final int if__2(int height, int offset)
	{
		// Mode 3 aligns to the far edge and mode 23 centres; height 100 with content 30 gives 70
		// or 35, and any other value gives 0.
		int inheritedOffset = 0;
		
		switch (do__2.o_())
		{
			case 3:
				inheritedOffset = height - offset;
				break;
			
			case 23:
				inheritedOffset = (height - offset) / 2;
				break;
		}
		
		return inheritedOffset;
	}
}
