/*
 * Property value for auto, carrying the enum code EN_AUTO, with null and zero for its remaining
 * arguments.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.Constants;

/**
 * The value auto: a length left for layout to find.
 */
public class AutoLength extends PropertyValue {
	public AutoLength() {
		super("auto", Constants.EN_AUTO, null, 0);
	}
}
