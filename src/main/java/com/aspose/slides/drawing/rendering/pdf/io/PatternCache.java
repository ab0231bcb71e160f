/*
 * Maps brushes by identity to the pattern made for them, so only the same brush object finds a
 * stored pattern, never an equal copy.
 */
package com.aspose.slides.drawing.rendering.pdf.io;

import com.aspose.slides.drawing.graphics.Brush;

import java.util.IdentityHashMap;

/**
 * The patterns made for brushes that can share one.
 */
public class PatternCache {
	private final IdentityHashMap<Brush, PatternResource> patterns = new IdentityHashMap<Brush, PatternResource>();

	/**
	 * A pattern lies in the page space current when it is made, so it can be shared only by a
	 * brush whose pattern does not depend on it; no brush kind written here is such.
	 */
	public static boolean isCacheable(Brush brush) {
		return false;
	}

	public boolean contains(Brush brush) {
		return this.patterns.containsKey(brush);
	}

	public void add(Brush brush, PatternResource pattern) {
		this.patterns.put(brush, pattern);
	}

	public PatternResource get(Brush brush) {
		return this.patterns.get(brush);
	}
}
