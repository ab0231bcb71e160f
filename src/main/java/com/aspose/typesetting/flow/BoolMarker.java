/*
 * Collects the inline spaces that meet between two areas and resolves them into one SpaceRange.
 * addRule is called for each space in order. measure is called once the caller knows whether the
 * spot ends an area. The list is only ever appended to, so measure can be called more than once
 * with either flag.
 */
package com.aspose.typesetting.flow;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.render.metrics.TrailingAdjust;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.MathHelper;

/**
 * The inline spaces met between two areas, resolved into one space when the areas are placed.
 * The flag tells whether the spaces stand where an area begins, so that conditional ones are
 * dropped there.
 */
public class BoolMarker
{
    private final boolean startsArea;
    private final List<TrailingAdjust> spaces = new List<TrailingAdjust>();

    public BoolMarker(boolean startsArea)
    {
        this.startsArea = startsArea;
    }

    /**
     * A conditional space is not added first where an area begins; a zero space is not added.
     */
    public final void addRule(TrailingAdjust space)
    {
        // Only a conditional space that would come first at an area start is dropped; once a space
        // is held, later conditional ones are kept.
        if (startsArea && space.isConditional() && spaces.size() == 0)
        {
            return;
        }
        SpaceRange range = space.getSpace();
        // A 0/0/0 space is never stored, so it takes no part in resolving.
        if (range.getMin() != 0 || range.getOpt() != 0 || range.getMax() != 0)
        {
            spaces.addItem(space);
        }
    }

    /**
     * The space with the greatest optimum; among spaces of that optimum, the greatest minimum and
     * the least maximum. Where an area ends, the conditional spaces at the end are dropped first.
     */
    public final SpaceRange measure(boolean endsArea)
    {
        int count = spaces.size();
        // Trailing conditional spaces are cut by lowering count rather than by removing them, so
        // the list stays as it was added.
        if (endsArea)
        {
            while (count > 0 && spaces.get_Item(count - 1).isConditional())
            {
                count--;
            }
        }
        SpaceRange resolved = null;
        for (int i = 0; i < count; i++)
        {
            SpaceRange space = spaces.get_Item(i).getSpace();
            // Example: optima 5 then 8 give the 8 space; a later 8 with min 6 and max 9, against a
            // held 4/8/10, gives 6/8/9.
            if (resolved == null || space.getOpt() > resolved.getOpt())
            {
                resolved = space;
            }
            else if (space.getOpt() == resolved.getOpt())
            {
                resolved = new SpaceRange(MathHelper.max(resolved.getMin(), space.getMin()), resolved.getOpt(),
                        MathHelper.min(resolved.getMax(), space.getMax()));
            }
        }
        // With nothing kept, or everything trimmed, the result is SpaceRange.ZERO, never null.
        return resolved == null ? SpaceRange.ZERO : resolved;
    }
}
