/*
 * Two accessors for an element's form owner: one reads it and one replaces it.
 */
package com.aspose.p883e881b.p6a2feef8.html;

/**
 * An element that belongs to a form: its form owner is read and set here.
 */
public interface Styled {
	HtmlFormElement getForm();

	void setForm(HtmlFormElement form);
}
