/*
 * Wraps a SpaceRange built by a static factory. The constructor is private, so do__4 is the only
 * way to make one.
 */
package com.aspose.p7cce53cf.p8f1d4362;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * A space as layout takes it: its length range.
 */
public class h {
	private final SpaceRange space;

	private h(SpaceRange space) {
		this.space = space;
	}

	/**
	 * The space between letters: none for normal, else the length given.
	 */
	public static h do__4(PropertyValue letterSpacing) {
		// The range is built from the property's value as given.
		return new h(SpaceRange.of(letterSpacing.getValue()));
	}

	public SpaceRange int__2() {
		return space;
	}
}
