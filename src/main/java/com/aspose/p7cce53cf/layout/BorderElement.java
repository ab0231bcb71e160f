/*
 * A block border as an edge element: its width is fixed and it is not conditional.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;

/**
 * A border before or after a block. Borders are retained at breaks.
 */
public class BorderElement extends EdgeElement {
   public BorderElement(LayoutPosition position, int width, RelativeSide side, boolean first, boolean last, PropertyValue context) {
      // Minimum, optimum and maximum are all the width, so the border neither stretches nor
      // shrinks; false marks it not conditional.
      super(position, new SpaceRange(width, width, width), side, false, first, last);
   }
}
