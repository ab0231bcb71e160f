/*
 * A forward-only cursor: do__3 advances the offset by the characters taken, and do__2 skips points
 * at or before the offset. Example: with points 3 and 7 and offset 0, do__2 gives 3; after
 * do__3(3) it gives 4.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

/**
 * The hyphenation of a word as it is handed down to the layouts that hold its text.
 */
public class RuleSpec
{
    private final int[] points;
    private int index;
    private int offset;

    /**
     * @param points the places the word may be hyphenated at, as counts of characters from its
     * start, in increasing order
     */
    public RuleSpec(int[] points)
    {
        this.points = points;
    }

    /**
     * How many characters on from the current one the next hyphenation point lies; -1 when there
     * is none.
     */
    public int do__2()
    {
        // index never moves back, so points already passed are not revisited.
        while (index < points.length && points[index] <= offset)
        {
            index++;
        }
        return index < points.length ? points[index] - offset : -1;
    }

    /**
     * Moves past the characters a layout has taken.
     */
    public void do__3(int count)
    {
        offset += count;
    }
}
