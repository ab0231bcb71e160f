/*
 * Binds one property slot of a PropertyReader to a callback that runs after each successful
 * replacement.
 */
package com.aspose.engine.dom.properties;

import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * One property of a formatting object whose value layout may replace, as when auto margins are
 * resolved to centre a table.
 */
public class MutableProperty {
	private final PropertyReader reader;
	private final int index;
	private final Runnable onReplace;

	public MutableProperty(PropertyReader reader, int index, Runnable onReplace) {
		this.reader = reader;
		this.index = index;
		this.onReplace = onReplace;
	}

	/**
	 * Sets the value when the property still holds the one given; otherwise nothing changes.
	 */
	public final void replace(PropertyValue current, PropertyValue value) {
		// Compares by reference, so a value equal to but not the same object as current leaves
		// both the property and the callback untouched.
		if (reader.get(index) == current) {
			reader.setValue(index, value);
			onReplace.run();
		}
	}
}
