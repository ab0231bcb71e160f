/*
 * Gathers text pieces and image parts into one line, plus two side collections of pieces placed
 * before (leading) and after (trailing) the line's body. Constructors, addItem2 and the
 * addLeadingPart/addTrailingPart methods flatten nested lines and groups into these collections,
 * and each of them refreshes the cached bounds through updateBounds, which unions the body bounds
 * with the side parts. justify merges body and side pieces into one list sorted by the TextLine
 * comparator. It then builds output lines in one of three ways, chosen by global LayoutOptions:
 * word spacing, indent runs, or tab formatting. getKind caches alignment flags that every
 * successful add resets to 0, and copyOriginTo moves body, side parts and cached bounds together.
 */
package com.aspose.text.layout;

import com.aspose.slides.ms.system.CharHelper;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.pageconvert.drawing.ListSorter;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

import java.util.Comparator;
import java.util.Iterator;

/** 
 The ordered collection of text pieces and image parts forming one line.
*/
public class JustifiedTextLine extends PlacementLine
{
	// list of pieces of previous line, which must be printed before this one
	private PlacementLine leadingParts;
	/**
	 * Pieces placed after the body; null until the first addTrailingPart call, which also creates
	 * it.
	 */
	private PlacementLine trailingParts;
	/**
	 * These flags turn true together with the creation of the matching collection and are never
	 * reset, so code tests the flag instead of null before reading a side collection.
	 */
	private boolean hasLeadingParts = false;
	private boolean hasTrailingParts = false;
	
	/**
	 * Cached union of the base bounds and every side part; rebuilt by updateBounds and moved in
	 * place by copyOriginTo.
	 */
	private RectangleF bounds = new RectangleF();
	/** 
	 Alignment flags computed from the kinds of the line parts; 0 means not computed yet.
	*/
	private int alignFlags = 0;
	/**
	 * Share of text a part kind must exceed in computeAlignment to set its flag; for example 8 of
	 * 10 characters (0.8) qualifies, 7 of 10 does not.
	 */
	static final float MIN_RATIO = 0.7f;

	/**
	 * Length of the per-kind share array in computeAlignment.
	 */
	private static final int KIND_COUNT = 3;

	/**
	 * Kind tags given to the TextLine constructor in collectSortedParts; LEADING_KIND and
	 * BODY_KIND are also used as bit masks against getKind in computeAlignment.
	 */
	private static final int TRAILING_KIND = 0x0000;
	private static final int LEADING_KIND = 0x0001;
	private static final int BODY_KIND = 0x0002;
	
	/**
	 * Comparator that orders the merged part list in collectSortedParts.
	 */
	private static final Comparator sortComparator = TextLine.comparator();
	
	
	public JustifiedTextLine(PlacementLine line)
	{
		// Each item goes through addItem2, so nested lines and groups in the source are flattened
		// rather than stored whole.
		for (int i = 0; i < line.updateAverageSize(); i++)
		{
			this.addItem2(line.getLine(i));
			updateBounds();
		}
		// Resets the alignment cache so getKind recomputes it from the copied parts.
		alignFlags = 0;
	}


	/** 
	 Returns the largest font size among the text pieces of the line.
	*/
	public final float updateOrigin()
	{
		// Starts at 0, so a line with no text pieces or no fonts reports 0.
		float height = 0;
		for (ElementNode line : (Iterable<ElementNode>) this)
		{
			// Image parts and other non-text items are skipped.
			TextPiece textPiece2 = com.aspose.slides.ms.lang.Operators.as(line.getItem(), TextPiece.class);
			if (textPiece2 == null || textPiece2.getFont() == null)
				continue;
			height = MathHelper.max(height, textPiece2.getFont().getSize());
		}
		return height;
	}

	public JustifiedTextLine(NodeBucket bucket)
	{
		ElementNode line = null;
		// Each node is moved: its item is added here and the node is detached from the line it
		// belonged to.
		java.util.Iterator iterator = bucket.iterator();
		try
		{
			while (iterator.hasNext())
			{
				line = (ElementNode) iterator.next();
				this.addItem2(line.getItem());
				line.removeFromLine();
				updateBounds();
			}
		}
		finally
		{
			// The finally block disposes the iterator when it supports disposal, even if adding an
			// item throws.
			if (com.aspose.slides.ms.lang.Operators.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		alignFlags = 0;
	}


	public JustifiedTextLine(List<AbstractTextItem> list)
	{
		super(list);
		// The base constructor takes the list, so the bounds cache must be built here afterwards.
		updateBounds();
		alignFlags = 0;
	}

	public JustifiedTextLine(TextPiece textPiece)
	{
		super(textPiece);
		updateBounds();
		alignFlags = 0;
	}

	@Override
	public void render(Page g)
	{
		// Draws the body first, then outlines the line bounds and each side collection in its own
		// colour after rendering it.
		super.render(g);

		ShapeDrawer.drawRectangle(g, this.getBounds().copy(), ShapeDrawer.LINE_COLOR.getValue());
		if (hasTrailingParts)
		{
			trailingParts.render(g);
			ShapeDrawer.drawRectangle(g, trailingParts.getBounds().copy(), ShapeDrawer.TRAILING_COLOR.getValue());
		}
		if (hasLeadingParts)
		{
			leadingParts.render(g);
			ShapeDrawer.drawRectangle(g, leadingParts.getBounds().copy(), ShapeDrawer.LEADING_COLOR.getValue());
		}
	}

	/** 
	 Adds item to the line. Nested lines and groups are flattened into their parts.
	 
	 @param item Item to add.
	 @return true if item was added.
	*/
	@Override
	public boolean addItem2(AbstractTextItem item)
	{
		// Stays true for every recognised item type; only an unrecognised type returns false and
		// leaves bounds and flags untouched.
		boolean result = true;

		// Text pieces and image parts are the only items stored directly in the body; every other
		// accepted type is broken down into them.
		if (com.aspose.slides.ms.lang.Operators.is(item, TextPiece.class) || com.aspose.slides.ms.lang.Operators.is(item, ImagePart.class))
		{
			super.addItem2(item);
		}
		else if (com.aspose.slides.ms.lang.Operators.as(item, JustifiedTextLine.class) != null)
		{
			JustifiedTextLine line = (JustifiedTextLine) com.aspose.slides.ms.lang.Operators.as(item, JustifiedTextLine.class);
			for (int i = 0; i < line.updateAverageSize(); i++)
			{
				addItem2(line.getLine(i));
			}
			// The nested line's trailing and leading parts stay on the same side in this line.
			if (line.hasTrailingParts)
			{
				for (int i = 0; i < line.trailingParts.updateAverageSize(); i++)
				{
					addTrailingPart(line.trailingParts.getLine(i));
				}
			}
			if (line.hasLeadingParts)
			{
				for (int i = 0; i < line.leadingParts.updateAverageSize(); i++)
				{
					addLeadingPart(line.leadingParts.getLine(i));
				}
			}
		}
		else if (com.aspose.slides.ms.lang.Operators.as(item, PlacementLine.class) != null)
		{
			PlacementLine line = (PlacementLine) com.aspose.slides.ms.lang.Operators.as(item, PlacementLine.class);
			// A plain line contributes only its items, each added recursively.
			for (ElementNode node : (Iterable<ElementNode>) line)
			{
				addItem2(node.getItem());
			}
		}
		else if (com.aspose.slides.ms.lang.Operators.as(item, CellGroup.class) != null)
		{
			CellGroup cellGroup = (CellGroup) com.aspose.slides.ms.lang.Operators.as(item, CellGroup.class);
			for (ElementNode node : (Iterable<ElementNode>) cellGroup)
			{
				addItem2(node.getItem());
			}
		}
		else
		{
			result = false;
		}
		if (result)
		{
			// Bounds and alignment flags are refreshed after each successful add, including every
			// recursive one.
			updateBounds();
			alignFlags = 0;
		}
		return result;
	}

	/** 
	 Adds textPart which must be printed before this line.
	 
	 @param textPart An item to add.
	*/
	public final void addLeadingPart(AbstractTextItem textPart)
	{
		// The flag and the collection are set up before the type check, on the first call only for
		// the collection.
		hasLeadingParts = true;
		if (leadingParts == null)
		{
			leadingParts = new PlacementLine();
		}

		// A text piece is added directly; a justified line is flattened so that its body, trailing
		// and leading parts all become leading parts here; any other type, image parts included,
		// throws.
		if (com.aspose.slides.ms.lang.Operators.is(textPart, TextPiece.class))
		{
			leadingParts.addItem2(textPart);
		}
		else if (com.aspose.slides.ms.lang.Operators.is(textPart, JustifiedTextLine.class))
		{
			JustifiedTextLine line = (JustifiedTextLine) textPart;
			for (int i = 0; i < line.updateAverageSize(); i++)
			{
				leadingParts.addItem2(line.getLine(i));
			}
			if (line.hasTrailingParts)
			{
				for (int i = 0; i < line.trailingParts.updateAverageSize(); i++)
				{
					leadingParts.addItem2(line.trailingParts.getLine(i));
				}
			}
			if (line.hasLeadingParts)
			{
				for (int i = 0; i < line.leadingParts.updateAverageSize(); i++)
				{
					leadingParts.addItem2(line.leadingParts.getLine(i));
				}
			}
		}
		else
		{
			throw new TiffImageException("Please report exception. Unknown text part found during text line grouping.");
		}
		updateBounds();
	}

	/** 
	 Adds textPart which must be printed after this line.
	 
	 @param textPart An item to add.
	*/
	public final void addTrailingPart(AbstractTextItem textPart)
	{
		// Mirrors addLeadingPart: a justified line's body and both of its side collections all end
		// up as trailing parts of this line.
		hasTrailingParts = true;
		if (trailingParts == null)
		{
			trailingParts = new PlacementLine();
		}

		if (com.aspose.slides.ms.lang.Operators.is(textPart, TextPiece.class))
		{
			trailingParts.addItem2(textPart);
		}
		else if (com.aspose.slides.ms.lang.Operators.is(textPart, JustifiedTextLine.class))
		{
			JustifiedTextLine line = (JustifiedTextLine) textPart;
			for (int i = 0; i < line.updateAverageSize(); i++)
			{
				trailingParts.addItem2(line.getLine(i));
			}
			if (line.hasTrailingParts)
			{
				for (int i = 0; i < line.trailingParts.updateAverageSize(); i++)
				{
					trailingParts.addItem2(line.trailingParts.getLine(i));
				}
			}
			if (line.hasLeadingParts)
			{
				for (int i = 0; i < line.leadingParts.updateAverageSize(); i++)
				{
					trailingParts.addItem2(line.leadingParts.getLine(i));
				}
			}
		}
		else
		{
			throw new TiffImageException("Please report exception. Unknown text part found during text line grouping.");
		}

		updateBounds();
	}

	/** 
	 Recomputes the bounds so that they also enclose the leading and trailing parts.
	*/
	private void updateBounds()
	{
		// Invalidating the base first makes super.getBounds reflect the current body; the copy
		// keeps later edits from changing the base rectangle.
		super.invalidate();
		bounds = super.getBounds().copy();

		// Leading parts can extend the box upward, left and right but never down; for example a
		// body top of 100 with height 20 and a leading part whose top is 80 gives y 80 and height
		// 40.
		if (hasLeadingParts)
		{
			for (int i = 0; i < leadingParts.updateAverageSize(); i++)
			{
				// check bounds (may be use UnionBox method here ?)
				if (bounds.getTop() > leadingParts.getLine(i).getBounds().getTop())
				{
					bounds.setHeight(bounds.getHeight() + (bounds.getTop() - leadingParts.getLine(i).getBounds().getTop()));
					bounds.setY(leadingParts.getLine(i).getBounds().getY());
				}

				if (bounds.getLeft() > leadingParts.getLine(i).getBounds().getLeft())
				{
					bounds.setWidth(bounds.getWidth() + (bounds.getLeft() - leadingParts.getLine(i).getBounds().getLeft()));
					bounds.setX(leadingParts.getLine(i).getBounds().getX());
				}
				if (bounds.getRight() < leadingParts.getLine(i).getBounds().getRight())
				{
					bounds.setWidth(bounds.getWidth() + (leadingParts.getLine(i).getBounds().getRight() - bounds.getRight()));
				}
			}
		}
		// Trailing parts can extend the box downward, left and right but never up.
		if (hasTrailingParts)
		{
			for (int i = 0; i < trailingParts.updateAverageSize(); i++)
			{
				// check bounds (may be use UnionBox method here ?)
				if (bounds.getBottom() < trailingParts.getLine(i).getBounds().getBottom())
				{
					bounds.setHeight(bounds.getHeight() + (trailingParts.getLine(i).getBounds().getBottom() - bounds.getBottom()));
				}
				if (bounds.getLeft() > trailingParts.getLine(i).getBounds().getLeft())
				{
					bounds.setWidth(bounds.getWidth() + (bounds.getLeft() - trailingParts.getLine(i).getBounds().getLeft()));
					bounds.setX(trailingParts.getLine(i).getBounds().getX());
				}
				if (bounds.getRight() < trailingParts.getLine(i).getBounds().getRight())
				{
					bounds.setWidth(bounds.getWidth() + (trailingParts.getLine(i).getBounds().getRight() - bounds.getRight()));
				}
			}
		}
	}

	/** 
	 Computes the alignment flags from the share of text in each part kind.
	*/
	private void computeAlignment()
	{

		// Slot 0 sums text lengths of parts carrying the LEADING_KIND bit, slot 1 those with the
		// BODY_KIND bit and slot 2 those with bit 4; one part can count toward several slots.
		float[] kind = new float[KIND_COUNT];
		int endVar = 0;
		for (int i = 0; i < updateAverageSize(); i++)
		{
			if ((getLine(i).getKind() & LEADING_KIND) == LEADING_KIND)
			{
				kind[0] += getLine(i).toText().length();
			}
			if ((getLine(i).getKind() & BODY_KIND) == BODY_KIND)
			{
				kind[1] += getLine(i).toText().length();
			}
			if ((getLine(i).getKind() & 4) == 4)
			{
				kind[2] += getLine(i).toText().length();
			}
			endVar += getLine(i).toText().length();
		}
		// Turns each sum into a share of the total text length; with no text at all the shares
		// become NaN, no comparison passes, and the flags end up as 8.
		for (int i = 0; i < KIND_COUNT; i++)
		{
			kind[i] /= endVar;
		}

		// Each share above MIN_RATIO ORs in its own bit (1, 2 or 4); for example lengths 8 leading
		// and 2 body give shares 0.8 and 0.2, so only bit 1 is set.
		boolean classified = false;
		for (int i = 0; i < KIND_COUNT; i++)
		{
			if (kind[i] > MIN_RATIO)
			{
				classified = true;
				switch (i)
				{
					case 0:
						alignFlags |= 1;
						break;
					case 1:
						alignFlags |= 2;
						break;
					case 2:
						alignFlags |= 4;
						break;
					default:
						break;
				}
			}
		}

		// Because either a bit or 8 is always set here, the result is never 0, so getKind computes
		// it only once per change.
		if (!classified)
		{
			// no kind dominates
			alignFlags = 8;
		}
	}

	@Override
	public RectangleF getBounds()
	{
		// Reached from the base constructor before the field initializers of this class have run.
		if (bounds == null)
		{
			bounds = new RectangleF();
		}
		// Returns the cached rectangle itself, so a caller that edits it edits the cache; render
		// passes a copy.
		return bounds;
	}

	private static TextLine copyLineWithText(String text, TextLine line, boolean copyFont)
	{
		// Builds a fresh TextLine holding the given text but the font, metrics, hard-break flag,
		// index, line style and scale of the source line.
		com.aspose.slides.drawing.graphics.Font font = line.getFont();

		// optionally rebuild the font from its family with the regular style
		if (copyFont)
		{
			// With copyFont the font is rebuilt from its family and font data with style 0 instead
			// of reusing the source font object.
			font = new com.aspose.slides.drawing.graphics.Font(line.getFont().getFamilyName(),
																				 0, line.getFont().getFontData());
		}

		// The shape starts at point (0, 0) with size (1, 1); the caller sets spacing values on the
		// returned line.
		com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape layoutLine = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape
		(
				font,
				line.getMetrics(),
				line.getMetrics(),
				new PointF(0, 0),
				text,
				new SizeF(1, 1),
				0);

		layoutLine.int__3(line.lineText);
		TextPiece tempPiece = new TextPiece(layoutLine);
		tempPiece.setFlagged(line.isHardBreak());

		TextLine newLine = new TextLine(tempPiece, line.getIndex());
		newLine.setLineStyle(line.getLineStyle());
		newLine.setScale(line.getScale());

		return newLine;
	}

	/** 
	 Splits the line into text lines with resolved tabs and spacing.
	 
	 @param alignment Alignment mode passed to the tab formatting.
	 @param indent Start position used for the first part.
	 @param margin Margin passed to the tab formatting.
	 @return Resulting list of text lines and image parts.
	*/
	public final ArrayList justify(int alignment, float indent, float margin)
	{
		// A line whose items are all empty produces an empty result.
		if (allEmpty())
		{
			return new ArrayList();
		}
		// The merged list holds TextLines for all text pieces (body and both sides) and body image
		// parts, in comparator order.
		ArrayList tabline = collectSortedParts();

		// Needs at least two parts; word-spacing mode 1 with indent mode 0 and the reverse pair
		// select the specialised layouts, and every other combination, both set included, falls
		// through to tab formatting.
		if (tabline.size() > 1 && (LayoutOptions.getInstance().getJustification().getWordSpacingMode() == 1) && (LayoutOptions.getInstance().getJustification().getIndentMode() == 0))
		{
			return this.justifyWordSpacing(tabline);
		}
		else if ((tabline.size() > 1) && (LayoutOptions.getInstance().getJustification().getWordSpacingMode() == 0) && (LayoutOptions.getInstance().getJustification().getIndentMode() == 1))
		{
			return this.justifyWithIndent(tabline, indent);
		}

		ArrayList result = new ArrayList();
		// str0 collects the text of consecutive matching parts, str1 is the previous text line and
		// str2 the one before it; x is the running tab position, passed through a one-element
		// array so formatTabs can update it.
		com.aspose.slides.ms.system.text.TextBuilder str0 = new com.aspose.slides.ms.system.text.TextBuilder(this.updateAverageSize());

		ArrayList offsets = new ArrayList();
		TextLine str1 = null;
		TextLine str2 = null;
		float x = 0;

		int l0 = 0;

		for ( int i = 0; i < tabline.size(); i++) /* format the tabs */
		{
			TextLine line = com.aspose.slides.ms.lang.Operators.as(tabline.get_Item(i), TextLine.class);
			if (line != null)
			{
				String tabAlignedText = null;

				// The first part formats its leading tabs from the indent and gets the resulting
				// text prepended to its own.
				if (i == 0)
				{
					float[] xRef = new float[]{x};
					tabAlignedText = line.formatTabs(indent, margin, xRef, offsets, indent, alignment);
					x = xRef [0] ;
					if (tabAlignedText.length() > 0)
					{
						line.setSourceText(StringHelper.concat(tabAlignedText, line.getSourceText()));
					}
				}
				// The previous part's text joins the buffer, and the gap to this part is turned
				// into tab text measured from where the previous part ends (start plus width).
				if (str1 != null)
				{
					str0.append(str1.getSourceText());
					float[] xRef = new float[]{x};
					tabAlignedText = line.formatTabs(str1.getStartX() + str1.getTextStyle().getWidth(), margin, xRef, offsets, indent, alignment);
					x = xRef [0] ;
					l0 = l0 + tabAlignedText.length();

					TextLine temp = null;
					if (tabAlignedText.length() > 0)
					{
						// Gap text other than a lone tab, after a part with font style 4 or 8 or a
						// baseline shift and lacking a shared parent flow with this part, becomes
						// its own TextLine instead of joining the buffer.
						if (!"\t".equals(tabAlignedText) && (str1.getFont() != null) &&
							((str1.getFont().getStyle() == 4) || (str1.getFont().getStyle() == 8) || (str1.getFont().getBaselineShift() != 0)) &&
							(str1.getParentFlow() == null || (str1.getParentFlow() != line.getParentFlow())))
						{
							temp = copyLineWithText(tabAlignedText, str1, false);
						}
						else
						{
							str0.append(tabAlignedText);
						}
					}

					// A run ends when this part differs from the previous one or a separate gap
					// line was made; the previous part then receives the whole buffer and
					// collected tab positions and is emitted, followed by the gap line if any.
					if (!line.isSameAs(str1) || temp != null)
					{
						str1.setSourceText(str0.toString());
						str1.getTabPositions().addRange(offsets);

						str0.setLength(0);
						l0 = 0;
						// Spacing is copied from the current part unless the previous part's index
						// is 2, the value BODY_KIND tags body parts with.
						if (str1.getIndex() != 2)
						{
							// When the parts match, nothing is emitted and the buffered text
							// carries on into the next part.
							str1.setSpacing(line.getSpacing());
						}

						offsets.clear();
						result.addItem(str1);
						if (temp != null)
						{
							result.addItem(temp);
						}
					}
				}
			}
			else
			{
				ImagePart item = com.aspose.slides.ms.lang.Operators.as(tabline.get_Item(i), ImagePart.class);
				if (item != null)
				{
					if (str1 != null)
					{
						str0.append(str1.getSourceText());
						// With alignment 0, spaces fill the distance from the text's right edge to
						// the image's right edge in units of line height; 2.7 units gives floor 2,
						// and the 0.7 remainder above 0.6 adds one, so 3 spaces, while 0.5 units
						// gives none.
						if (alignment == 0)
						{
							com.aspose.slides.ms.system.text.TextBuilder sb = new com.aspose.slides.ms.system.text.TextBuilder();
							double lines = ((item.getBounds().getRight() - str1.getBounds().getRight()) / str1.computeLineHeight());
							if (lines > 0.6f)
							{
								int nlines = com.aspose.slides.ms.lang.Operators.castToInt32(MathHelper.floor(lines), 14);
								if ((lines - nlines) > 0.6f)
								{
									nlines += 1;
								}
								for (int j = 0; j < nlines; j++)
								{
									sb.appendChar(' ');
								}
							}
							str0.append(sb.toString());
						}
						str1.setSourceText(str0.toString());

						if (str1.getIndex() != 2 && line != null)
						{
							str1.setSpacing(line.getSpacing());
						}

						offsets.clear();
						result.addItem(str1);
					}
					// The buffered text and the image are emitted, and all run state is cleared so
					// the next text part starts fresh.
					str2 = null;
					str1 = null;
					result.addItem(item);

					str0.setLength(0);
					l0 = 0;
				}
			}

			if (str1 != null)
			{
				str2 = str1;
			}
			// For an image part line is null, so str1 becomes null here and no text is carried
			// past an image.
			str1 = line;
		}


		// Leftover buffered text is joined to the last part together with the tab text formatted
		// from the one before it.
		if (str1 != null)
		{
			if (str0.getLength() != 0 && str2 != null)
			{
				String format = null;
				float[] xRef = new float[]{x};
				format = str2.formatTabs(str1.getStartX() + str1.getTextStyle().getWidth(), margin, xRef, offsets, indent, alignment);
				x = xRef [0] ;
				if (" ".equals(format))
				{
					l0++;
				}
				str1.setSourceText(StringHelper.concat(str0.toString(), format, str1.getSourceText()));
				str1.getTabPositions().addRange(offsets);
			}
			offsets.clear();
			result.addItem(str1);
		}

		return result;

	}


	/**
	 * Produces text lines with explicit trailing spaces: single-character pieces of one style are
	 * merged into runs, and wide gaps become separate space lines.
	 */
	private ArrayList justifyWithIndent(ArrayList list, float firstLineIndent)
	{
		ArrayList alignedLines = new ArrayList();
		if (list.size() > 0)
		{
			TextLine first = com.aspose.slides.ms.lang.Operators.as(list.get_Item(0), TextLine.class);
			// If the first part does not start at the indent, a leading space line covers the
			// difference less one line height; left 50, indent 20 and height 10 give a trailing
			// space of 20.
			float diff = first.getBounds().getLeft() - firstLineIndent;
			if (diff != 0)
			{
				float h = first.computeLineHeight();
				TextLine space = copyLineWithText(" ", first, false);

				space.setTrailingSpace(diff - h);
				alignedLines.addItem(space);
			}
		}

		List spaces = new List();
		com.aspose.slides.ms.system.text.TextBuilder text = new com.aspose.slides.ms.system.text.TextBuilder();
		TextLine temp = null;
		// Walks each adjacent pair; the gap is the next part's left edge minus this part's right
		// edge.
		for (int i = 0; i < list.size() - 1; i++)
		{
			TextLine line1 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i), TextLine.class);
			TextLine line2 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);
			float spaceWidth = (line2.getBounds().getLeft() - line1.getBounds().getRight());
			float height = line1.computeLineHeight();
			// A gap of at least 0.6 line heights before a part not already starting with a space
			// counts as a word break; with height 10 a gap of 8 qualifies and 5 does not.
			if ((spaceWidth >= height * 0.6f) && !(StringHelper.startsWith(line2.getSourceText(), " ")))
			{
				if (temp != null)
				{
					// After flushing a run, its average inner gap is added to the height, so the
					// space line gets the gap minus the height minus that average.
					temp = flushSegment(text, temp, spaces, alignedLines);
					height += temp.getTrailingSpace();
					temp = null;
				}
				else
				{
					alignedLines.addItem(line1);
				}

				TextLine space = copyLineWithText(" ", line1, false);
				space.setTrailingSpace(spaceWidth - height);
				alignedLines.addItem(space);
			}
			else
			{
				// A single non-space character in the same style as the previous part extends the
				// current run; the run starts with the previous part's text and records each inner
				// gap.
				if ((line2.getSourceText().length() == 1) &&
					!(" ".equals(line2.getSourceText())) &&
					line2.isSameAs(line1))
				{
					if (temp == null)
					{
						text.append(line1.getSourceText());
					}

					text.append(line2.getSourceText());
					spaces.addItem(spaceWidth);
					temp = line2;
				}
				else
				{
					// A narrow gap that does not extend a run either closes the run, counting this
					// gap too, or gives the plain part this gap as its trailing space.
					if (temp != null)
					{
						spaces.addItem(spaceWidth);
						flushSegment(text, temp, spaces, alignedLines);
						temp = null;
					}
					else
					{
						line1.setTrailingSpace(spaceWidth);
						alignedLines.addItem(line1);
					}
				}
			}
		}
		// The final part is already in the run when one is open, which is why it is added alone
		// only otherwise.
		if (temp != null)
		{
			spaces.addItem(0.0f);
			flushSegment(text, temp, spaces, alignedLines);
		}
		else
		{
			alignedLines.addItem(list.get_Item(list.size() - 1));
		}
		return alignedLines;
	}

	private static TextLine flushSegment(com.aspose.slides.ms.system.text.TextBuilder builder, TextLine temp, List<Float> spaces, ArrayList alignedLines)
	{
		// Callers add at least one gap before each call, so the average below never divides by
		// zero; gaps 1, 2 and 3 give a trailing space of 2.
		TextLine segment = copyLineWithText(builder.toString(), temp, false);
		float sum = 0;
		Iterator iterator = spaces.iterator();
		try
		{
			while (iterator.hasNext())
			{
				sum += com.aspose.slides.ms.lang.Operators.unbox(iterator.next(), float.class).floatValue();
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		segment.setTrailingSpace(sum / spaces.size());
		// The gap list and the text buffer are cleared here so the caller can start the next run
		// with them.
		spaces.clear();

		builder.setLength(0);
		alignedLines.addItem(segment);
		return segment;
	}

	/**
	 * Rebuilds the parts into word segments, estimating the gap between letters and the extra
	 * width of word breaks, then emits segments carrying those values.
	 */
	private static ArrayList justifyWordSpacing(ArrayList list)
	{

		ArrayList alignedLines = new ArrayList();

		List spaces = new List();
		float sumOfAllSpaces = 0;
		List extraSpaces = new List();

		List spaceWidth = new List();

		List pos = new List();

		for (int i = 0; i < list.size() - 1; i++)
		{
			TextLine line1 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i), TextLine.class);
			TextLine line2 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);
			// Raw gap between two adjacent parts; when the first part has a non-zero offset, the
			// distance from its left edge plus offset to the next part is kept as an alternative.
			float space = line2.getBounds().getLeft() - line1.getBounds().getRight();

			float nextSpace = 0;
			if (!(FloatHelper.areEqual(line1.getOffset(), 0)))
			{
				nextSpace = (line2.getBounds().getLeft() - (line1.getBounds().getLeft() + line1.getOffset())); //next Character free space
			}
			float spaceWidthParam = 0;
			// The space width comes from the font when it has a space glyph, otherwise from the
			// global font metrics for the family.
			if (line1.getFont().getFontData().getGlyphMap().getGlyph(' ') == null)
			{
				spaceWidthParam = LayoutOptions.getInstance().getFontSettings().getFontMetrics().getCharWidth(' ', line1.getFont().getFamilyName());
			}
			else
			{
				spaceWidthParam = line1.getFont().getCharWidth(' ');
			}

			float standardRatio = 0.6f;
			// A one-character part that is a comma, or a full stop not followed by another full
			// stop, lowers the threshold from 0.6 to 0.55 of a space width.
			if (line1.getSourceText().length() == 1 && (StringHelper.endsWith(line1.getSourceText(), ".") && !StringHelper.startsWith(line2.getSourceText(), ".") || StringHelper.endsWith(line1.getSourceText(), ",")))
			{
				// Punctuation. Adjust because might be allowed to have no space after these puncuation chars
				standardRatio = 0.55f;
			}

			// A gap too small for a word break is replaced by the alternative distance when that
			// one is larger and reaches the threshold.
			if (space < spaceWidthParam * standardRatio)
			{
				if (nextSpace > space)
				{
					if (nextSpace >= spaceWidthParam * standardRatio)
					{
						// Restore the correct space value to the current segment
						space = nextSpace;
					}
				}
			}

			// With space width 4 and ratio 0.6 the threshold is 2.4: a gap of 5 records a break
			// with extra 1 at index i, and a gap of 0.5 counts as a letter gap.
			if (space >= spaceWidthParam * standardRatio)
			{
				extraSpaces.addItem(space - spaceWidthParam);
				spaceWidth.addItem(spaceWidthParam);
				pos.addItem(i);
			}
			else
			{
				spaces.addItem(space);
				sumOfAllSpaces += space;
			}
		}

		// compute average of the gaps that are narrower than a space
		float avgSpace = (spaces.size() != 0) ? (sumOfAllSpaces / spaces.size()) : 0;

		// subtract from all extra spaces space between two chars of one word
		float calcAvgSpace = 0;
		float sumExtraSpaces = 0;
		boolean isExtraSpaceUniform = true;
		if (extraSpaces.size() > 0)
		{
			// subtract from all extra spaces, space between two chars of one word
			for (int i = 0; i < extraSpaces.size(); i++)
			{
				// Each break's extra loses twice the average letter gap; extra 1 with average 0.5
				// becomes 0.
				float val = (float)extraSpaces.get_Item(i) - 2 * avgSpace;
				extraSpaces.set_Item(i, val);
				sumExtraSpaces += val;
			}

			calcAvgSpace = sumExtraSpaces / extraSpaces.size();

			// compute uniformity of all spaces
			if (extraSpaces.size() > 1)
			{
				// Spacing is uniform unless an extra above 10 percent of its space width lies more
				// than 5 percent from the mean; mean 2 with extra 1.8 gives 0.9, which breaks
				// uniformity, and a single break is always uniform.
				for (int i = 0; i < extraSpaces.size(); i++)
				{
					float diff = (float)extraSpaces.get_Item(i);

					float avg = MathHelper.max(calcAvgSpace, diff);
					if (avg == 0)
					{
						avg = (float)0.00001;
					}
					if (diff > 0.1 * (float)spaceWidth.get_Item(i))
					{
						// to avoid situation when one extra space is extremly small
						if ((MathHelper.min(calcAvgSpace, diff) / avg) < 0.95f)
						{
							isExtraSpaceUniform = false;
							break;
						}
					}
				}
			}
		}

		if (isExtraSpaceUniform)
		{
			com.aspose.slides.ms.system.text.TextBuilder wordSpacing = new com.aspose.slides.ms.system.text.TextBuilder();
			boolean addWithoutExtraSpace = true;

			// Uniform case: consecutive parts are joined into segments that each carry the letter
			// gap and the mean extra.
			for (int i = 0; i < list.size(); i++)
			{
				TextLine spacer = null;
				TextLine line1 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i), TextLine.class);
				if (addWithoutExtraSpace)
				{
					wordSpacing.append(line1.getSourceText());
					addWithoutExtraSpace = false;
				}

				// check if we have a case of difference in font size and baseline - not to produce great space
				if (i < list.size()-1)
				{
					TextLine line2 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);

					// A baseline-shifted part whose next part sits more than 1 unit past its
					// parent flow's right edge gets a separate space line with a regular-style
					// font.
					if (line1.getFont().getBaselineShift() != 0 && line1.getParentFlow() != null && line2 != null)
					{
						float diff = line2.getBounds().getX() - line1.getParentFlow().getBounds().getRight();
						if (diff > 1)
						{
							spacer = copyLineWithText(" ", line1, true);
							spacer.setTrailingSpace(avgSpace);
							spacer.setLineHeight(calcAvgSpace);
						}
					}
				}

				boolean force = false;
				// At a recorded word break a space is written into the text, unless a spacer was
				// made, in which case the segment is split instead.
				if ((pos.size() > 0) && ((int)pos.get_Item(0) == i))
				{
					if (spacer != null)
					{
						force = true;
					}
					else
					{
						wordSpacing.append(" ");
					}
					pos.removeAt(0);
				}

				if (force || (i >= list.size()-1)) // forced or last item
				{
					force = true;
				}
				else // not last item
				{
					TextLine line2 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);
					// A segment also ends at the last part, at a style change, or before a part
					// with index 0 or 1; otherwise the next part's text is appended now and not
					// appended again on its own turn.
					if (!line2.isSameAs(line1) || line2.getIndex() == 0 || line2.getIndex() == 1)
					{
						force = true;
					}
					else
					{
						wordSpacing.append(line2.getSourceText());
					}
				}
				if (force)
				{
					addSegment(line1, wordSpacing.toString(), avgSpace, calcAvgSpace, alignedLines);
					wordSpacing.remove(0, wordSpacing.getLength());
					if (spacer != null)
					{
						alignedLines.addItem(spacer);
					}
					addWithoutExtraSpace = true;
				}
			}
		}
		else
		{
			ArrayList extras = new ArrayList();
			ArrayList positions = new ArrayList();

			// process chars inside one segment
			// average separated spaces
			float value = 0;
			int count = 0;
			// Non-uniform case: consecutive extras are grouped into runs, each emitted with the
			// index of the break where the run closed.
			for (int i = 0; i < extraSpaces.size(); i++)
			{
				float extraSpace = (float)extraSpaces.get_Item(i);

				// Two negative values in a row close the run, emitting its running sum unchanged.
				if (extraSpace < 0 && value < 0)
				{
					extras.addItem(value);
					positions.addItem(pos.get_Item(i));

					value = extraSpace;
					count = 1;
				}
				else
				{
					value = value + extraSpace;
					count++;
					float avgExtraSpaces = (float)(value / count);
					float avg = MathHelper.max(avgExtraSpaces, extraSpace);
					if (avg == 0)
					{
						avg = (float)0.00001;
					}
					// check if this extra space is quit different from average extra space or the font style changes
					if ((MathHelper.min(avgExtraSpaces, extraSpace) / avg) < 0.95f || !LineLayout.sameStyle(((TextLine)list.get_Item((int)pos.get_Item(i))).getFont(), ((TextLine)list.get_Item((int)pos.get_Item(i)+1)).getFont()))
					{
						if (count > 1)
						{
							count--;
						}
						extras.addItem((value - extraSpace)/count);
						positions.addItem(pos.get_Item(i));

						value = extraSpace;
						count = 1;
					}
				}
			}

			// The last run is emitted at the last break index, unless its sum is exactly 0.
			if (value !=  0)
			{
				extras.addItem(value/count);
				positions.addItem(pos.get_Item(pos.size() - 1));
			}

			com.aspose.slides.ms.system.text.TextBuilder wordSpacing = new com.aspose.slides.ms.system.text.TextBuilder();

			boolean addWithoutExtraSpace = true;
			// The running indent starts as the first run's value and is replaced as run boundaries
			// are passed.
			float indent = (extras.size() == 0) ? 0 : com.aspose.slides.ms.lang.Operators.unbox(extras.get_Item(0), float.class).floatValue();
			for ( int i = 0; i < list.size(); i++)
			{
				TextLine spacer = null;
				TextLine line1 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i), TextLine.class);
				if (addWithoutExtraSpace)
				{
					wordSpacing.append(line1.getSourceText());
					addWithoutExtraSpace = false;
				}

				TextLine line2 = null;
				// check if we have a case of difference in font size and baseline - not to produce great space
				if (i < list.size() - 1)
				{
					line2 = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);
					// A spacer is made when either part has a baseline shift (the first only with
					// a parent flow) and the gap past the parent flow, if any, exceeds 0.6 times
					// the direct gap.
					if (line2 != null && ((line1.getFont().getBaselineShift() != 0 && line1.getParentFlow() != null) || (line1.getFont().getBaselineShift() == 0 && line2.getFont().getBaselineShift() != 0)) && (line1.getParentFlow() == null || line2.getBounds().getX() - line1.getParentFlow().getBounds().getRight() > (line2.getBounds().getX() - line1.getBounds().getRight()) * 0.6f))
					{
						spacer = copyLineWithText(" ", line1, true);
						spacer.setTrailingSpace(avgSpace);
						spacer.setLineHeight(indent);
					}
				}

				boolean force = false;
				boolean fontUniform = false;
				// At a run boundary the segment is split, the indent takes that run's value and
				// the run is consumed; a following style change also makes a spacer, whose line
				// height takes the next run's value when one remains.
				if ((positions.size() > 0) && (com.aspose.slides.ms.lang.Operators.unbox(positions.get_Item(0), int.class).intValue() == i))
				{
					force = true;
					indent = com.aspose.slides.ms.lang.Operators.unbox(extras.get_Item(0), float.class).floatValue();
					positions.removeAt(0);
					extras.removeAt(0);
					fontUniform = true;

					// font style changes
					if (line2 != null && !LineLayout.sameStyle(line1.getFont(), line2.getFont()))
					{
						spacer = copyLineWithText(" ", line1, true);
						spacer.setTrailingSpace(avgSpace);
						spacer.setLineHeight(indent);
					}
					if ((spacer != null) && extras.size() > 0)
					{
						spacer.setLineHeight(com.aspose.slides.ms.lang.Operators.unbox(extras.get_Item(0), float.class).floatValue());
					}
				}
				if (pos.size() > 0 && (int)pos.get_Item(0) == i)
				{
					if (spacer != null)
					{
						force = true;
					}
					else if (!fontUniform)
					{
						// At a plain word break a space is written unless the buffer already ends
						// in whitespace and the next part starts with visible text; that case
						// instead sets fontUniform.
						if (wordSpacing.getLength() > 0 && CharHelper.isWhiteSpace(wordSpacing.charAt(wordSpacing.getLength() - 1)))
						{
							if (list.size() > i + 1)
							{
								TextLine nextline = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);
								if (!StringHelper.isNullOrEmpty(nextline.getSourceText()) && !CharHelper.isWhiteSpace(nextline.getSourceText().charAt(0)))
								{
									fontUniform = true;
								}
							}
						}

						if (!fontUniform)
						{
							wordSpacing.append(" ");
						}
					}
					pos.removeAt(0);
				}

				// split at the last part or where the next part cannot be joined to this one
				if (!force)
				{
					if (i >= list.size() - 1) // last item
					{
						force = true;
					}
					else // not last item
					{
						TextLine nextLine = com.aspose.slides.ms.lang.Operators.as(list.get_Item(i + 1), TextLine.class);

						// The next part is joined only if it matches and its index is not 0 or 1;
						// joining also updates the indent to the next pending run's value.
						if (nextLine.isSameAs(line1) && (nextLine.getIndex() != 0 && nextLine.getIndex() != 1))
						{
							if (positions.size() > 0)
							{
								indent = com.aspose.slides.ms.lang.Operators.unbox(extras.get_Item(0), float.class).floatValue();
							}
							wordSpacing.append(nextLine.getSourceText());
						}
						else
						{
							force = true;
						}
					}
				}

				if (force)
				{
					addSegment(line1, wordSpacing.toString(), avgSpace, indent, alignedLines);
					wordSpacing.remove(0, wordSpacing.getLength());

					// Without a spacer, a run boundary or a suppressed space makes the next
					// segment begin with a space.
					if (spacer != null)
					{
						alignedLines.addItem(spacer);
					}
					else if (fontUniform)
					{
						wordSpacing.append(" ");
					}
					addWithoutExtraSpace = true;
				}
			}
		}

		if (alignedLines.size() > 0)
		{
			// The final segment is closed with a carriage return.
			TextLine lastLine = com.aspose.slides.ms.lang.Operators.as(alignedLines.get_Item(alignedLines.size() - 1), TextLine.class);
			lastLine.setSourceText(StringHelper.concat(lastLine.getSourceText(), "\r"));
		}
		return alignedLines;
	}

	private static void addSegment(TextLine line1, String segment, float avgSpace, float indent, ArrayList alignedLines)
	{
		// The trailing space carries the average letter gap and the line height carries the
		// word-break extra.
		TextLine newLine = copyLineWithText(segment, line1, false);
		newLine.setTrailingSpace(avgSpace);
		newLine.setLineHeight(indent);
		alignedLines.addItem(newLine);
	}

	private ArrayList collectSortedParts()
	{
		ArrayList dataList = new ArrayList();

		// Leading and trailing pieces are tagged with their own kinds; side items that are not
		// text pieces are skipped, and only the body contributes image parts.
		if (hasLeadingParts)
		{
			for (ElementNode otherLine : (Iterable<ElementNode>) leadingParts)
			{
				TextPiece textPiece = com.aspose.slides.ms.lang.Operators.as(otherLine.getItem(), TextPiece.class);
				if (textPiece != null)
				{
					TextLine textLine = new TextLine(textPiece, LEADING_KIND);
					dataList.addItem(textLine);
				}
			}
		}

		if (hasTrailingParts)
		{
			for (ElementNode otherLine : (Iterable<ElementNode>) trailingParts)
			{
				TextPiece textPiece = com.aspose.slides.ms.lang.Operators.as(otherLine.getItem(), TextPiece.class);
				if (textPiece != null)
				{
					TextLine textLine = new TextLine(textPiece, TRAILING_KIND);
					dataList.addItem(textLine);
				}
			}
		}

		for (ElementNode otherLine : (Iterable<ElementNode>) this)
		{
			TextPiece textPiece = com.aspose.slides.ms.lang.Operators.as(otherLine.getItem(), TextPiece.class);
			if (textPiece != null)
			{
				TextLine textLine = new TextLine(textPiece, BODY_KIND);
				dataList.addItem(textLine);
			}
			else
			{
				ImagePart imagePart = com.aspose.slides.ms.lang.Operators.as(otherLine.getItem(), ImagePart.class);
				if (imagePart != null)
				{
					dataList.addItem(imagePart);
				}
			}
		}
		// Sorting interleaves body and side pieces by the TextLine comparator rather than keeping
		// them grouped.
		dataList.sort(sortComparator);
		return dataList;
	}

	/** 
	 True when the first piece is a bullet sign.
	*/
	public final boolean isBulleted()
	{
		String text = firstPieceText();
		// Needs exactly one character after trimming, and it must be one of the characters in the
		// listed set.
		return text.length() == 1 && "\u2022\u00b7\u25aa\u25cf\u25e6\u2013-*o".indexOf(text.charAt(0)) != -1;
	}

	/** 
	 True when the first piece is a list number: digits or a letter followed by '.' or ')'.
	*/
	public final boolean isNumbered()
	{
		// One or more digits or a single ASCII letter, then '.' or ')': "12." and "a)" match,
		// "ab." does not.
		return firstPieceText().matches("(\\d+|[A-Za-z])[.)]");
	}

	private String firstPieceText()
	{
		// An empty line or a null text yields "", so both list checks return false.
		String text = updateAverageSize() == 0 ? null : getLine(0).getText();
		return text == null ? "" : text.trim();
	}

	/** 
	 Returns font of the first text piece or null, if there is none.
	*/
	public final com.aspose.slides.drawing.graphics.Font updateDensity()
	{
		com.aspose.slides.drawing.graphics.Font result = null;
		// Image parts are skipped; the font of the first text piece found is returned.
		for (ElementNode otherLine : (Iterable<ElementNode>) this)
		{
			TextPiece textPiece = com.aspose.slides.ms.lang.Operators.as(otherLine.getItem(), TextPiece.class);
			if (textPiece != null)
			{
				result = textPiece.getFont();
				break;
			}
		}
		return result;
	}

	/** 
	 Checks if the last leading part ends at the right edge of this line and its bottom differs from the given coordinate.
	 
	 @param x Coordinate compared with the bottom of the last leading part.
	 @return true if the last leading part is right-aligned with this line and its bottom differs from x.
	*/
	public final boolean isLastPartBefore(float x)
	{
		boolean result = false;
		if (leadingParts != null && leadingParts.countItems() != 0)
		{
			// Only the last leading part is checked, and its right edge must equal that of the
			// cached bounds, which already include the side parts.
			if (FloatHelper.areEqual(leadingParts.getLine(leadingParts.countItems()-1).getBounds().getRight(), getBounds().getRight()))
			{
				if (!(FloatHelper.areEqual(leadingParts.getLine(leadingParts.countItems()-1).getBounds().getBottom(), x)))
				{
					result = true;
				}
			}
		}
		return result;
	}


	public final NodeBucket updateKind()
	{
		// Collects the side nodes themselves, trailing first and leading second; passing this
		// bucket to the NodeBucket constructor detaches them into a new line's body.
		NodeBucket result = new NodeBucket();
		if (hasTrailingParts)
		{
			for (ElementNode line : (Iterable<ElementNode>) trailingParts)
			{
				result.add(line);
			}
		}
		if (hasLeadingParts)
		{
			for (ElementNode line : (Iterable<ElementNode>) leadingParts)
			{
				result.add(line);
			}
		}
		return result;
	}

	/** 
	 Returns full text of the line, which includes text of TextParts.
	 
	 @return String full text of the line.
	*/
	@Override
	public String toText()
	{
		String result = null;
		// Without side parts the base text is used; otherwise body, trailing and leading items are
		// sorted together, joined, and ended with a newline.
		if (!hasTrailingParts & !hasLeadingParts)
		{
			result = super.toText();
		}
		else
		{
			List dataList = new List();

			for (int i = 0; i < this.updateAverageSize(); i++)
			{
				dataList.addItem(this.getLine(i));
			}

			if (hasTrailingParts)
			{
				for (int i = 0; i < trailingParts.updateAverageSize(); i++)
				{
					dataList.addItem(trailingParts.getLine(i));
				}
			}

			if (hasLeadingParts)
			{
				for (int i = 0; i < leadingParts.updateAverageSize(); i++)
				{
					dataList.addItem(leadingParts.getLine(i));
				}
			}

			ListSorter.sort(dataList);

			com.aspose.slides.ms.system.text.TextBuilder sb = new com.aspose.slides.ms.system.text.TextBuilder();
			for (int i = 0; i < dataList.size(); i++)
			{
				AbstractTextItem item = (AbstractTextItem)dataList.get_Item(i);
				sb.append(item.toText());
			}

			sb.append("\n");
			result = sb.toString();
		}
		return result;
	}

	@Override
	void writeEndTag()
	{
		com.aspose.slides.ms.system.text.TextBuilder txt = new com.aspose.slides.ms.system.text.TextBuilder();

		// Only letters and digits of the line text are written, between an opening and a closing
		// TextLine tag.
		for (int i = 0; i < this.toText().length(); i++)
		{
			char ch = this.toText().charAt(i);
			if ((CharHelper.isLetter(ch) || CharHelper.isDigit(ch)))
			{
				txt.appendChar(ch);
			}
		}
		DebugLog.getInstance().writeLine(StringHelper.format("<TextLine text=\"{0}\">", txt.toString()));
		DebugLog.getInstance().writeLine("</TextLine>");
	}


	@Override
	int getKind()
	{
		// A value of 0 means nothing is cached; computeAlignment never leaves 0 behind, so
		// recomputation happens only after an add resets it.
		if (alignFlags == 0)
		{
			computeAlignment();
		}
		return alignFlags;
	}


	/** 
	 Returns origin of the line (left top corner)
	 
	 @return Origin of the line.
	*/
	@Override
	public PointF getOrigin()
	{
		// With an empty body the origin comes from the first trailing part, else the first leading
		// part; a line with neither throws.
		PointF result = new PointF();
		if (this.updateAverageSize() == 0)
		{
			if (hasTrailingParts)
			{
				trailingParts.getLine(0).getOrigin().copyTo(result);
			}
			else if (hasLeadingParts)
			{
				leadingParts.getLine(0).getOrigin().copyTo(result);
			}
			else
			{
				throw new TiffImageException("Please report exception. Text line is empty.");
			}
		}
		else
		{
			super.getOrigin().copyTo(result);
		}


		return result;
	}

	/** 
	 Move this line and all its parts on vector between the given origin and this line original location.
	 
	 @param origin New line origin.
	*/
	@Override
	public void copyOriginTo(PointF origin)
	{
		// The offset is measured from the body's own origin; moving (10, 20) to (15, 18) shifts
		// body, side parts and cached bounds by (5, -2).
		PointF vector = new PointF(origin.getX() - super.getOrigin().getX(), origin.getY() - super.getOrigin().getY());
		shift(vector);
		if (hasTrailingParts)
		{
			trailingParts.shift(vector);
		}
		if (hasLeadingParts)
		{
			leadingParts.shift(vector);
		}
		// The cached bounds are moved in place rather than rebuilt, which keeps them in step with
		// the shifted parts.
		bounds.setX(bounds.getX() + vector.getX());
		bounds.setY(bounds.getY() + vector.getY());
	}

	/** 
	 Has Trailing Parts
	*/
	public final boolean hasTrailingPartsFlag()
	{
		return hasTrailingParts;
	}

	/** 
	 Has leading Parts
	*/
	public final boolean hasLeadingPartsFlag()
	{
		return hasLeadingParts;
	}
}
