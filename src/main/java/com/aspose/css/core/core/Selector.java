/*
 * Contract for every selector node: a numeric type code plus its CSS text.
 */
package com.aspose.css.core.core;

/**
 * A selector. getSelectorType gives the SAC selector type (0 conditional, 4 element, 9
 * pseudo-element, 10 descendant, 11 child, 12 direct adjacent, 13 general sibling, 14 compound).
 */
public interface Selector
{
	short getSelectorType();

	String getCssText();
}
