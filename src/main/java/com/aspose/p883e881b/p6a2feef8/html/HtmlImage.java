/*
 * Wraps an image element whose properties map one-to-one onto attributes. Reads fall back to an
 * empty string or zero, and writes go through typed setters. The owning form is found by walking
 * up to the nearest form ancestor, and the result is held in a field that setForm can overwrite.
 * Visiting hands the image to one visitor callback and does not descend into children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * Image node whose form lookup for getForm is kept after the first successful search.
 */
public class HtmlImage extends StyleNode implements Styled {
	/**
	 * Holds the form from the last successful ancestor search or from setForm; while it is null,
	 * getForm searches again.
	 */
	private HtmlFormElement style;

	public HtmlImage(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final String getName() {
		return getAttribute("name", StringHelper.Empty);
	}
	public final void setName(String value) {
		setAttribute("name", value);
	}

	@Override
	public final HtmlFormElement getForm() {
		if (style == null)
			style = findAncestor(HtmlFormElement.class);
		return style;
	}

	/**
	 * Replaces the kept form; passing null makes the next getForm search the ancestors again.
	 */
	@Override
	public final void setForm(HtmlFormElement form) {
		style = form;
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.Empty);
	}
	public final void setAlign(String value) {
		setAttribute("align", value);
	}

	public final String getAlt() {
		return getAttribute("alt", StringHelper.Empty);
	}
	public final void setAlt(String value) {
		setAttribute("alt", value);
	}

	public final String getBorder() {
		return getAttribute("border", StringHelper.Empty);
	}
	public final void setBorder(String value) {
		setAttribute("border", value);
	}

	public final float getHeight() {
		// The pattern allows digits with an optional fraction, so "120.5" fits it while "50%" or
		// "-3" does not; the fallback is 0.0.
		return getTypedAttribute("height", (float) 0.0, Float.class, "\\d+(\\.\\d+)?");
	}
	public final void setHeight(float value) {
		setFloatAttribute("height", value);
	}

	public final int getHspace() {
		// Integer spacing with 0 as the fallback; vspace below follows the same rule.
		return getTypedAttribute("hspace", 0, Integer.class);
	}
	public final void setHspace(int value) {
		setIntAttribute("hspace", value);
	}

	public final boolean isServerMap() {
		// Presence alone decides the result; the attribute's value is not read.
		return hasAttribute("ismap");
	}
	public final void setServerMap(boolean value) {
		setBooleanAttribute("ismap", value);
	}

	public final String getLongdesc() {
		return getAttribute("longdesc", StringHelper.Empty);
	}
	public final void setLongdesc(String value) {
		setAttribute("longdesc", value);
	}

	public final String getSrc() {
		return getAttribute("src", StringHelper.Empty);
	}
	public final void setSrc(String value) {
		setAttribute("src", value);
	}

	public final String getUsemap() {
		return getAttribute("usemap", StringHelper.Empty);
	}
	public final void setUsemap(String value) {
		setAttribute("usemap", value);
	}

	public final int getVspace() {
		return getTypedAttribute("vspace", 0, Integer.class);
	}
	public final void setVspace(int value) {
		setIntAttribute("vspace", value);
	}

	public final float getWidth() {
		return getTypedAttribute("width", (float) 0.0, Float.class, "\\d+(\\.\\d+)?");
	}
	public final void setWidth(float value) {
		setFloatAttribute("width", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitImage(this);
	}
}
