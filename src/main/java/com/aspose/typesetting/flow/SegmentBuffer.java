/*
 * Base for a run still being filled; it always reports itself inline, so canJoin lets it join only
 * inline runs.
 */
package com.aspose.typesetting.flow;

/**
 * A run of inline content being gathered: prepare opens it, flush closes it and gives the run, or
 * null when it holds no content.
 */
public abstract class SegmentBuffer extends SegmentRun
{
    @Override
    public boolean isInlineRun()
    {
        return true;
    }

    public abstract void prepare();

    public abstract SegmentRun flush();
}
