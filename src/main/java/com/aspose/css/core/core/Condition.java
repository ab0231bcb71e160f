/*
 * Declares the contract every selector condition meets: a type code, a match test against an
 * element or a page, a specificity weight, and CSS text.
 */
package com.aspose.css.core.core;

import com.aspose.xml.dom.api.ElementApi;

/**
 * A condition on an element. getConditionType gives the SAC condition type (2 negation, 4
 * attribute, 5 id, 6 lang, 7 one-of attribute, 8 begin-hyphen attribute, 9 class, 10 pseudo-class,
 * 14 prefix, 15 suffix, 16 substring attribute).
 */
public interface Condition
{
	short getConditionType();

	/**
	 * Whether the element (null for a page) meets the condition.
	 */
	boolean matches(ElementApi element, String pseudoElement);

	int getSpecificity();

	String getCssText();
}
