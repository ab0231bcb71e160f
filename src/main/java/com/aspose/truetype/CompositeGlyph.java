/*
 * Keeps the ordered component references of a composite glyph and builds its bounding box from the
 * boxes of those components. The constructor gives the glyph a fresh outline from
 * GlyphOutline.create. Components are added to the mutable list that getComponents returns. List
 * order matters, because the first entry is the base glyph.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Glyph made of other glyphs placed by transforms.
 */
public class CompositeGlyph extends Glyph
{
	private Components components = new Components();

	public CompositeGlyph()
	{
		setOutline(GlyphOutline.create());
	}

	public Components getComponents()
	{
		return components;
	}

	/**
	 *  The glyph of the first component, or null without components.
	 */
	public Glyph getBaseGlyph()
	{
		return components.size() > 0 ? components.get(0).getGlyph() : null;
	}

	/**
	 *  The boxes of the components, moved by their offsets.
	 */
	@Override
	FontBoundingBox computeBounds()
	{
		FontBoundingBox box = new FontBoundingBox();
		// A one-element array lets PathSegment.include share the flag across calls, the same way
		// segment addBounds methods receive it.
		boolean[] empty = {true};
		for (ComponentRef c : components)
		{
			FontBoundingBox b = c.getGlyph().getBoundingBox();
			// Each component box is shifted by the transform's dx and dy, and its two opposite
			// corners are included.
			PathSegment.include(box, empty, b.xMin + c.getTransform().getDx(), b.yMin + c.getTransform().getDy());
			PathSegment.include(box, empty, b.xMax + c.getTransform().getDx(), b.yMax + c.getTransform().getDy());
		}
		// With no components nothing is included, and the box keeps its default zeros.
		return box;
	}

	public static class Components extends ArrayList<ComponentRef>
	{
		public ComponentRef get_Item(int index)
		{
			return get(index);
		}
	}
}
