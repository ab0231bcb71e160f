/*
 * Adds line-relative offsets, stretch and shrink figures and a set of forwarding names to Area.
 * Two methods walk the parent chain: isAncestorOrSelf and handleIPDVariation. Both climb while the
 * parent is an InlineArea, so they stop at the line or at a missing parent. Most other methods
 * forward to an Area or InlineArea getter or setter under another name.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.Trait;
import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * An area in a line, placed by its offsets from the line's start and top, in millipoints.
 */
public class InlineArea extends Area {
	private int inlineOffset;
	private int blockOffset;
	/**
	 * The sum of the amounts passed to addOffset since the last setRange.
	 */
	private int adjustment;
	private int stretch;
	private int shrink;

	public int getInlineOffset() {
		return inlineOffset;
	}

	public void setInlineOffset(int inlineOffset) {
		this.inlineOffset = inlineOffset;
	}

	public int getBlockOffset() {
		return blockOffset;
	}

	public void setBlockOffset(int blockOffset) {
		this.blockOffset = blockOffset;
	}

	/**
	 * The inline space the area takes in its line.
	 */
	public int getAllocatedIPD() {
		return getIPD();
	}

	/**
	 * Whether the area is the given one or lies inside it, through inline areas only.
	 */
	public boolean isAncestorOrSelf(InlineArea area) {
		if (area == this) {
			return true;
		}
		Area parent = getParentArea();
		// Example: for a word in a text inside an inline parent, asking about the inline parent
		// returns true after two steps; the line above is never compared.
		while (parent instanceof InlineArea) {
			if (parent == area) {
				return true;
			}
			parent = parent.getParentArea();
		}
		return false;
	}

	public int case_() {
		return getBidiLevel();
	}

	public boolean do__19(InlineArea area) {
		return isAncestorOrSelf(area);
	}

	public Area float_() {
		return getParentArea();
	}

	public void do__13(Area child) {
		addChildArea(child);
	}

	/**
	 * The live trait dictionary, not a copy.
	 */
	public Dictionary<Integer, Object> short_() {
		return getTraits();
	}

	public void do__12(Dictionary<Integer, Object> traits) {
		setTraits(traits);
	}

	public int for_() {
		return getIPD();
	}

	public void if__4(int ipd) {
		setWidth(ipd);
	}

	public int int__2() {
		return getBPD();
	}

	public void for__2(int bpd) {
		setHeight(bpd);
	}

	public int throws_() {
		return getBlockOffset();
	}

	public void break__2(int blockOffset) {
		setBlockOffset(blockOffset);
	}

	public void setSegment(int blockOffset) {
		setBlockOffset(blockOffset);
	}

	/**
	 * Marks the area with the colour of a rule drawn with it.
	 */
	public void addMarker(int color) {
		set(Trait.MARKER, color);
	}

	public int getLength() {
		return getIPD();
	}

	/**
	 * Returns the allocated IPD, the same as getLength.
	 */
	public int getChildCount() {
		return getAllocatedIPD();
	}

	public int getSegmentCount() {
		return getBPD();
	}

	public void setState(int blockOffset) {
		setBlockOffset(blockOffset);
	}

	/**
	 * Widens the area by the given amount, its parent inline areas with it, as when its text
	 * changed after layout.
	 */
	public void handleIPDVariation(int ipdVariation) {
		// Zero changes nothing and stops the walk. Example: +500 on a word widens the word, its
		// text and any inline parent above by 500 each, stopping at the line.
		if (ipdVariation != 0) {
			setWidth(getIPD() + ipdVariation);
			if (getParentArea() instanceof InlineArea) {
				((InlineArea) getParentArea()).handleIPDVariation(ipdVariation);
			}
		}
	}

	public void catch__2(int ipdVariation) {
		handleIPDVariation(ipdVariation);
	}

	/**
	 * Records how much the area was stretched or shrunk along the line.
	 */
	public void addOffset(int adjustment) {
		// Adds to the recorded amount, whereas setRange replaces it.
		this.adjustment += adjustment;
	}

	/**
	 * Records how far the area may stretch and shrink along the line, and how much it was adjusted.
	 */
	public void setRange(int stretch, int shrink, int adjustment) {
		this.stretch = stretch;
		this.shrink = shrink;
		this.adjustment = adjustment;
	}

	public void setIndex(int level) {
		setBidiLevel(level);
	}

	/**
	 * Sets the height; InlineArea does not extend BlockArea, so this has no tie to
	 * BlockArea.setEnd.
	 */
	public void setEnd(int bpd) {
		setHeight(bpd);
	}
}
