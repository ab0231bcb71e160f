/*
 * Decides whether text items on a page belong together, from GeometryUtil measures and font data.
 * isSameLine delegates to isNearby, which needs matching fonts (isSameStyle) and a horizontal gap
 * under a font- or option-based limit. overlapsGroup and shouldMerge judge vertical joins by
 * overlap ratios and gap limits, and isSafeToJoin rejects a join when filterByDistance over the
 * pair's union bounds returns too many items. The methods are static and keep no state; they only
 * read the shared LayoutOptions singleton.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.util.GeometryUtil;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.TextPiece;

class GroupingRules
{
	/** Minimum overlap ratio for joining an item to a group. */
	private final static float minOverlapRatio = 0.3f;
	/** Acceptable spacing threshold between merged fragments. */
	private final static float maxGapRatio = 0.25f;
	/** Overlap ratio at which items are kept apart. */
	private final static float halfRatio = 0.5f;
	/** Upper limit for the gaps between items that may be merged. */
	static final float overlapLimit = 0.65f;
	/** Tolerance used when looking up items in a region. */
	static final float tinyMargin = 0.1f;
	static final boolean flagged = false;
	/**
	 * Alias for isNearby; LineMerger.mergeLines calls it on each item and the last item accepted
	 * into the current run.
	 */
	static boolean isSameLine(AbstractTextItem abstractTextItem, AbstractTextItem other)
	{
		return GroupingRules.isNearby(abstractTextItem, other);
	}
	/**
	 * The test is strict: an overlap ratio of exactly 0.3 does not count as overlapping the group.
	 */
	static boolean overlapsGroup(AbstractTextItem abstractTextItem, JustifiedTextLine existingGroup)
	{
		return GeometryUtil.horizontalOverlap(abstractTextItem, existingGroup) >
			minOverlapRatio;
	}

	static boolean isSafeToJoin(
		AbstractTextItem abstractTextItem,
		AbstractTextItem other,
		TextLayout layoutPage)
	{
		// Any null input refuses the join, so callers never merge on missing data.
		if (abstractTextItem == null || other == null || layoutPage == null)
			return false;

		boolean result = true;

		// The joined area may cross at most two other items
		if (layoutPage.filterByDistance(
				RectangleF.union(
					abstractTextItem.getBounds(),
					other.getBounds()),
			tinyMargin, false)
			.size() > 2)
			result = false;

		return result;
	}

	/**
	 * Returns true only when higher's top is not above lower's top, both gaps are under 0.65, and
	 * the overlap, spacing and containment tests below all allow it.
	 */
	static boolean shouldMerge(AbstractTextItem higher, AbstractTextItem lower)
	{
		if (higher == null || lower == null || lower == null)
			return false;

		boolean result = false;

		// Pairs where higher's top is smaller than lower's top are never merged.
		if (higher.getBounds().getTop() >= lower.getBounds().getTop())
		{
			if (GeometryUtil.horizontalGap(higher, lower) < overlapLimit &&
				GeometryUtil.verticalGap(higher, lower) < overlapLimit)
			{
				double overlapHorizontal = GeometryUtil.horizontalOverlap(higher, lower);
				double distance = GeometryUtil.verticalOverlap(higher, lower);

				// The font comes from updateDensity when lower is a JustifiedTextLine, or from
				// getFont when it is a TextPiece; any other kind leaves lStyle null, so the
				// spacing evidence stays false.
				JustifiedTextLine higherJustifiedTextLine = Operators.asType(lower, JustifiedTextLine.class);
				Font lStyle = null;
				if (higherJustifiedTextLine != null)
					lStyle = higherJustifiedTextLine.updateDensity();
				else
				{
					TextPiece wordPiece = Operators.asType(lower, TextPiece.class);
					if (wordPiece != null)
						lStyle = wordPiece.getFont();
				}

				boolean weakSeparationEvidence = false;
				if (lStyle != null)
				{
					// distanceX is the gap from lower's right edge to higher's left edge. Example:
					// a space width of 5 gives a threshold of 3, so a gap of 3 or more counts as
					// separation and blocks the merge.
					float distanceX = higher.getBounds().getLeft() -
						lower.getBounds().getRight();
					// Without a space glyph in the font the default font's space width is used
					float threshold = lStyle.getMetrics().getGlyphMap().getGlyph(' ') == null ?
						LayoutOptions.getInstance().getFontProvider().getDefaultFont().getCharWidth(' ',
							lStyle.getSize()) :
						lStyle.getCharWidth(' ');
					weakSeparationEvidence = distanceX >= threshold * 0.6f;
				}
				boolean lNoTranslate = false;
				JustifiedTextLine justifiedTextLine = Operators.asType(higher, JustifiedTextLine.class);
				// Only a JustifiedTextLine as higher can contain lower's centre; when it does, the
				// merge is blocked.
				if (justifiedTextLine != null)
					lNoTranslate = justifiedTextLine.getBounds().contains(lower.getBounds().getCenter());

				// Example: overlaps 0.5 and 0.5 give false; 0.4 and 0.2 give true unless blocked
				// by spacing or containment; 0.4 and 0.3 give false because 0.3 is not below 0.25.
				if (overlapHorizontal >= halfRatio && distance >= halfRatio)
					result = false;
				else if (overlapHorizontal >
					minOverlapRatio && distance < maxGapRatio && !weakSeparationEvidence && !lNoTranslate)
					result = true;

			}
		}
		return result;
	}

	/**
	 * Two items that are not TextPieces count as the same style, and a TextPiece never matches a
	 * non-TextPiece. Two fonts match when their sizes differ by less than a factor of 1.5 and
	 * their metrics are equal: 12 and 17 pass (about 1.42), 12 and 18 fail (exactly 1.5).
	 */
	static boolean isSameStyle(AbstractTextItem higher, AbstractTextItem lower)
	{
		TextPiece wordA = Operators.asType(higher, TextPiece.class);
		TextPiece wordB = Operators.asType(lower, TextPiece.class);
		if (wordA == null || wordB == null)
			return wordA == wordB;

		Font styleA = wordA.getFont();
		Font styleB = wordB.getFont();
		if (styleA == null || styleB == null)
			return styleA == styleB;

		return MathHelper.max(styleA.getSize(), styleB.getSize()) /
				MathHelper.min(styleA.getSize(), styleB.getSize()) <
					1.5f && ObjectHelper.areEqual
				(wordA.getMetrics(), wordB.getMetrics());
	}

	/**
	 * The gap limit is the word spacing of lower's font. When lower is not a TextPiece or has no
	 * font, the LayoutOptions spacing tolerance is used, which mergeWithSpacing can replace for a
	 * run.
	 */
	static boolean isNearby(AbstractTextItem higher, AbstractTextItem lower)
	{
		Font style = null;

		TextPiece wordElement = Operators.asType(lower, TextPiece.class);
		if (wordElement != null)
			style = wordElement.getFont();
		return GroupingRules.isSameStyle(higher, lower) &&
			(GeometryUtil.horizontalGap(higher, lower) < (style == null ? LayoutOptions.getInstance().getSpacingTolerance() : GeometryUtil.wordSpacing(style)));
	}
}
