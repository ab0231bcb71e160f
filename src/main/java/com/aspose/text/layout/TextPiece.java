package com.aspose.text.layout;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.drawing.graphics.Font;

/// <summary>
/// Describes linear text piece.
/// </summary>
/// <remarks>
/// Text piece object holds text, metrics and bounds of the piece.
/// </remarks>
public class TextPiece extends AbstractTextItem
{

	private TextShape source;
	private boolean flagged = false;
	private int styleFlags = 0;

	public final boolean isFlagged()
	{
		return flagged;
	}

	public final void setFlagged(boolean value)
	{
		this.flagged = value;
	}

	/// <summary>
	/// Creates new TextPiece instance based on specified source text piece
	/// descriptor.
	/// </summary>
	/// <param name="source">Text piece descriptor</param>
	public TextPiece(TextShape source)
	{
		// source is assigned before initBounds() and computeStyleFlags() because both read it.
		// Field initializers, including bounds, scaleFactor and leftOffset, run before this body
		// even though they are declared further down.
		this.source = source;
		initBounds();
		computeStyleFlags();
		// leftOffset changes from 0 only when the source value is a Float.
		if (com.aspose.slides.ms.lang.Operators.if__3(source.float_(), Float.class))
		{
			this.leftOffset = ((com.aspose.slides.ms.lang.Operators.int__3(source.float_(), float.class)).floatValue());
		}
	}

	private float leftOffset = 0.0f;

	final int getStyleCode()
	{
		return IntegerHelper.do__6(source.throw_());
	}

	/// <summary>
	/// Gets font scale factor.
	/// </summary>
	public final float getScaleFactor()
	{
		return scaleFactor;

	}

	final static float DEFAULT_RATIO = 0.3f;


	private float scaleFactor = 1f;

	private void initBounds()
	{
		// Only kind 1, or an enabled mode, with variant 0 builds bounds from char_() and long_()
		// and may change scaleFactor. Every other path copies final_() into bounds, leaving
		// scaleFactor at 1.
		if ((LayoutOptions.getInstance().getMode().getKind() == 1) || LayoutOptions.getInstance().getMode().isEnabled())
		{
			if (LayoutOptions.getInstance().getMode().getVariant() == 0)
			{
				bounds = new RectangleF(source.char_().if__5(), source.char_().for_(), source.long_().if__3(), source.long_().for__2());

				if (source.int__2() != null)
				{
					this.scaleFactor = source.int__2().case_() / source.int__2().new_();
				}
			}
			else
			{
				source.final_().new__3(bounds);
			}
		}
		else
		{
			source.final_().new__3(bounds);
		}
	}

	private RectangleF bounds = new RectangleF();

	final TextShape getSource()
	{
		return source;
	}

	final void setSource(TextShape value)
	{
		this.source = value;
		initBounds();
		computeStyleFlags();
	}

	private TextLayout.Marker parentFlow = null;

	/// <summary>
	/// Gets or sets parent flow object for the piece.
	/// </summary>
	final TextLayout.Marker getParentFlow()
	{
		return parentFlow;
	}

	final void setParentFlow(TextLayout.Marker value)
	{
		this.parentFlow = value;
	}

	/// <summary>
	/// Visits current node with <see cref="ag"/> object.
	/// </summary>
	/// <param name="visitor">Visitor.</param>
	@Override
	public void visit(Page visitor)
	{
		// NO ACTION
	}

	private static final int BASE_FLAG = 1;

	private void computeStyleFlags()
	{
		styleFlags = 0;
		// A style value of 0 maps to BASE_FLAG (1). Bit 1 adds 0x2 and bit 2 adds 0x4, so a fresh
		// piece with style 3 gets 0x6. getLevel() returns this value.
		if (source.do__2().if__2() == 0)
		{
			styleFlags = BASE_FLAG;
		}

		if ((source.do__2().if__2() & 1) == 1)
		{
			styleFlags |= 0x2;
		}

		if ((source.do__2().if__2() & 2) == 2)
		{
			styleFlags |= 0x4;
		}
	}

	/// <summary>
	/// Gets or sets point of piece origin.
	/// </summary>
	@Override
	public PointF getOrigin()
	{
		return source.char_();
	}

	@Override
	public void setOrigin(PointF value)
	{
		source.do__6(value.int__4());
	}

	/// <summary>
	/// Gets or sets string with represented text.
	/// </summary>
	@Override
	public String getText()
	{
		return source.else_();
	}


	/// <summary>
	/// Writes node contents as XML.
	/// </summary>
	@Override
	void writeXml()
	{
		DebugLog.if__2().if__10(StringHelper.do__14("<TextPiece text=\"{0}\">", source.else_()));
		DebugLog.if__2().if__10("/TextPiece");
	}

	/// <summary>
	/// Merges current text piece with specified piece.
	/// </summary>
	/// <param name="piece">Piece to merge with current piece</param>
	final void mergeWith(TextPiece piece)
	{
		// The other piece's text and width are appended to source, and its bounds are combined
		// into this piece's bounds.
		source.do__11(piece.getText(), piece.getBounds().else_());
		RectangleF.if__2(getBounds().this_(), piece.getBounds().this_()).new__3(this.bounds);
	}

	/// <summary>
	/// Resets text piece layout data.
	/// </summary>
	final void resetLayout()
	{
		source.const_();
		// Bounds stay at this fresh default until setSource() runs initBounds() again.
		bounds = new RectangleF();
	}

	/// <summary>
	/// Gets the ascent line coordinate related to origin point.
	/// </summary>
	@Override
	public float getAscent()
	{
		return source.do__2().case_();
	}

	/// <summary>
	/// Gets font attributes of the TextElement.
	/// </summary>
	public final Font getFont()
	{
		return source.do__2();
	}

	/// <summary>
	/// Gets set of text style attributes.
	/// </summary>
	public final Font getStyle()
	{
		return source.do__2();
	}

	/// <summary>
	/// Gets the style flags of the piece.
	/// </summary>
	@Override
	public int getLevel()
	{
		return this.styleFlags;
	}

	/// <summary>
	/// Returns text piece object identifier.
	/// </summary>
	public final com.aspose.slides.drawing.graphics.ObjectKey getMetrics()
	{
		return source.if__2();
	}

	/// <summary>
	/// Gets element window coordinates.
	/// </summary>
	@Override
	public RectangleF getBounds()
	{
		return bounds;
	}

	/// <summary>
	/// Gets virtual point of text piece origin.
	/// </summary>
	/// <remarks>
	/// Position is the logical center of text piece bounding box.
	/// </remarks>
	@Override
	PointF getPosition()
	{
		// A new point is built on every call, so changing the returned value does not move the
		// piece.
		return new PointF(getBounds().else_() / 2.0f + getBounds().goto_(), getBounds().for__2() / 2.0f + getBounds().long_());
	}

	/// <summary>
	/// Gets the width ratio.
	/// </summary>
	@Override
	public float getWidthRatio()
	{
		return 1.0f;
	}

	/// <summary>
	/// Gets line height ratio from font size.
	/// </summary>
	@Override
	float getLineHeightRatio()
	{
		return TextPiece.DEFAULT_RATIO;
	}

	/// <summary>
	/// Implementation of <see cref="IEnumerable"/> interface method.
	/// </summary>
	@Override
	public IEnumerator iterator()
	{
		// A single piece cannot be enumerated. Callers must check isGrouping(), which is false
		// here, before calling iterator(), hasNext(), reset() or next().
		throw new TiffImageException(StringHelper.do__53("Please report exception. Can not enumerate", toString()));
	}

	@Override
	public boolean hasNext()
	{
		throw new TiffImageException(StringHelper.do__53("Please report exception. Can not enumerate", toString()));
	}

	/// <summary>
	/// Implementation of <see cref="IEnumerator"/> interface method.
	/// </summary>
	@Override
	public void reset()
	{
		throw new TiffImageException(StringHelper.do__53("Please report exception. Can not enumerate", toString()));
	}

	/// <summary>
	/// Identifies subclasses of <see cref="BasicTextGrouping"/> class
	/// </summary>
	@Override
	boolean isGrouping()
	{
		return false;
	}

	/// <summary>
	/// Implementation of <see cref="IEnumerator"/> interface method.
	/// </summary>
	@Override
	public Object next()
	{
		throw new TiffImageException(StringHelper.do__53("Please report exception. Can not enumerate", toString()));
	}

	/// <summary>
	/// Gets the x-axis advance of single character in the piece.
	/// </summary>
	/// <remarks>Width of the bounds.</remarks>
	@Override
	public float getAdvance()
	{
		return getBounds().else_();
	}

	/// <summary>
	/// Gets qualified typeface name.
	/// </summary>
	@Override
	public String getFontName()
	{
		return source.do__2().byte_();
	}

	/// <summary>
	/// Indicates a single text piece.
	/// </summary>
	@Override
	public boolean isSingle()
	{
		return true;
	}

	/// <summary>
	/// Gets the left offset of the piece.
	/// </summary>
	final public float getLeftOffset()
	{
		return this.leftOffset;
	}
}
