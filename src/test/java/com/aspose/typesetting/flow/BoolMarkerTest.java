/*
 * Tests space resolution in BoolMarker: among the rules added, the greatest space wins, and
 * conditional spaces resolve to zero at an area edge or when the marker starts an area.
 */
package com.aspose.typesetting.flow;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.render.metrics.TrailingAdjust;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BoolMarkerTest {
	/**
	 * The base value answers −1 for every query.
	 */
	private static final PropertyValue BASE = (kind, node) -> -1;

	private static TrailingAdjust space(int millipoints) {
		return new TrailingAdjust(new SpaceProperty(ValueFactory.of(millipoints)), BASE);
	}

	@Test
	void spacesResolveToTheGreatestAndConditionalOnesDropAtAreaEdges() {
		BoolMarker between = new BoolMarker(false);
		between.addRule(space(3000));
		between.addRule(space(0));
		between.addRule(space(5000));
		between.addRule(space(2000));
		// Of 3000, 0, 5000 and 2000 millipoints, the largest, 5000, is kept.
		assertEquals(5000, between.measure(false).getOpt());
		// Every space of an FO is conditional, so all of them go where the area ends.
		assertEquals(SpaceRange.ZERO, between.measure(true));

		BoolMarker atStart = new BoolMarker(true);
		atStart.addRule(space(4000));
		assertEquals(SpaceRange.ZERO, atStart.measure(false));
	}
}
