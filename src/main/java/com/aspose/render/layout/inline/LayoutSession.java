/*
 * Keeps one session per thread, created on the first getInstance call on that thread. It holds the
 * build and add flags and a LineState whose pending list of InlineContentLayout starts empty. The
 * flags are plain fields set by callers, and InlineContentLayout.generate reads isBuilding to
 * decide whether to defer content.
 */
package com.aspose.render.layout.inline;

import com.aspose.p7cce53cf.layout.LineState;
import com.aspose.slides.Collections.Generic.List;

/**
 * The state of the inline layout running on the thread: whether the element lists of blocks set
 * in lines are being built, or their areas added, and the state of the line being filled, which
 * collects the inline content not yet laid out.
 */
public class LayoutSession
{
    private static final ThreadLocal<LayoutSession> current = ThreadLocal.withInitial(LayoutSession::new);

    private boolean building;
    private boolean adding;
    private final LineState state = new LineState();

    private LayoutSession()
    {
        state.setPendingItems(new List<InlineContentLayout>());
    }

    public static LayoutSession getInstance()
    {
        return current.get();
    }

    public boolean isBuilding()
    {
        return building;
    }

    public void setBuilding(boolean building)
    {
        this.building = building;
    }

    public void setAdding(boolean adding)
    {
        this.adding = adding;
    }

    public LineState getState()
    {
        return state;
    }
}
