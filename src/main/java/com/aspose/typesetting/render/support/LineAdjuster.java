/*
 * Copies the areas and their levels into two parallel arrays, reverses ranges in both together,
 * and writes the final order back into the line's own list. A line with no areas is left
 * unchanged.
 */
package com.aspose.typesetting.render.support;

import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.slides.Collections.Generic.List;

/**
 * Puts the inline areas of a line into visual order by their bidi levels: from the highest level
 * down to the lowest odd one, each run of areas at that level or above is reversed. An area with
 * no level of its own takes the line's.
 */
public final class LineAdjuster
{
    private LineAdjuster()
    {
    }

    public static void adjust(LineArea line)
    {
        List<InlineArea> areas = line.getInlineAreas();
        int count = areas.size();
        if (count == 0)
        {
            return;
        }

        InlineArea[] order = new InlineArea[count];
        int[] levels = new int[count];
        int highest = Integer.MIN_VALUE;
        int lowest = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++)
        {
            order[i] = areas.get_Item(i);
            // A negative area level means the area has none of its own; the line's level is used
            // instead, raised to 0 when that is negative too.
            levels[i] = order[i].getBidiLevel() >= 0 ? order[i].getBidiLevel() : Math.max(0, line.getBidiLevel());
            highest = Math.max(highest, levels[i]);
            lowest = Math.min(lowest, levels[i]);
        }

        // Even levels never start a pass of their own: lowest 0 or 1 both stop the passes at 1.
        // Example: levels [0,1,2,1] give a pass at 2 that reverses index 2 alone, then a pass at 1
        // that reverses indexes 1 to 3, giving a0,a3,a2,a1.
        int lowestOdd = lowest % 2 == 0 ? lowest + 1 : lowest;
        for (int level = highest; level >= lowestOdd; level--)
        {
            int i = 0;
            while (i < count)
            {
                if (levels[i] < level)
                {
                    i++;
                    continue;
                }

                int end = i;
                // The range grows while levels stay at or above the current one; i then jumps past
                // it, so each range is reversed once per pass.
                while (end < count && levels[end] >= level)
                {
                    end++;
                }
                reverse(order, levels, i, end - 1);
                i = end;
            }
        }

        for (int i = 0; i < count; i++)
        {
            areas.set_Item(i, order[i]);
        }
    }

    private static void reverse(InlineArea[] order, int[] levels, int start, int end)
    {
        // Levels are swapped along with the areas, so the later lower-level passes still see each
        // area's own level.
        for (; start < end; start++, end--)
        {
            InlineArea area = order[start];
            order[start] = order[end];
            order[end] = area;
            int level = levels[start];
            levels[start] = levels[end];
            levels[end] = level;
        }
    }
}
