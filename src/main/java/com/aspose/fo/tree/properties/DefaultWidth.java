package com.aspose.fo.tree.properties;

import com.aspose.fo.tree.BlockContainer;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A column width in proportional table units, as given by proportional-column-width(n). The units
 * are the raw value.
 */
public class DefaultWidth extends PropertyValue {
	public DefaultWidth(double units, BlockContainer column) {
		super(StringHelper.concat(units, " table-column-units"), 0, units, 0);
	}
}
