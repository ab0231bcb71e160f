package com.aspose.text.layout;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.w;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Font;

import java.util.Comparator;

/// <summary>
/// Represents a text line in a text flow.
/// </summary>
public class TextLine
{
	private boolean hardBreak = false;
	private float scale = 1f;
	private float offset = 0f;
	final float getOffset()
	{
		return offset;
	}

	/**
	 * Orders TextLine objects by getStartX() and ImagePart objects by their layout's goto_().
	 * Values within GeometryUtil.almostEqual count as equal. Any other type throws.
	 */
	private static class LineOrderComparator implements Comparator
	{

		@Override
		public final int compare(Object xo, Object yo)
		{
			TextLine first = com.aspose.slides.ms.lang.Operators.do__2(xo, TextLine .class); 
			TextLine second = com.aspose.slides.ms.lang.Operators.do__2(yo, TextLine .class); 

			float firstLineTop =0;
            float secondLineTop =0;

			int compResult;
			if (first != null && second != null)
			{
				firstLineTop = first.getStartX();
				secondLineTop = second.getStartX();
			}
			else
			{
				// lines that are not text lines are expected to be image parts
				ImagePart firstPart;
				ImagePart secondPart;

				if (first == null)
				{
					firstPart = com.aspose.slides.ms.lang.Operators.do__2(xo, ImagePart .class); 
					if (firstPart != null)
					{
						firstLineTop = firstPart.getLayout().goto_();
					}
					else
					{
						throw new com.aspose.slides.ms.system.ArgumentException("Please report exception. TextLine flow output failed.");
					}
				}
				else
				{
					firstLineTop = first.getStartX();
				}

				if (second == null)
				{
					secondPart = com.aspose.slides.ms.lang.Operators.do__2(yo, ImagePart .class); 
					if (secondPart != null)
					{
						secondLineTop = secondPart.getLayout().goto_();
					}
					else
					{
						throw new com.aspose.slides.ms.system.ArgumentException("Please report exception. TextLine flow output failed.");
					}
				}
				else
				{
					secondLineTop = second.getStartX();
				}
			}

			if (GeometryUtil.almostEqual(firstLineTop, secondLineTop))
			{
				compResult = 0;
			}
			else if (firstLineTop < secondLineTop)
			{
				compResult = -1;
			}
			else
			{
				compResult = 1;
			}

			return compResult;
		}
	}

	/// <summary>
	/// Comparator instance for comparing horizontal position of line text bounds.
	/// </summary>
	static Comparator comparator()
	{
		return new LineOrderComparator();
	}

	private TextLayout.Marker parentFlow = null;

	/// <summary>
	/// Return parent flow for the line.
	/// </summary>
	/// <returns>Returns the flow marker.</returns>
	final TextLayout.Marker getParentFlow()
	{
		return parentFlow;
	}

	/// <summary>
	/// Creates new TextLine instance.
	/// </summary>
	/// <param name="piece">Text piece.</param>
	/// <param name="ind">Line index.</param>
	TextLine(TextPiece piece, int ind)
	{
		// Every layout value is taken from the piece at construction. Later changes to the piece
		// do not update these fields.
		this.sourceText = piece.getText();
		this.lineText = piece.getSource().throw_();
		this.startX = piece.getOrigin().if__5();
		this.index = ind;
		this.parentFlow = piece.getParentFlow();
		this.font = piece.getFont();
		piece.getBounds().new__3(this.bounds);
		this.metrics = piece.getMetrics();
		this.lineStyle = piece.getSource().catch_();
		this.hardBreak = piece.isFlagged();
		this.scale = piece.getScaleFactor();
		this.offset = piece.getLeftOffset();
		// Measures the piece's own text with its font into textStyle.
		piece.getFont().if__3(piece.getText()).for__3(this.textStyle);

		// When the measured value exceeds the matching value of the copied bounds, the bounds take
		// the measured one, so they never fall below the text measurement.
		if (this.textStyle.if__3() > this.bounds.case_().if__3())
		{
			this.bounds.if__4(this.textStyle.try__2());
		}
	}

	/// <summary>
	/// Gets the string that represents source text of current line
	/// </summary>
	public java.lang.String lineText;
	private String sourceText;
	private SizeF textStyle = SizeF.do__2.try__2();
	private ArrayList tabPositions = new ArrayList();

	private float startX;
	private int index;
	private float spacing;
	private String formattedText;

	private Font font = null;
	private int flags;
	private RectangleF bounds = new RectangleF();
	private com.aspose.slides.drawing.graphics.ObjectKey metrics;
	private w lineStyle = null;
	private float lineHeight = 0f;
	private float trailingSpace = 0f;

	/// <summary>
	/// Checks whether line break exists after current literal.
	/// </summary>
	/// <returns>Returns the bool value.</returns>
	public final boolean isHardBreak()
	{
		return hardBreak;
	}

	/// <summary>
	/// Sets hard break property (<see cref="isHardBreak()"/>).
	/// </summary>
	/// <param name="value">Hard break flag.</param>
	public final void setHardBreak(boolean value)
	{
		hardBreak = value;
	}

	/// <summary>
	/// Gets the font scale factor.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	public final float getScale()
	{
		return scale;
	}

	final void setScale(float value)
	{
		this.scale = value;
	}

	/// <summary>
	/// Gets the list of tab stops.
	/// </summary>
	/// <returns>Returns the list of tab stops.</returns>
	public final ArrayList getTabPositions()
	{
		return tabPositions;
	}

	/// <summary>
	/// Compares two <see cref="TextLine"/> instances.
	/// </summary>
	/// <param name="obj">Another TextLine instance.</param>
	/// <returns>Returns true if two lines are identical.</returns>
	public final boolean isSameAs(Object obj)
	{
		// Any argument that is not a TextLine gives false. After the layout check, the mode
		// decides how styles are compared: kind 0, or kind 1 with variant 0, uses w.do__3. Every
		// other mode treats lines as equal only when both styles are null.
		TextLine o = com.aspose.slides.ms.lang.Operators.do__2(obj, TextLine .class); 
		if (o != null)
		{
			if (!hasSameLayout(o))
			{
				return false;
			}

			if ((LayoutOptions.getInstance().getMode().getKind() == 1 && LayoutOptions.getInstance().getMode().getVariant() == 0) || LayoutOptions.getInstance().getMode().getKind() == 0)
			{
				return w.do__3(getLineStyle(), o.getLineStyle());
			}
			else
			{
				return getLineStyle() == null && o.getLineStyle() == null;
			}
		}
		else
		{
			return false;
		}
	}

	final boolean hasSameLayout(TextLine other)
	{
		// Spacing is compared with exact float equality, while scale goes through dy.if__2.
		return getIndex() == other.getIndex() && LineLayout.sameStyle(getFont(), other.getFont()) && getSpacing() == other.getSpacing() && StringHelper.new__3(getFormattedText(), other.getFormattedText()) && getFlags() == other.getFlags() && com.aspose.slides.drawing.graphics.ObjectKey.for__2(this.metrics, other.metrics) && isHardBreak() == other.isHardBreak() && FloatHelper.if__2(this.scale, other.scale);
	}

	/// <summary>
	/// Gets or sets line height.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	public final float getLineHeight()
	{
		return lineHeight;
	}

	/// <summary>
	/// Gets or sets line height.
	/// </summary>
	/// <param name="value">The Single value.</param>
	final void setLineHeight(float value)
	{
		this.lineHeight = value;
	}

	/// <summary>
	/// Gets string with text of current line.
	/// </summary>
	/// <returns>Returns the String value.</returns>
	public final String getSourceText()
	{
		return sourceText;
	}

	/// <summary>
	/// Gets string with text of current line.
	/// </summary>
	/// <param name="value">The String value.</param>
	public final void setSourceText(String value)
	{
		this.sourceText = value;
	}

	/// <summary>
	/// Gets or sets the left edge of the first text position of the line.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	final float getStartX()
	{
		return startX;
	}

	/// <summary>
	/// Gets or sets line index.
	/// </summary>
	/// <returns>Returns the Int32 value.</returns>
	public final int getIndex()
	{
		return index;
	}

	/// <summary>
	/// Gets or sets line spacing.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	final float getSpacing()
	{
		return spacing;
	}

	/// <summary>
	/// Gets or sets line spacing.
	/// </summary>
	/// <param name="value">The Single value.</param>
	final void setSpacing(float value)
	{
		this.spacing = value;
	}

	/// <summary>
	/// Gets the formatted text of the line.
	/// </summary>
	/// <returns>Returns string value.</returns>
	final String getFormattedText()
	{
		return formattedText;
	}

	/// <summary>
	/// Gets font attributes of the text display in the line.
	/// </summary>
	public final Font getFont()
	{
		return font;
	}

	/// <summary>
	/// Gets or sets text flags for the line.
	/// </summary>
	/// <returns>Returns the Int32 value.</returns>
	final int getFlags()
	{
		return flags;
	}

	/// <summary>
	/// Gets the text bounds.
	/// </summary>
	/// <returns>Returns the FRectangle.</returns>
	public final RectangleF getBounds()
	{
		return bounds;
	}

	/// <summary>
	/// Gets the text metrics object.
	/// </summary>
	/// <returns>Returns the metrics key.</returns>
	public final com.aspose.slides.drawing.graphics.ObjectKey getMetrics()
	{
		return metrics;
	}

	/// <summary>
	/// Gets text style of the line.
	/// </summary>
	/// <returns>Returns the TextStyle.</returns>
	public final SizeF getTextStyle()
	{
		return textStyle;
	}

	/// <summary>
	/// Copies the specified text style into the style of the current line.
	/// </summary>
	/// <param name="target">Source TextStyle object.</param>
	public final void applyStyleTo(SizeF target)
	{
		target.for__3(this.textStyle);
	}

	/// <summary>
	/// This method is used during line preprocessing to generate tabulation.
	/// </summary>
	/// <param name="lastAbsPos">Endpoint of the last display item on the line.</param>
	/// <param name="dx">A rightmost data boundary.</param>
	/// <param name="remainderSpace">Total space remained for the line.</param>
	/// <param name="tabs">Tab stops for the string.</param>
	/// <param name="margin">Left margin.</param>
	/// <param name="lastAreUsed">Non-zero if tabs of last display item are in use.</param>
	/// <returns>Returns string with characters for tabulation.</returns>
	public final String formatTabs(float lastAbsPos, float dx, float[] remainderSpace, ArrayList tabs, float margin, int lastAreUsed)
	{
		com.aspose.slides.ms.system.text.TextBuilder sb;
		sb = new com.aspose.slides.ms.system.text.TextBuilder();
		// Converts the gap between lastAbsPos and getStartX() into whitespace, measured in widths
		// of one space (computeLineHeight() measures a space). remainderSpace is a one-element
		// in/out array holding leftover width that is carried between calls.
		float tabLength = getStartX() - lastAbsPos;
		float charWidth = computeLineHeight();

		// Leftover width is folded into the gap only when the gap alone, and the gap plus the
		// leftover, both exceed 0.6 of a space. The leftover is then used up.
		if (tabLength / charWidth > 0.6F && (tabLength + remainderSpace[0]) / charWidth > 0.6F)
		{
			tabLength += remainderSpace[0];
			remainderSpace[0] = 0;
		}

		double ratio = tabLength / charWidth;

		// A tab is emitted only when the gap is wider than two spaces and lastAreUsed is non-zero.
		// Example: startX 40, lastAbsPos 20, space width 5 give ratio 4, which records {40, 40 -
		// margin, 4} and returns a tab. Otherwise the gap falls through to spaces.
		if (ratio > 2)
		{
			if (lastAreUsed != 0)
			{
				tabs.addItem(new float[] {getStartX(), getStartX() - margin, (float) ratio});
				remainderSpace[0] = 0F;
				return "\t";
			}
		}

		int spaceCount = 0;
		// A gap of 0.6 of a space or less produces an empty string.
		if (ratio > 0.6F)
		{
			spaceCount = com.aspose.slides.ms.lang.Operators.new__2(MathHelper.for_(ratio), 14);
			// When dx is -1 there is no right boundary, so the extra space depends only on the
			// fraction left over. Otherwise the extra space must also fit before dx.
			if (dx == -1)
			{
				double t = ratio - spaceCount;
				if (t > 0.6F)
					spaceCount++;
			}
			else
			{
				if (ratio - spaceCount > 0.6F && charWidth * (spaceCount + 1) + getStartX() + getTextStyle().if__3() < dx)
				{
					spaceCount++;
				}
			}

			for (int i = 0; i < spaceCount; i++)
				sb.do__21((char) ' ');
		}

		// The difference between the emitted width and the gap is carried forward. Example: a gap
		// of 12 filled with 2 spaces of width 5 emits 10, so remainderSpace grows by 2.
		if (tabLength > 0)
			remainderSpace[0] -= (spaceCount * charWidth - tabLength);

		return sb.toString();
	}

	/// <summary>
	/// Measures a space character in the font of the current line.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	final float computeLineHeight()
	{
		Font font;
		int style = 0;
		// Flag 0x2 sets style bit 1 and flag 0x4 sets style bit 2. When no font is set, one is
		// obtained from the formatted text, spacing and that style.
		if ((getFlags() & 0x2) == 2)
		{
			style |= 1;
		}

		if ((getFlags() & 0x4) == 4)
		{
			style |= 2;
		}

		if (this.font == null)
		{
			font = FontFactory.int__2().do__3(getFormattedText(), getSpacing(), style);
		}
		else
		{
			font = this.font;
		}

		return font.if__3(" ").if__3();
	}

	/// <summary>
	/// Gets the line style.
	/// </summary>
	/// <returns>Returns the TextLineStyle.</returns>
	public final w getLineStyle()
	{
		return lineStyle;
	}

	/// <summary>
	/// Sets the line style.
	/// </summary>
	/// <param name="value">The TextLineStyle value.</param>
	final void setLineStyle(w value)
	{
		this.lineStyle = value;
	}

	/// <summary>
	/// Anxiliary property.
	/// </summary>
	/// <returns>Returns the Single value.</returns>
	public final float getTrailingSpace()
	{
		return trailingSpace;
	}

	/// <summary>
	/// Anxiliary property.
	/// </summary>
	/// <param name="value">The Single value.</param>
	public final void setTrailingSpace(float value)
	{
		this.trailingSpace = value;
	}
}
