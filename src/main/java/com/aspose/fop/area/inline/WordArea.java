/*
 * Keeps a word's text and its per-letter adjustments exactly as given; the getter returns the
 * stored array itself, so callers share it.
 */
package com.aspose.fop.area.inline;

/**
 * A word, with the extra advance of each letter or null.
 */
public class WordArea extends InlineArea {
	private final String word;
	private final int[] letterAdjust;

	public WordArea(String word, int[] letterAdjust) {
		this.word = word;
		this.letterAdjust = letterAdjust;
	}

	public String getWord() {
		return word;
	}

	public int[] getLetterAdjustArray() {
		return letterAdjust;
	}
}
