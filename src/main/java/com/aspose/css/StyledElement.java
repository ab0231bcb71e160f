/*
 * Style storage per element: the inline declarations, a cache of property values keyed by
 * pseudo-element name, and the element's counter scope.
 */
package com.aspose.css;

import com.aspose.css.engine.CounterScope;
import com.aspose.css.engine.values.PropertyValues;

/**
 * An element that takes style: its style attribute's declarations, its cascaded style per
 * pseudo-element (null for the element itself) and the counters it sets.
 */
public interface StyledElement
{
	CssStyleDeclaration getInlineStyle();

	PropertyValues getCachedStyle(String pseudoElement);

	void setCachedStyle(String pseudoElement, PropertyValues style);

	CounterScope getCounters();
}
