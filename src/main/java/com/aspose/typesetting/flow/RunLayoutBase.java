/*
 * Breaks a run into lines by keeping running totals of width, stretch and shrink while walking the
 * elements once. At each legal break, considerBreak measures every active break against it: the
 * adjustment ratio, the fitness class and the cumulative demerits. addBreaks then turns the
 * cheapest break per fitness class into active breaks for the next line. Active breaks are kept
 * per line number in activeLines, and the loops cover startLine up to endPosition. When no break
 * stays active and forcing is on, the run restarts from a too-long or too-short break. At the end,
 * selectBest trims the survivors and each chain is handed to addWeight and addCandidate.
 */
package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.p43baa676.layout.RunState;

/**
 * Breaks a run of boxes, glue and penalties into lines by total fit: every feasible break is
 * kept with the cheapest chain of lines leading to it, so the lines are chosen for the run as a
 * whole. The subclass gives the width of each line, chooses among the last breaks found and
 * receives the lines.
 */
public abstract class RunLayoutBase
{
    /** Every legal break, the flagged penalties of hyphenation included. */
    public static final int BREAK_HYPHENATE = 0;
    /** Every legal break but the flagged penalties. */
    public static final int BREAK_ALL = 1;
    /** Only forced breaks: the lines are not wrapped. */
    public static final int BREAK_FIRST_FIT = 2;

    /**
     * The ratio given to a line with no stretch or shrink to cover its gap. At 1000 it exceeds any
     * threshold, and at -1000 it counts as overflowing.
     */
    private static final int INFINITE_RATIO = 1000;
    private static final double INFINITE_DEMERITS = Double.POSITIVE_INFINITY;
    /**
     * Extra demerits when two lines in a row end at flagged penalties.
     */
    private static final int FLAGGED_DEMERITS = 50;
    /**
     * Extra demerits when adjacent lines' fitness classes are more than one apart. The same margin
     * limits which classes addBreaks keeps.
     */
    private static final int INCOMPATIBLE_FITNESS_DEMERITS = 50;
    /**
     * Empty-line recoveries allowed in a row before the first overflowing break is taken instead.
     */
    private static final int MAX_RECOVERY_ATTEMPTS = 5;

    protected int textAlign;
    protected int textAlignLast;
    protected boolean isFirstRun;
    private boolean recoverByEmptyLines;
    private int maxFlaggedCount;

    protected SegmentRun elements;
    protected int targetWidth = -1;
    protected int endPosition;
    private int startLine;
    private double threshold;
    private boolean force;
    private int totalWidth;
    private int totalStretch;
    private int totalShrink;
    /**
     * For line number l, activeLines[2l] is the head and activeLines[2l+1] the tail of the active
     * breaks ending l lines, linked through next.
     */
    private RunState[] activeLines;
    /**
     * Active breaks over all lines; when it drops to 0, the run can go on only by forcing.
     */
    private int activeCount;
    /**
     * In forcing mode, the cheapest break found so far whose line overflows, and the cheapest
     * whose line is too loose.
     */
    private RunState lastTooLong;
    private RunState lastTooShort;
    /**
     * The furthest break dropped while handling the current break; it serves as a fallback when
     * every break is gone.
     */
    private RunState lastDeactivated;
    private RunState measuredState;
    /**
     * Indexed by fitness class, 0 for a ratio below -0.5 up to 3 for a ratio above 1. Each slot
     * holds the cheapest way found to reach the current break in that class, with its measures.
     */
    private final double[] bestDemerits = new double[4];
    private final RunState[] bestNodes = new RunState[4];
    private final double[] bestRatios = new double[4];
    private final int[] bestShrinks = new int[4];
    private final int[] bestStretches = new int[4];
    private final int[] bestDifferences = new int[4];
    private double minDemerits = INFINITE_DEMERITS;

    /**
     * @param recoverByEmptyLines when content overflows in forcing mode, an empty line is tried
     * before the overflowing one is taken
     * @param maxFlaggedCount how many lines in a row may end at a flagged penalty; 0 for any
     */
    protected RunLayoutBase(int textAlign, int textAlignLast, boolean isFirstRun, boolean recoverByEmptyLines, int maxFlaggedCount)
    {
        this.textAlign = textAlign;
        this.textAlignLast = textAlignLast;
        this.isFirstRun = isFirstRun;
        this.recoverByEmptyLines = recoverByEmptyLines;
        this.maxFlaggedCount = maxFlaggedCount;
        // Without this, the arrays start at 0, and no line with positive demerits could ever be
        // recorded as best.
        resetBest();
    }

    public void setMaxLineWidth(int width)
    {
        targetWidth = width;
    }

    /** Receives the number of lines and the demerits of a set of breaks found. */
    public abstract void addWeight(int amount, double weight);

    /** Receives a line of the chosen set, last line first: the break ending it, and the count of lines. */
    public abstract void addCandidate(RunState preceding, SegmentRun run, int startIndex);

    /**
     * Told of a line that would be too long (deltaEnd negative) when breaking at the element.
     * It may throw RetryException to have the run broken again from the cursor it records.
     */
    protected abstract void checkBreak(int deltaStart, boolean canOverflow, int deltaEnd, int cursor);

    /**
     * The width available to the line from the element after deltaStart to deltaEnd. Sets
     * canMarkAll[0] when that width is not the target width.
     */
    protected abstract int computeCost(int deltaStart, int deltaEnd, boolean[] canMarkAll);

    /** Told that the line starting after the element has a width of its own. */
    protected abstract void markAll(int candidateStart);

    /** Keeps the breaks wanted among the last found, and gives the number of lines to use. */
    protected abstract int selectBest();

    /** The floats standing beside the lines. */
    public abstract LayoutTracker getCursor();

    /** The break that starts the line whose width is being measured. */
    public RunState getMeasuredState()
    {
        return measuredState;
    }

    protected final int startPos()
    {
        return startLine;
    }

    /** The first break found that ends the line; the others follow through next. */
    protected final RunState newState(int line)
    {
        // line * 2 is the head slot; the result is null when no break ends that many lines.
        return activeLines[line * 2];
    }

    /**
     * Of two breaks, the one further on; at the same place, the one with fewer demerits, else the
     * first.
     */
    protected final RunState createStep(RunState best, RunState state)
    {
        // Used to keep lastDeactivated as the furthest break dropped, the cheaper one on a tie of
        // position.
        if (best == null || state.position > best.position)
        {
            return state;
        }
        if (state.position == best.position && state.demerits < best.demerits)
        {
            return state;
        }
        return best;
    }

    /** Drops the break from those ending the line. */
    protected final void markRange(int line, RunState state)
    {
        // The state must be in line's list; the walk below stops only on finding it. Unlinking the
        // tail moves the tail slot back to the break before it.
        int head = line * 2;
        RunState n = activeLines[head];
        if (n != state)
        {
            RunState before = null;
            while (n != state)
            {
                before = n;
                n = n.next;
            }
            before.next = n.next;
            if (before.next == null)
            {
                activeLines[head + 1] = before;
            }
        }
        else
        {
            activeLines[head] = state.next;
            if (state.next == null)
            {
                activeLines[head + 1] = null;
            }
            // Unlinking a head that empties the front line numbers moves startLine past them, so
            // the loops from startLine skip empty lists.
            while (startLine < endPosition && newState(startLine) == null)
            {
                startLine++;
            }
        }
        activeCount--;
    }

    private void addState(int line, RunState state)
    {
        int head = line * 2;
        if (head >= activeLines.length)
        {
            RunState[] grown = new RunState[head + head];
            System.arraycopy(activeLines, 0, grown, 0, activeLines.length);
            activeLines = grown;
        }
        // next is cleared so a state added again, as in restartFrom, does not carry an old chain
        // with it.
        state.next = null;
        if (activeLines[head + 1] != null)
        {
            activeLines[head + 1].next = state;
        }
        else
        {
            activeLines[head] = state;
            // endPosition becomes line + 1 whenever line's list was empty, so lines must be filled
            // in rising order for the range to cover them all.
            endPosition = line + 1;
        }
        activeLines[head + 1] = state;
        activeCount++;
    }

    /**
     * Finds the breaks of the run and hands the chosen lines to the subclass. threshold is the
     * largest stretch ratio a line may have; in forcing mode a set of breaks is always found,
     * with lines too long or too short where it must be. Gives the number of lines, or 0 when no
     * set of breaks keeps within the threshold.
     */
    public int findBreaks(SegmentRun run, double threshold, boolean force, int allowedBreaks)
    {
        elements = run;
        this.threshold = threshold;
        this.force = force;
        // All per-run state is reset here, so one instance can break several runs in turn; 20
        // slots give room for 10 line numbers.
        totalWidth = 0;
        totalStretch = 0;
        totalShrink = 0;
        activeLines = new RunState[20];
        activeCount = 0;
        startLine = 0;
        endPosition = 0;
        lastTooLong = null;
        lastTooShort = null;
        lastDeactivated = null;
        resetBest();

        int firstBox = 0;
        // Unless textAlign is 23, the first line starts at the first box, skipping leading glue
        // and penalties.
        if (textAlign != 23)
        {
            while (firstBox < run.size() && !run.get_Item(firstBox).isBox())
            {
                firstBox++;
            }
        }
        addState(0, new RunState(firstBox, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, null));
        // lastForced remembers where the run last restarted, starting with the initial break.
        RunState lastForced = newState(0);
        RunState lastRecovered = null;

        boolean previousIsBox = false;
        for (int index = 0; index < run.size(); index++)
        {
            LayoutElement element = run.get_Item(index);
            if (element.isBox())
            {
                totalWidth += element.getWidth();
                previousIsBox = true;
            }
            else if (element.isGlue())
            {
                // Glue is a break only right after a box and only when wrapping is allowed. The
                // break is tried before the glue's width is added, so that glue falls outside the
                // line it ends.
                if (allowedBreaks != BREAK_FIRST_FIT && previousIsBox)
                {
                    considerBreak(element, index);
                }
                GlueElement glue = (GlueElement) element;
                totalWidth += glue.getWidth();
                totalStretch += glue.getStretch();
                totalShrink += glue.getShrink();
                previousIsBox = false;
            }
            else if (element.isPenalty())
            {
                PenaltyElement penalty = (PenaltyElement) element;
                // An infinite penalty never breaks. First-fit mode takes only forced breaks, and
                // BREAK_ALL skips flagged penalties.
                if (penalty.getPenalty() < LayoutElement.INFINITE
                        && (allowedBreaks != BREAK_FIRST_FIT || penalty.isForcedBreak())
                        && (allowedBreaks != BREAK_ALL || !penalty.isFlagged()))
                {
                    considerBreak(element, index);
                }
                previousIsBox = false;
            }
            else
            {
                throw new IllegalArgumentException("Unknown element type: expecting a box, glue or penalty");
            }

            // No active break is left: no kept break can reach this point within the threshold.
            if (activeCount == 0)
            {
                if (!force)
                {
                    return 0;
                }
                // The last break that was good stands in for the matching bad one, unless it is
                // where the run restarted last.
                if (lastDeactivated != null && lastDeactivated != lastForced)
                {
                    // The fallback is filed by the sign of its ratio: positive counts as too
                    // short, otherwise too long.
                    if (lastDeactivated.ratio > 0)
                    {
                        lastTooShort = lastDeactivated;
                    }
                    else
                    {
                        lastTooLong = lastDeactivated;
                    }
                }
                // The overflowing break is taken when no too-short break exists, or the only one
                // lies where the run last restarted, so a restart cannot repeat in place.
                if (lastTooShort == null || lastForced.position == lastTooShort.position)
                {
                    if (recoverByEmptyLines)
                    {
                        if (lastRecovered == null)
                        {
                            lastRecovered = lastTooLong;
                        }
                        RunState before = lastTooLong.previous;
                        // Empty-line recovery: a break at the same position as the too-long
                        // break's predecessor, one line further on, leaves that line empty and
                        // tries the content again on the next.
                        lastForced = new RunState(before.position, before.lineNumber + 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, before);
                        lastForced.recoveryCount = before.recoveryCount + 1;
                        // The count grows along successive empty lines; for example, a predecessor
                        // count of 5 gives 6, and the first too-long break remembered is then
                        // taken after all.
                        if (lastForced.recoveryCount > MAX_RECOVERY_ATTEMPTS)
                        {
                            lastForced = lastRecovered;
                            lastRecovered = null;
                        }
                    }
                    else
                    {
                        lastForced = lastTooLong;
                    }
                }
                else
                {
                    // A too-short line is preferred over an overflowing one, and it ends any
                    // recovery in progress.
                    lastForced = lastTooShort;
                    lastRecovered = null;
                }
                // The loop's own increment moves on to the element after the returned index.
                index = restartFrom(lastForced);
                previousIsBox = false;
            }
        }

        // Whatever active breaks remain after selectBest are handed out, each as a weight followed
        // by its chain of lines.
        int lines = selectBest();
        for (int i = startLine; i < endPosition; i++)
        {
            for (RunState state = newState(i); state != null; state = state.next)
            {
                addWeight(state.lineNumber, state.demerits);
                RunState line = state;
                // The chain is walked from the last line back, so addCandidate receives lineNumber
                // lines per break, last line first.
                for (int j = state.lineNumber; j > 0; j--)
                {
                    addCandidate(line, run, state.lineNumber);
                    line = line.previous;
                }
            }
        }
        // Only the line table is released; the breaks live on in the chains handed to the
        // subclass.
        activeLines = null;
        return lines;
    }

    private int restartFrom(RunState state)
    {
        // Zeroed demerits make the restarted break compete as a fresh start of the run.
        state.demerits = 0;
        addState(state.lineNumber, state);
        // The loops now start at the restart's line number, so older line numbers fall out of
        // range.
        startLine = state.lineNumber;
        endPosition = startLine + 1;
        totalWidth = state.totalWidth;
        totalStretch = state.totalStretch;
        totalShrink = state.totalShrink;
        lastTooShort = null;
        lastTooLong = null;
        // The totals already hold the glue dropped after the break, so that glue is stepped over.
        int index = state.position;
        while (index + 1 < elements.size() && !elements.get_Item(index + 1).isBox())
        {
            index++;
        }
        return index;
    }

    private void considerBreak(LayoutElement element, int index)
    {
        // lastTooLong is reset per break, while lastTooShort is kept until a feasible line clears
        // it.
        lastDeactivated = null;
        lastTooLong = null;
        for (int line = startLine; line < endPosition; line++)
        {
            for (RunState state = newState(line); state != null; state = state.next)
            {
                // Breaks just added at this index by addBreaks, for a later line in this same
                // loop, cannot end a line at their own position.
                if (state.position == index)
                {
                    continue;
                }
                int difference = computeDifference(state, element, index);
                // Only an overflowing line, with a negative difference, is reported to checkBreak.
                if (difference < 0)
                {
                    try
                    {
                        checkBreak(index, force, difference, line);
                    }
                    catch (RetryException e)
                    {
                        // The check recorded the cursor: broken again from it, the line goes through.
                        checkBreak(index, force, difference, line);
                    }
                }
                double ratio = computeRatio(state, difference);
                int availableShrink = totalShrink - state.totalShrink;
                int availableStretch = totalStretch - state.totalStretch;
                // Totals only grow, so a line already overflowing past its shrink cannot fit from
                // that break later. A forced break must end every active line, so each is dropped
                // after being measured.
                if (ratio < -1 || element.isForcedBreak())
                {
                    markRange(line, state);
                    lastDeactivated = createStep(lastDeactivated, state);
                }
                int fitness = computeFitness(ratio);
                double demerits = computeDemerits(state, element, fitness, ratio);
                // A feasible line competes only within its fitness class; each class keeps the
                // cheapest way to reach this break. A ratio of exactly -1 counts as feasible here
                // and also as too long below.
                if (ratio >= -1 && ratio <= threshold)
                {
                    if (demerits < bestDemerits[fitness])
                    {
                        bestDemerits[fitness] = demerits;
                        bestNodes[fitness] = state;
                        bestRatios[fitness] = ratio;
                        bestShrinks[fitness] = availableShrink;
                        bestStretches[fitness] = availableStretch;
                        bestDifferences[fitness] = difference;
                        if (demerits < minDemerits)
                        {
                            minDemerits = demerits;
                        }
                    }
                    lastTooShort = null;
                }
                // In forcing mode, an infeasible line is still remembered as a fallback, too long
                // or too short.
                if (force && (ratio <= -1 || ratio > threshold))
                {
                    forceState(state, line, index, difference, ratio, demerits, fitness, availableShrink, availableStretch);
                }
            }
            // Breaks found from line become active breaks ending line + 1 before the next line's
            // breaks are measured, so each line's best classes stay apart.
            addBreaks(line, index);
        }
    }

    private int computeDifference(RunState state, LayoutElement element, int index)
    {
        // A penalty adds its own width, such as a hyphen's, when the line ends at it; glue does
        // not, since the break falls before it.
        int width = totalWidth - state.totalWidth;
        if (element.isPenalty())
        {
            width += element.getWidth();
        }
        boolean[] canMarkAll = new boolean[1];
        // Set before computeCost so that getMeasuredState, as read by LineFitter, gives this
        // line's start.
        measuredState = state;
        int lineWidth = computeCost(state.position, index, canMarkAll);
        if (canMarkAll[0])
        {
            markAll(state.position);
        }
        // A positive result is room to stretch, a negative one is overflow; for example, a width
        // of 300 with 320 of content gives -20.
        return lineWidth - width;
    }

    private double computeRatio(RunState state, int difference)
    {
        // Example: 20 of room with 40 of stretch gives 0.5; -20 with 10 of shrink gives -2, past
        // the -1 limit.
        if (difference > 0)
        {
            int stretch = totalStretch - state.totalStretch;
            return stretch > 0 ? (double) difference / stretch : INFINITE_RATIO;
        }
        if (difference < 0)
        {
            int shrink = totalShrink - state.totalShrink;
            return shrink > 0 ? (double) difference / shrink : -INFINITE_RATIO;
        }
        return 0;
    }

    private static int computeFitness(double ratio)
    {
        // Example: a ratio of 0.7 is above 0.5 and at most 1, so it falls in class 2.
        if (ratio < -0.5)
        {
            return 0;
        }
        if (ratio <= 0.5)
        {
            return 1;
        }
        if (ratio <= 1)
        {
            return 2;
        }
        return 3;
    }

    private static boolean isFlagged(LayoutElement element)
    {
        return element.isPenalty() && ((PenaltyElement) element).isFlagged();
    }

    private double computeDemerits(RunState state, LayoutElement element, int fitness, double ratio)
    {
        double f = Math.abs(ratio);
        // Badness is 100 times the cube of |ratio|, plus 1; for example, a ratio of 0.5 gives
        // 13.5, squared to 182.25 with no penalty.
        f = 1 + 100 * f * f * f;
        double demerits;
        if (element.isPenalty())
        {
            double penalty = ((PenaltyElement) element).getPenalty();
            // A non-negative penalty is added before squaring; a negative, non-forced one
            // subtracts its square; a forced break's penalty is ignored.
            if (penalty >= 0)
            {
                f += penalty;
                demerits = f * f;
            }
            else if (!element.isForcedBreak())
            {
                demerits = f * f - penalty * penalty;
            }
            else
            {
                demerits = f * f;
            }
        }
        else
        {
            demerits = f * f;
        }

        if (isFlagged(element) && isFlagged(elements.get_Item(state.position)))
        {
            // Two lines in a row end at a flagged penalty, such as a hyphen.
            demerits += FLAGGED_DEMERITS;
            // count starts at 2 for this line and the one before. The walk stops once count passes
            // maxFlaggedCount, so with 0 it never walks, and with 2 one more flagged line gives 3.
            int count = 2;
            for (RunState before = state.previous; before != null && count <= maxFlaggedCount; before = before.previous)
            {
                if (isFlagged(elements.get_Item(before.position)))
                {
                    count++;
                }
                else
                {
                    break;
                }
            }
            // Infinite demerits never beat the infinite start of a class, so such a break is never
            // kept as feasible.
            if (maxFlaggedCount >= 1 && count > maxFlaggedCount)
            {
                demerits += INFINITE_DEMERITS;
            }
        }
        // Example: classes 0 and 2 differ by 2, which costs 50 more.
        if (Math.abs(fitness - state.fitness) > 1)
        {
            demerits += INCOMPATIBLE_FITNESS_DEMERITS;
        }
        // Demerits add up along the chain, so the result is the total from the start of the run.
        return demerits + state.demerits;
    }

    private void forceState(RunState state, int line, int index, int difference, double ratio, double demerits, int fitness,
            int availableShrink, int availableStretch)
    {
        // The fallback is built as a full break ending line + 1, so restartFrom can resume from it
        // directly.
        int[] totals = totalsAfter(index);
        if (ratio <= -1)
        {
            // Too long keeps the strictly cheaper break, while too short also takes ties, so the
            // later break wins among equals.
            if (lastTooLong == null || demerits < lastTooLong.demerits)
            {
                lastTooLong = new RunState(index, line + 1, fitness, totals[0], totals[1], totals[2], ratio,
                        availableShrink, availableStretch, difference, demerits, state);
            }
        }
        else if (lastTooShort == null || demerits <= lastTooShort.demerits)
        {
            lastTooShort = new RunState(index, line + 1, fitness, totals[0], totals[1], totals[2], ratio,
                    availableShrink, availableStretch, difference, demerits, state);
        }
    }

    /**
     * The totals as if the line started at the next box: the glue dropped after a break is
     * counted in.
     */
    private int[] totalsAfter(int index)
    {
        // The scan starts at index itself, so a forced break there is stepped over while a later
        // one stops the scan; for example, glue of width 5 at index adds 5.
        int width = totalWidth;
        int stretch = totalStretch;
        int shrink = totalShrink;
        for (int i = index; i < elements.size(); i++)
        {
            LayoutElement element = elements.get_Item(i);
            if (element.isBox())
            {
                break;
            }
            if (element.isGlue())
            {
                GlueElement glue = (GlueElement) element;
                width += glue.getWidth();
                stretch += glue.getStretch();
                shrink += glue.getShrink();
            }
            else if (element.isForcedBreak() && i != index)
            {
                break;
            }
        }
        return new int[] { width, stretch, shrink };
    }

    private void addBreaks(int line, int index)
    {
        // With no feasible line found, every class still holds infinity, so there is nothing to
        // add and nothing to reset.
        if (minDemerits == INFINITE_DEMERITS)
        {
            return;
        }
        int[] totals = totalsAfter(index);
        // Only classes within 50 of the cheapest become breaks; for example, a minimum of 200
        // keeps classes up to 250.
        double limit = minDemerits + INCOMPATIBLE_FITNESS_DEMERITS;
        for (int i = 0; i <= 3; i++)
        {
            if (bestDemerits[i] != INFINITE_DEMERITS && bestDemerits[i] <= limit)
            {
                addState(line + 1, new RunState(index, line + 1, i, totals[0], totals[1], totals[2], bestRatios[i],
                        bestShrinks[i], bestStretches[i], bestDifferences[i], bestDemerits[i], bestNodes[i]));
            }
        }
        // Reset so the next line's breaks start from infinity in every class.
        resetBest();
    }

    private void resetBest()
    {
        for (int i = 0; i <= 3; i++)
        {
            bestDemerits[i] = INFINITE_DEMERITS;
            bestNodes[i] = null;
        }
        minDemerits = INFINITE_DEMERITS;
    }
}
