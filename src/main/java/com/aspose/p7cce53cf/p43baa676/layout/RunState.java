/*
 * A candidate break for the line breaker, kept as a plain record whose public fields the breaker
 * reads and writes directly. Breaks are linked two ways: previous leads back through the best
 * chain toward the start, and next joins the breaks that end the same line.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

/**
 * A feasible break found by the line breaker: where it falls, the line it ends, how that line
 * fits, and the best chain of breaks leading to it.
 */
public class RunState
{
    /** The index of the element the break falls on. */
    public int position;
    /** The number of the line the break ends. */
    public int lineNumber;
    /** 0 very tight, 1 tight, 2 loose, 3 very loose. */
    public int fitness;
    public int totalWidth;
    public int totalStretch;
    public int totalShrink;
    /** How far the line's glue is stretched (positive) or shrunk (negative), as a share of what it may give. */
    public double ratio;
    public int availableShrink;
    public int availableStretch;
    /** The width left over on the line; negative when it is too long. */
    public int difference;
    public double demerits;
    /**
     * Following previous from a break visits the breaks of its chain from last to first.
     */
    public RunState previous;
    /** The next break ending the same line. */
    public RunState next;
    public int recoveryCount;

    /**
     * Sets every field except next and recoveryCount, which start as null and 0 until the breaker
     * fills them in.
     */
    public RunState(int position, int lineNumber, int fitness, int totalWidth, int totalStretch, int totalShrink, double ratio,
            int availableShrink, int availableStretch, int difference, double demerits, RunState previous)
    {
        this.position = position;
        this.lineNumber = lineNumber;
        this.fitness = fitness;
        this.totalWidth = totalWidth;
        this.totalStretch = totalStretch;
        this.totalShrink = totalShrink;
        this.ratio = ratio;
        this.availableShrink = availableShrink;
        this.availableStretch = availableStretch;
        this.difference = difference;
        this.demerits = demerits;
        this.previous = previous;
    }
}
