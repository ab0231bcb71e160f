/*
 * Holds a list of layout elements that is broken as one unit, and lets following runs be merged
 * into it until it is finished. join appends another run's elements, with a break element first
 * when one is given. continuesWith tries a kept-together join and closes this run when that fails,
 * so the caller starts a new run for what follows. setOwner moves every element's position under a
 * layout, dropLastItem and trimTrailing reshape the tail, and the LayoutItem methods present the
 * run itself as a list item.
 */
package com.aspose.typesetting.flow;

import com.aspose.fo.LayoutItem;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.p43baa676.layout.BreakableSegment;
import com.aspose.slides.Collections.Generic.List;

/**
 * A sequence of elements that is broken as one: the boxes, glue and penalties of a paragraph, or
 * the elements of blocks standing among the lines.
 */
public abstract class SegmentRun extends List<LayoutElement> implements LayoutItem
{
    /** The widest a line of this run may be; -1 when the available width applies. */
    public int lineWidthLimit = -1;

    /**
     * Set once by finish and never cleared; after that canJoin refuses every run, so join can no
     * longer add to this list.
     */
    private boolean finished;

    /**
     * True for a run of inline content, which is broken into lines.
     */
    public abstract boolean isInlineRun();

    /**
     * True when the run is still open and of the same kind as this one.
     */
    public boolean canJoin(SegmentRun run)
    {
        // Inline and block runs never mix. The argument's own finished flag is not checked, so a
        // closed run can still be appended to an open one.
        return !finished && run.isInlineRun() == isInlineRun();
    }

    /**
     * Appends the run's elements when it can join; the break element goes between them unless
     * the two are kept together.
     */
    public boolean join(SegmentRun run, boolean keepTogether, BreakElement breakElement)
    {
        if (!canJoin(run))
        {
            return false;
        }

        // A null break element adds nothing, so with keepTogether false and no break the two runs
        // are simply concatenated.
        if (!keepTogether && breakElement != null)
        {
            addItem(breakElement);
        }

        // The resulting order is this run's elements, then the break if one was added, then the
        // other run's elements.
        addRange(run);
        return true;
    }

    /**
     * Joins the run kept together with this one, or finishes this run when it can't.
     */
    public boolean continuesWith(SegmentRun run)
    {
        if (join(run, true, null))
        {
            return true;
        }

        // A failed join closes this run; for example an open inline run followed by a block run
        // ends here, and the block run must start a list of its own.
        finish();
        return false;
    }

    /**
     * Closes the run: nothing joins it afterwards.
     */
    public void finish()
    {
        finished = true;
    }

    public boolean isFinished()
    {
        return finished;
    }

    /**
     * Makes the layout the owner of every element, wrapping the element's position in one of its
     * own, numbered by the layout.
     */
    public void setOwner(LayoutManager owner)
    {
        for (int i = 0; i < size(); i++)
        {
            LayoutElement element = get_Item(i);
            // The element's old position becomes the inner position of the new one, so the
            // original owner's position is kept under the new layout.
            LayoutPosition position = new NestedPosition(owner, element.getPosition());
            // For a Node owner the stored position is the one registerPosition returns, which
            // numbers it within that layout; any other owner gets the nested position as built.
            element.setPosition(owner instanceof Node ? ((Node)owner).registerPosition(position) : position);
        }
    }

    public LayoutElement getLastItem()
    {
        return size() == 0 ? null : get_Item(size() - 1);
    }

    /**
     * Hands the last box to its layout, which gives it back with the elements that join it to a
     * box that follows at once; those take its place.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void dropLastItem()
    {
        LayoutElement last = getLastItem();
        // An empty run, or a last element with no position, has no layout to ask and is left
        // unchanged.
        if (last == null || last.getPosition() == null)
        {
            return;
        }

        // The element is removed before mergeSegments runs, so the returned elements take its
        // place instead of following a copy of it.
        removeAt(size() - 1);
        List<LayoutItem> items = new List<LayoutItem>();
        items.addItem(last);
        // The last element's layout must be a BreakableSegment; any other layout makes this cast
        // throw ClassCastException.
        addRange((List)((BreakableSegment)last.getPosition().getLayout()).mergeSegments(items));
    }

    /**
     * Removes the glue and penalties that end the run, up to its last box.
     */
    public void trimTrailing()
    {
        // Stops at the first box from the end, so a run holding only glue and penalties ends
        // empty.
        while (size() != 0 && !get_Item(size() - 1).isBox())
        {
            removeAt(size() - 1);
        }
    }

    /**
     * A run always answers as a list and never as a single element: isElement is false, getElement
     * null and isList true.
     */
    public boolean isElement()
    {
        return false;
    }

    public LayoutElement getElement()
    {
        return null;
    }

    public boolean isList()
    {
        return true;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<LayoutItem> getList()
    {
        // Returns this run itself, not a copy, so changes made through the returned list change
        // the run.
        return (List)this;
    }

    @Override
    public SegmentRun getRun()
    {
        return this;
    }
}
