/*
 * addWeight appends a way and updates minIndex, maxIndex and optIndex, and chosenIndex starts at
 * the optimum. setFeasible parks the current ways in saved so another pass can add its own, and
 * finish merges them back. getShift then moves the choice only between ways whose line counts
 * differ by exactly the shift.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.slides.Collections.Generic.List;

/**
 * The ways a paragraph may be broken: for each line count found, the demerits and the breaks.
 * One way is chosen, at first the one with the fewest demerits.
 */
public class RunSequence
{
    private static final class Option
    {
        private final int lineCount;
        private final double demerits;
        private final List<LayoutPosition> lines;

        private Option(int lineCount, double demerits)
        {
            this.lineCount = lineCount;
            this.demerits = demerits;
            this.lines = new List<LayoutPosition>(lineCount);
        }
    }

    /**
     * Ways of the current pass; the indices below point into this list.
     */
    private List<Option> options = new List<Option>();
    private List<Option> saved = new List<Option>();
    private int minIndex;
    /**
     * -1 until the first way arrives.
     */
    private int optIndex = -1;
    private int maxIndex;
    private int chosenIndex;
    /**
     * 0 when finish should choose by demerits instead.
     */
    private int savedOptLines;

    /**
     * Adds a way of breaking with the given line count and demerits.
     */
    public void addWeight(int amount, double weight)
    {
        options.addItem(new Option(amount, weight));
        int last = options.size() - 1;
        // The first way of a pass resets every index to it.
        if (last == 0)
        {
            minIndex = 0;
            optIndex = 0;
            maxIndex = 0;
            chosenIndex = 0;
            return;
        }
        // Only strictly fewer demerits move the optimum, so a tie keeps the earlier way. Example:
        // demerits of 50, then 40, move it to the second way.
        if (weight < getDemerits(optIndex))
        {
            optIndex = last;
            chosenIndex = last;
        }
        if (amount < getSize(minIndex))
        {
            minIndex = last;
        }
        if (amount > getSize(maxIndex))
        {
            maxIndex = last;
        }
    }

    /**
     * Adds a line to the way of breaking at the index. Lines come last first, so each goes in
     * front.
     */
    public void addLine(LayoutPosition line, int index)
    {
        options.get_Item(index).lines.insertItem(0, line);
    }

    /**
     * Sets the ways found so far aside, so that another pass may look for others; when keepOpt is
     * true the optimum line count is remembered.
     */
    public void setFeasible(boolean keepOpt)
    {
        // Read before the swap, since getOptLines looks at options.
        savedOptLines = keepOpt ? getOptLines() : 0;
        saved = options;
        // The indices go stale until the first addWeight, which resets them to 0.
        options = new List<Option>();
    }

    /**
     * Takes back the ways set aside: each replaces the way of the same line count, or extends
     * the range of line counts.
     */
    public void finish()
    {
        int index = 0;
        while (saved.size() > 0)
        {
            Option restored = saved.get_Item(0);
            saved.removeAt(0);
            // A smaller count goes in front, so every index after it moves by one.
            if (restored.lineCount < getMinLines())
            {
                options.insertItem(0, restored);
                minIndex = 0;
                optIndex++;
                maxIndex++;
                chosenIndex++;
            }
            else if (restored.lineCount > getMaxLines())
            {
                options.addItem(restored);
                maxIndex = options.size() - 1;
                index = maxIndex;
            }
            else
            {
                // index carries over between saved ways, so they are matched in increasing line
                // count.
                while (index < maxIndex && getSize(index) < restored.lineCount)
                {
                    index++;
                }
                if (getSize(index) != restored.lineCount)
                {
                    // A count with no match ends the merge, and any ways still in saved stay
                    // there.
                    return;
                }
                options.set_Item(index, restored);
            }
            // Example: with savedOptLines 5, restoring ways of 4, 5 and 6 lines makes the 5-line
            // way both optimum and chosen.
            if (savedOptLines == 0 && getDemerits(optIndex) > restored.demerits
                    || savedOptLines != 0 && restored.lineCount == savedOptLines)
            {
                optIndex = index;
                chosenIndex = optIndex;
            }
        }
    }

    /** The line count of the way at the index. */
    public int getSize(int index)
    {
        return options.get_Item(index).lineCount;
    }

    private double getDemerits(int index)
    {
        return options.get_Item(index).demerits;
    }

    public int getMinLines()
    {
        return getSize(minIndex);
    }

    public int getOptLines()
    {
        return getSize(optIndex);
    }

    public int getMaxLines()
    {
        return getSize(maxIndex);
    }

    /** The line count of the chosen way. */
    public int getLineCount()
    {
        return getSize(chosenIndex);
    }

    /** The break ending the line at the index, in the chosen way. */
    public LayoutPosition getLine(int index)
    {
        return options.get_Item(chosenIndex).lines.get_Item(index);
    }

    /**
     * Chooses the way with shift more lines (fewer when negative), when there is one; gives the
     * shift applied, 0 when none could be.
     */
    public int getShift(int shift)
    {
        // Example: with counts 3, 4 and 5 and 4 chosen, a shift of 1 moves to 5 and returns 1; a
        // shift of 2 exceeds getMaxLines and returns 0.
        if (shift >= getMinLines() - getLineCount() && shift <= getMaxLines() - getLineCount()
                && getSize(chosenIndex + shift) == getLineCount() + shift)
        {
            chosenIndex += shift;
            return shift;
        }
        return 0;
    }
}
