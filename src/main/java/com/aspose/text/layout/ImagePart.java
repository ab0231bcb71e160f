/*
 * Wraps an ImageElement in a layout rectangle that the constructor builds once from the element's
 * data. The constructor also sets the origin to the rectangle's bottom-left corner. getBounds
 * returns that same rectangle, and the item counts as a leaf in writeXml. The id defaults to 0,
 * and the hidden flag is set through setSeparator and read through isHidden.
 */
package com.aspose.text.layout;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

/**
 * An image in a text layout, numbered in drawing order. It sits on its bottom edge as text sits
 * on its baseline.
 */
public class ImagePart extends AbstractTextItem
{
	private final ImageElement data;
	private final int id;
	private final RectangleF layout;
	private boolean hidden;

	public ImagePart(ImageElement data, int id)
	{
		this.data = data;
		this.id = id;
		// The rectangle is computed only here, so later changes to data do not move the item.
		this.layout = new RectangleF(data.do__9(), data.if__3());
		// A 10 by 20 image at (5, 5) gets origin (5, 25), its left edge and bottom.
		setOrigin(new PointF(layout.getLeft(), layout.getBottom()));
	}

	public ImagePart(ImageElement data)
	{
		this(data, 0);
	}

	public final ImageElement getData()
	{
		return data;
	}

	public final int getId()
	{
		return id;
	}

	/**
	 * An image with no text over it stands apart from the groups.
	 */
	public final boolean isHidden()
	{
		return hidden;
	}

	public final void setSeparator(boolean value)
	{
		hidden = value;
	}

	/**
	 * Images of the page model stand upright.
	 */
	public final float getRotation()
	{
		return 0f;
	}

	public final RectangleF getLayout()
	{
		return layout;
	}

	@Override
	public RectangleF getBounds()
	{
		// Returns the same rectangle object that getLayout returns.
		return layout;
	}

	@Override
	boolean isGrouping()
	{
		return false;
	}
}
