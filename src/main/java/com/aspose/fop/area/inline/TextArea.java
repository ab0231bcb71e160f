/*
 * Holds a run's word and space areas in one list and builds the run from calls to addWord and
 * addSpace. The forms that take a width set the child's width and block offset, add it with this
 * text as parent, and widen the text by the same amount. The three-argument addWord form only sets
 * the offset and bidi level. getText joins the words and spaces back into a string. The baseline
 * and spacing adjustments are plain fields set from outside.
 */
package com.aspose.fop.area.inline;

import com.aspose.slides.Collections.Generic.List;

/**
 * A run of text: its words and spaces, its baseline and the spacing added between letters and
 * words, in millipoints.
 */
public class TextArea extends InlineArea {
	private final List<InlineArea> children = new List<>();
	private int baselineOffset;
	private int letterSpaceAdjust;
	private int wordSpaceAdjust;

	public void addChildArea(InlineArea child) {
		children.addItem(child);
		// The parent link lets handleIPDVariation on a word widen this text too.
		child.setParentArea(this);
	}

	public void init(String word, int ipd, int[] letterAdjust, int[] levels, int[][] gposAdjustments, int blockProgressionOffset) {
		addWord(word, ipd, letterAdjust, levels, gposAdjustments, blockProgressionOffset);
	}

	public List<InlineArea> getChildren() {
		return children;
	}

	/**
	 * Adds a word as wide as ipd, lowered by the offset, and widens the text by it.
	 */
	public void addWord(String word, int ipd, int[] letterAdjust, int[] levels, int[][] gposAdjustments,
			int blockProgressionOffset) {
		WordArea area = new WordArea(word, letterAdjust);
		// null levels leave the word at level -1; otherwise only levels[0] is used, for the whole
		// word.
		if (levels != null) {
			area.setBidiLevel(levels[0]);
		}
		addText(area, ipd, blockProgressionOffset);
	}

	/**
	 * Adds a space as wide as ipd, lowered by the offset, and widens the text by it.
	 */
	public void addSpace(char space, int ipd, boolean adjustable, int blockProgressionOffset, int level) {
		SpaceArea area = new SpaceArea(String.valueOf(space), adjustable);
		area.setBidiLevel(level);
		addText(area, ipd, blockProgressionOffset);
	}

	private void addText(InlineArea area, int ipd, int blockProgressionOffset) {
		// Example: adding a 3000-wide word and then a 600-wide space widens the text by 3600 on
		// top of any width it had.
		area.setWidth(ipd);
		area.setBlockOffset(blockProgressionOffset);
		addChildArea(area);
		setWidth(getWidth() + ipd);
	}

	/**
	 * Adds a word, offset from the baseline by the given amount.
	 */
	public void addWord(String word, int offset) {
		// Level -1, the same as no level set.
		addWord(word, offset, -1);
	}

	public void removeText() {
		// Only the children are removed; the width built up by addText stays.
		children.clear();
	}

	/**
	 * The words and spaces, as one string.
	 */
	public String getText() {
		StringBuilder text = new StringBuilder();
		// Children other than words and spaces add nothing; e.g. "Hello", " " and "world" give
		// "Hello world".
		for (InlineArea child : children) {
			if (child instanceof WordArea) {
				text.append(((WordArea) child).getWord());
			} else if (child instanceof SpaceArea) {
				text.append(((SpaceArea) child).getSpace());
			}
		}
		return text.toString();
	}

	public int getBaselineOffset() {
		return baselineOffset;
	}

	public void setBaselineOffset(int baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

	public int getLetterSpaceAdjust() {
		return letterSpaceAdjust;
	}

	public void setLetterSpaceAdjust(int letterSpaceAdjust) {
		this.letterSpaceAdjust = letterSpaceAdjust;
	}

	public int getWordSpaceAdjust() {
		return wordSpaceAdjust;
	}

	public void setWordSpaceAdjust(int wordSpaceAdjust) {
		this.wordSpaceAdjust = wordSpaceAdjust;
	}

	public void do__13(InlineArea child) {
		addChildArea(child);
	}

	public List<InlineArea> native_() {
		return getChildren();
	}

	public int public_() {
		return getBaselineOffset();
	}

	public void long__2(int baselineOffset) {
		setBaselineOffset(baselineOffset);
	}

	public int import__2() {
		return getWordSpaceAdjust();
	}

	public void char__2(int wordSpaceAdjust) {
		setWordSpaceAdjust(wordSpaceAdjust);
	}

	public int d_() {
		return getLetterSpaceAdjust();
	}

	public void else__2(int letterSpaceAdjust) {
		setLetterSpaceAdjust(letterSpaceAdjust);
	}

	public void do__20(String word, int offset) {
		addWord(word, offset);
	}

	public void private_() {
		removeText();
	}

	public String abstract_() {
		return getText();
	}

	/**
	 * Adds a word, offset from the baseline by the given amount, at the bidi level.
	 */
	public void addWord(String word, int offset, int level) {
		// Passes null letter adjustments and sets no width, so neither the word nor the text grows
		// here.
		WordArea area = new WordArea(word, null);
		area.setBlockOffset(offset);
		area.setBidiLevel(level);
		addChildArea(area);
	}

	public void do__21(String word, int offset, int level) {
		addWord(word, offset, level);
	}

	/**
	 * Adds a word; the text already held is kept.
	 */
	public void setText(String word, int offset, int level) {
		addWord(word, offset, level);
	}

	public void int__3(int level) {
		setBidiLevel(level);
	}
}
