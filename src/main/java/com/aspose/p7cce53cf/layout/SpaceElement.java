/*
 * Turns a space property into an edge element: minimum, optimum and maximum are each resolved to a
 * length against the context. The property's discard flag is passed where padding passes false.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.SpaceProperty;

/**
 * A space-before or space-after, resolved against the context when made.
 */
public class SpaceElement extends EdgeElement {
   public SpaceElement(LayoutPosition position, SpaceProperty space, RelativeSide side, boolean first, boolean last, PropertyValue context) {
      super(position, new SpaceRange(space.getMinimum(context).getLength().getValue(context), space.getOptimum(context).getLength().getValue(context), space.getMaximum(context).getLength().getValue(context)), side, space.isDiscard(), first, last);
   }
}
