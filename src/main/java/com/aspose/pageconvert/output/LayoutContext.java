/*
 * Stores float measures under integer keys. A key that was never set reads as 0f, and setting a
 * key again overwrites its value.
 */
package com.aspose.pageconvert.output;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * Measures of a box or a page by key: 2 is the left edge, 7 the top edge.
 */
public class LayoutContext
{
	private final Dictionary<Integer, Float> metrics = new Dictionary<Integer, Float>();

	public final Object getMetric(int key)
	{
		// The result is typed Object, so callers cast it; a missing key gives 0f, not null.
		return metrics.containsKey(key) ? metrics.get_Item(key) : 0f;
	}

	public final void setMetric(int key, float value)
	{
		metrics.set_Item(key, value);
	}
}
