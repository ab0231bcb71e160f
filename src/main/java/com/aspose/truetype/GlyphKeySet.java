/*
 * Keeps glyph refs in insertion order and holds three listener lists. Read listeners hear each
 * add, while GlyfLoader fires the byte and finish lists around its glyph reads.
 */
package com.aspose.truetype;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 *  Set of glyphs, e.g. the glyphs a subset keeps. Each glyph added is reported to the read
 *  listeners.
 */
public class GlyphKeySet
{
	public ArrayList<GlyphReadListener> readEvents = new ArrayList<GlyphReadListener>();
	public ArrayList<GlyphBytesListener> writeEvents = new ArrayList<GlyphBytesListener>();
	public ArrayList<FinishReadListener> finishEvents = new ArrayList<FinishReadListener>();

	private LinkedHashSet<GlyphRef> keys = new LinkedHashSet<GlyphRef>();

	public void add(GlyphRef glyph)
	{
		// Listeners are told even when the glyph was already in the set.
		keys.add(glyph);
		for (GlyphReadListener listener : readEvents)
		{
			listener.readGlyph(this, new GlyphReadRequest(glyph));
		}
	}

	public boolean contains(GlyphRef glyph)
	{
		return keys.contains(glyph);
	}
}
