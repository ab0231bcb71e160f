/*
 * Resolves a space property once, at construction, into a fixed SpaceRange by evaluating its
 * minimum, optimum and maximum against the given context. It also records whether the property
 * discards.
 */
package com.aspose.render.metrics;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.SpaceProperty;

/**
 * One space-start or space-end value of a layout, resolved against the layout's percentage base:
 * its range and whether it is dropped where an area begins or ends.
 */
public class TrailingAdjust
{
    private final SpaceRange space;
    private final boolean conditional;

    public TrailingAdjust(SpaceProperty property, PropertyValue context)
    {
        // Each of minimum, optimum and maximum is evaluated separately against the same context
        // and passed in that order. Later changes to the property do not reach this range.
        space = new SpaceRange(property.getMinimum(context).getValue(context), property.getOptimum(context).getValue(context),
                property.getMaximum(context).getValue(context));
        conditional = property.isDiscard();
    }

    public final SpaceRange getSpace()
    {
        return space;
    }

    public final boolean isConditional()
    {
        return conditional;
    }
}
