/*
 * Records a proportional column width as a raw unit count and turns it into millipoints only when
 * a context supplies the table unit. The count is passed to the base class as its number, so the
 * context-free getValue() gives the rounded count.
 */
package com.aspose.fo.tree.properties;

import com.aspose.fo.tree.BlockContainer;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A column width in proportional table units, as given by proportional-column-width(n). The units
 * are the raw value; as a length they count in the table unit that the context gives (kind 11).
 */
public class DefaultWidth extends PropertyValue {
	private final double units;
	private final BlockContainer column;

	public DefaultWidth(double units, BlockContainer column) {
		// The text becomes the count followed by " table-column-units", and the count itself is
		// stored as the number.
		super(StringHelper.concat(units, " table-column-units"), 0, units, 0);
		this.units = units;
		this.column = column;
	}

	public final double getProportion() {
		return units;
	}

	@Override
	public boolean isAbsolute() {
		return false;
	}

	/**
	 * Without a context the table unit is unknown and the raw units are given.
	 */
	@Override
	public int getValue(com.aspose.fo.properties.PropertyValue context) {
		if (context == null) {
			return getValue();
		}
		// Example: 2 units with a table unit of 5000 gives 10000; 1.5 units of 3333 gives 4999,
		// because the cast truncates.
		return (int) (units * context.getMetric(11, column));
	}
}
