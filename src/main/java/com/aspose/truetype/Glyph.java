package com.aspose.truetype;

/**
 *  Glyph of a font: outline, metrics and the bytes it was read from.
 */
public class Glyph implements GlyphSource
{
	private double advanceWidth;
	private double leftSideBearing;
	private double topBearing;
	private double yMin;
	private FontBoundingBox boundingBox;
	private int unitsPerEm;
	private int status;
	private int kind;
	private GlyphData data = GlyphData.EMPTY;
	private GlyphOutline outline;
	private GlyphPath path = new GlyphPath();

	public double getAdvanceWidth()
	{
		return advanceWidth;
	}

	public void setAdvanceWidth(double value)
	{
		advanceWidth = value;
	}

	public void setAdvance(double value)
	{
		setAdvanceWidth(value);
	}

	public double getLeftSideBearing()
	{
		return leftSideBearing;
	}

	public void setLeftBearing(double value)
	{
		leftSideBearing = value;
	}

	public double getTopBearing()
	{
		return topBearing;
	}

	public void setTopBearing(double value)
	{
		topBearing = value;
	}

	public double getYMin()
	{
		return yMin;
	}

	public void setYMin(double value)
	{
		yMin = value;
	}

	/**
	 *  The box set by the reader, or else the box of the outline built in memory.
	 */
	public FontBoundingBox getBoundingBox()
	{
		return boundingBox != null ? boundingBox : computeBounds();
	}

	FontBoundingBox computeBounds()
	{
		FontBoundingBox box = new FontBoundingBox();
		boolean[] empty = {true};
		for (PathSegment segment : path.getSegments())
		{
			segment.addBounds(box, empty);
		}
		return box;
	}

	public void setBoundingBox(FontBoundingBox value)
	{
		boundingBox = value;
	}

	public int getUnitsPerEm()
	{
		return unitsPerEm;
	}

	public void setUnitsPerEm(int value)
	{
		unitsPerEm = value;
	}

	/**
	 *  0 when the glyph was read completely, 1 when reading failed or was cut short.
	 */
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int value)
	{
		status = value;
	}

	/**
	 *  1 marks a glyph without outline, stored as an empty record.
	 */
	public int getKind()
	{
		return kind;
	}

	public void setKind(int value)
	{
		kind = value;
	}

	public GlyphData getData()
	{
		return data;
	}

	public void setData(GlyphData value)
	{
		data = value;
	}

	@Override
	public GlyphOutline getOutline()
	{
		return outline;
	}

	public void setOutline(GlyphOutline value)
	{
		outline = value;
	}

	/**
	 *  Origin of the outline; outlines are made relative to (0, 0).
	 */
	public double getOriginX()
	{
		return 0.0;
	}

	public double getOriginY()
	{
		return 0.0;
	}

	public GlyphPath getPath()
	{
		return path;
	}

	/**
	 *  Bytes of a glyph record together with the font stream and glyph they came from.
	 */
	public static class GlyphData
	{
		public static final GlyphData EMPTY = new GlyphData(null, null, new byte[0]);

		private FontStream source;
		private GlyphRef id;
		private byte[] bytes;

		public GlyphData(FontStream source, GlyphRef id, byte[] bytes)
		{
			this.source = source;
			this.id = id;
			this.bytes = bytes;
		}

		public FontStream getSource()
		{
			return source;
		}

		public GlyphRef getId()
		{
			return id;
		}

		public byte[] getBytes()
		{
			return bytes;
		}
	}
}
