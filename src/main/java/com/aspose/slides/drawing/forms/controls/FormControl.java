/*
 * Holds a form control's style, name, colour, enabled flag and bounds; only the name is fixed
 * after construction.
 */
package com.aspose.slides.drawing.forms.controls;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A native form control: its drawing style, name, colour, bounds and whether it takes input.
 */
public class FormControl {

	private int style;
	private final String name;
	private int color;
	private boolean enabled;
	/**
	 * Starts as its own copy of EMPTY, so the bounds are never null.
	 */
	private RectangleF bounds = RectangleF.EMPTY.copy();

	public FormControl(int style, String name, int color, boolean enabled) {
		this.style = style;
		this.name = name;
		this.color = color;
		this.enabled = enabled;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int value) {
		style = value;
	}

	public String getName() {
		return name;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int value) {
		color = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public RectangleF getBounds() {
		return bounds;
	}

	public void setBounds(RectangleF value) {
		// Stores a copy, so later changes to the caller's rectangle don't move the control;
		// getBounds still returns the stored instance itself.
		bounds = value.copy();
	}
}
