/*
 * Lays out one page in two steps. First the page area's own children are positioned by the
 * inherited positioned layout. Then the content areas, in their order, take consecutive parts of
 * the form content, and each part is wrapped in a PositionedGroup at its area's place.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.ContentAreaElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.lang.Operators;

/**
 * One page: the page area's own content at its positions, and the form's content filled into the
 * page area's content areas in their order.
 */
public class PageLayout extends KindZeroBehavior {

    public PageLayout(PageAreaElement pageArea) {
        super(pageArea);
    }

    /**
     * Each content area takes what remains of content[0] up to its height; a part that does not
     * fit is split there, and the rest is left in content[0] for the next area or page. Content
     * that cannot be split goes into the area whole. content[0] is null once all is placed.
     */
    public final void layoutPage(LayoutGroup[] content, PageAreaElement pageArea) {
        // Places the page area's own content first; the groups added in the loop come after this
        // call and are not placed by it.
        layout();
        for (LayoutBase node : pageArea.getChildren().getItems()) {
            ContentAreaElement area = Operators.asType(node, ContentAreaElement.class);
            if (area == null || content[0] == null) {
                continue;
            }
            LayoutGroup part = content[0];
            // Cleared before the split, so content[0] stays null unless expand returns a
            // remainder.
            content[0] = null;
            // A null result leaves the whole part in this area, whether it fitted or could not be
            // split.
            LayoutNode[] split = part.expand(area.getHeight(), pageArea);
            if (split != null) {
                part = (LayoutGroup) split[0];
                content[0] = (LayoutGroup) split[1];
            }
            addChild(new PositionedGroup(area, part));
        }
    }

    public final void render(Canvas sink) {
        draw(sink);
    }
}
