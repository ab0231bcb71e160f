/*
 * Describes a clickable rectangle that leads to a page number, to a target string, or by a
 * JumpType value. Each public constructor fills one of these and sets the others to -1, null or
 * JumpType.NONE.
 */
package com.aspose.slides.drawing.model.objects;

import com.aspose.slides.ms.system.drawing.Rectangle;

/**
 * An active area that goes to a page, to a target, or where its jump type says.
 */
public class Hyperlink {

	private final Rectangle bounds;
	private final int page;
	private final String target;
	private final int jumpType;

	public Hyperlink(Rectangle bounds, int page) {
		this(bounds, page, null, JumpType.NONE);
	}

	public Hyperlink(Rectangle bounds, String target) {
		this(bounds, -1, target, JumpType.NONE);
	}

	/**
	 * Here the int comes first, while the page constructor takes it second, so argument order
	 * alone decides whether the number is read as a jump type or as a page.
	 */
	public Hyperlink(int jumpType, Rectangle bounds) {
		this(bounds, -1, null, jumpType);
	}

	private Hyperlink(Rectangle bounds, int page, String target, int jumpType) {
		this.bounds = bounds;
		this.page = page;
		this.target = target;
		this.jumpType = jumpType;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	/** The page it goes to, or -1. */
	public int getPage() {
		return page;
	}

	/** The target it goes to, or null. */
	public String getTarget() {
		return target;
	}

	public int getJumpType() {
		return jumpType;
	}
}
