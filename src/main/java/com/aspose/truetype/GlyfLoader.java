/*
 * Wraps an existing glyf table at the same stream location. Once it is attached to a font view, it
 * brackets each glyph read with that view's byte-read events before the read and its finish events
 * after.
 */
package com.aspose.truetype;

/**
 *  glyf table of a font view: reads the glyphs of the viewed font through its stream and reports
 *  each read.
 */
public class GlyfLoader extends GlyfTable
{
	private GlyphKeySet listeners;

	/**
	 * Copies only the location and checksum of the given table. No glyph state is shared with it.
	 */
	GlyfLoader(GlyfTable table)
	{
		super(table.getSource(), table.getDataOffset(), table.getLength(), table.getChecksum());
	}

	/**
	 *  Reports the glyph reads of this table to the listeners of a font view's glyph keys.
	 */
	public void attach(LazyFont view)
	{
		this.listeners = view.getGlyphKeys();
	}

	@Override
	public Glyph getGlyph(int n)
	{
		// Without attach, glyphs are read as in the base table. Each listener gets a fresh request
		// naming glyph n. An exception from the base read skips the finish events.
		if (listeners != null)
		{
			for (GlyphBytesListener listener : listeners.writeEvents)
			{
				listener.readGlyphBytes(this, new GlyphReadRequest(new GlyphId(n)));
			}
		}
		Glyph glyph = super.getGlyph(n);
		if (listeners != null)
		{
			for (FinishReadListener listener : listeners.finishEvents)
			{
				listener.finishRead(this);
			}
		}
		return glyph;
	}
}
