/*
 * Turns a padding length into an edge element: all three values of its SpaceRange take the one
 * length resolved against the context, so the padding neither stretches nor shrinks.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;

/**
 * Padding before or after a block, resolved against the context. Padding is retained at breaks.
 */
public class PaddingElement extends EdgeElement {
   public PaddingElement(LayoutPosition position, MarginSpec length, RelativeSide side, boolean first, boolean last, PropertyValue context) {
      super(position, new SpaceRange(length.getValue(context), length.getValue(context), length.getValue(context)), side, false, first, last);
   }
}
