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
		child.setParentArea(this);
	}

	public List<InlineArea> getChildren() {
		return children;
	}

	/**
	 * The text of the words and spaces, in order.
	 */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (InlineArea child : children) {
			if (child instanceof WordArea) {
				text.append(((WordArea)child).getWord());
			} else if (child instanceof SpaceArea) {
				text.append(((SpaceArea)child).getSpace());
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
}
