/*
 * Builds the inline area for a date field, either as finished text or as a placeholder to be
 * filled in later. When goto_().do__20(char__2.c()) returns a PageInfo, its text is measured and
 * becomes a TextArea, and goto__2 is set to true. Otherwise an UnresolvedPageNumber is created
 * with a reserved width, and goto__2 is left false. The base class b reads that flag in do__8 to
 * register the placeholder.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.UnresolvedPageNumber;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageInfo;
import com.aspose.textengine.model.elements.DateField;

public class ah extends b {
    public ah(DateField owner) {
        super(owner);
    }

    @Override
    public InlineArea if__11(LayoutContext segment) {
        // The area is stored in layout because b.do__8 later casts that same field to TextResource
        // when registering an unresolved placeholder.
        layout = throws_();
        return layout;
    }

    private InlineArea throws_() {
        PageInfo fmt = goto_().do__20(char__2.c());
        Object layout = null;
        int stripLocals = switch_();
        TextArea run;
        if (fmt != null) {
            String text = fmt.new_();
            run = new TextArea();
            int w = do__23(text);
            run.int__3(stripLocals);
            // The value from switch_() is used both as the int__3 setting and as the end index
            // passed with the text, so it is applied twice.
            run.do__21(text, 0, stripLocals);
            run.if__4(w);
            // A true flag tells b.do__8 that nothing is pending, so it skips registration.
            goto__2 = true;
        } else {
            // No text available yet: reserve the width of "MMM"
            run = new UnresolvedPageNumber(char__2.c(), else__2);
            int w = do__23("MMM");
            run.int__3(stripLocals);
            run.if__4(w);
            // A false flag makes b.do__8 register this area with goto_().do__21 under char__2.c()
            // after layout.
            goto__2 = false;
        }
        do__16(run);
        return run;
    }
}
