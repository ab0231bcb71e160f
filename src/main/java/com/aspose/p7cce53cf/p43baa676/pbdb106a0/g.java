/*
 * Lays out paragraph content whose runs are BasicLinkArea instances, and provides the static
 * do__15 that d, e, f, h, i and j also call. do__15 emits style.a() as a switch block. It then
 * takes one of two paths: when style.synchronized_() is true, an internal link is resolved against
 * the page sequence. Otherwise, when style.b() is true, a normalised external link trait is added.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.LinkResolver;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.BasicLinkArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.datatypes.UriUtil;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;

public class g extends ParagraphLayout {
    public g(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e info) {
        super(info);
    }

    @Override
    protected InlineArea createBreakNode(boolean forced) {
        // Break nodes get the same decoration as other areas, so link traits continue across
        // forced and unforced breaks.
        InlineArea br = super.createBreakNode(forced);
        do__15(br, (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e) node, goto_());
        return br;
    }

    public static void do__15(Area canvas, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style,
            PageSequenceLayout ctx) {
        BytecodeEmitter.emitSwitchBlock(canvas, style.a());
        if (style.synchronized_()) {
            String pid = style.implements_();
            LinkResolver cl = new LinkResolver(pid, canvas);
            // The resolver gets the pid together with whatever ctx.do__20 returns for it.
            cl.do__2(pid, ctx.do__20(pid));
            // The resolver is registered with ctx only when f_() reports false, and only a
            // BasicLinkArea also receives it directly.
            if (!cl.f_()) {
                ctx.do__21(pid, cl);
                if (com.aspose.slides.ms.lang.Operators.if__3(canvas, BasicLinkArea.class)) {
                    ((BasicLinkArea) canvas).do__20(cl);
                }
            }
        } else if (style.b()) {
            String fname = UriUtil.normalize(style.instanceof_());
            // The flag passed to ExternalLink is true only when style.c() equals 190.
            boolean italic = style.c() == 190;
            // An empty name after normalisation adds no trait.
            if (fname.length() > 0) {
                canvas.do__11(Trait.EXTERNAL_LINK, new Trait.ExternalLink(fname, italic));
            }
        }
    }

    @Override
    protected InlineParent createParagraphRun() {
        return new BasicLinkArea();
    }
}
