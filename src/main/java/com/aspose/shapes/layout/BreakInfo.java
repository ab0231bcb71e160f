/*
 * Walks a group tree once and rewrites its page-area breaks in place. visit scans each group's
 * child groups in order, carries a pending after-break forward, and recurses through accept.
 * findTarget checks a target against the page areas of the page set given at construction.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.BreakElement;
import com.aspose.xfa.template.PageSetElement;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;

/**
 * Moves each break after a group to a page area onto the group that follows it, as a break
 * before it, which is where the page is cut. A target, moved or a group's own, that names no
 * page area of the page set is dropped, so the next page may take any area.
 */
public class BreakInfo {

    // pageArea in the target types
    private static final int PAGE_AREA = 2;

    /**
     * May be null; every page-area target is then cleared.
     */
    private final PageSetElement pageSet;

    public BreakInfo(PageSetElement pageSet) {
        this.pageSet = pageSet;
    }

    public void visit(LayoutGroup group) {
        BreakElement after = null;
        for (LayoutNode child : group.children) {
            LayoutGroup childGroup = Operators.asType(child, LayoutGroup.class);
            if (childGroup == null) {
                continue;
            }
            // A child that already has a break keeps it, and the pending after-break is not added
            // to it.
            if (after != null && childGroup.getBreakInfo() == null) {
                BreakElement before = new BreakElement();
                before.setBefore(PAGE_AREA);
                before.setBeforeTarget(after.getAfterTarget());
                childGroup.setBreakInfo(before);
            }
            BreakElement own = childGroup.getBreakInfo();
            // The target moved onto this child just above is checked here as well.
            if (own != null && own.getBefore() == PAGE_AREA) {
                own.setBeforeTarget(findTarget(own.getBeforeTarget()));
            }
            // Children that are not groups leave this unchanged, so an after-break passes over
            // them to the next group.
            after = own != null && own.getAfter() == PAGE_AREA ? own : null;
            childGroup.accept(this);
        }
    }

    private String findTarget(String target) {
        // Trims spaces, then '#'; e.g. ' #body ' matches an area named body, but the untrimmed
        // text is what is returned.
        String name = StringHelper.trim(StringHelper.trim(target, ' '), '#');
        if (pageSet == null || StringHelper.isNullOrEmpty(name)) {
            return StringHelper.EMPTY;
        }
        // Each page area reached by the query matches by id or by name.
        for (LayoutBase area : pageSet.resolveNodes("..#pageArea[*]").getItems()) {
            if (StringHelper.equals(area.getId(), name) || StringHelper.equals(area.getName(), name)) {
                return target;
            }
        }
        return StringHelper.EMPTY;
    }
}
