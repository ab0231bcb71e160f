/*
 * Tests linked external graphics. Each graphic is laid out with its basic link through `f`, two of
 * them on one line, and the test checks where the link trait ends up. `graphic` writes a 20 x 10
 * pixel PNG to a temporary directory and binds an external-graphic to it, and `link` binds a basic
 * link from name/value pairs. The first graphic links to the id of the second, which comes after
 * it. The second links to an external address, so the test covers both a forward internal link and
 * an external one.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.fo.Constants;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.ImageArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.textengine.flow.layout.ExternalGraphicLayout;
import com.aspose.textengine.model.elements.InlineBox;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class fTest {
    /**
     * Static, so JUnit creates a single directory for the class. Each call to `graphic` rewrites
     * the same image file in it.
     */
    @TempDir
    static Path dir;

    /**
     * Parent of every graphic and link. The test binds it first, because their readers are created
     * without a parent.
     */
    private final FlowBlock block = new FlowBlock(new FoSession());

    private XmlNamespaces attributes(String... attributes) {
        XmlNamespaces list = new XmlNamespaces();
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        return list;
    }

    /** An fo:external-graphic of a 20 x 10 pixel image. */
    private InlineBox graphic(String... attributes) throws Exception {
        File file = dir.resolve("image.png").toFile();
        // A blank 20 x 10 RGB image. Only its size matters to the widths the test checks.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        XmlNamespaces list = attributes(attributes);
        // The file's URI is wrapped in url('...') to form the src value.
        list.add("src", "url('" + file.toURI() + "')");
        InlineBox graphic = new InlineBox(block);
        graphic.processNode("external-graphic", null, list, new PropertyReader(graphic, null));
        return graphic;
    }

    private e link(String... attributes) {
        e link = new e(block);
        link.processNode("basic-link", null, attributes(attributes), new PropertyReader(link, null));
        return link;
    }

    @Test
    void aLinkedGraphicsImageCarriesTheLinkInsideItsViewport() throws Exception {
        // The block must be bound and the Serif face registered under "F1" before the line layout
        // reads the block's line height.
        block.processNode("block", null, new XmlNamespaces(), new PropertyReader(block, null));
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        // A page 100000 wide leaves room for both graphics, 20000 + 30000, on the one line that is
        // read below.
        PageSequenceLayout root = new PageSequenceLayout(null, 100000, false);
        LineLayout lines = new LineLayout(block, new PropertyReader(block, null).get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        // The first links to the second, which is placed after it; the second links outside.
        lines.addChildLayout(new f(link("internal-destination", "g2"), graphic()));
        lines.addChildLayout(new f(link("external-destination", "http://example.com/"), graphic("id", "g2", "width", "30pt")));
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));

        List<InlineArea> areas = ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas();
        ViewportArea first = (ViewportArea) areas.get_Item(0);
        ViewportArea second = (ViewportArea) areas.get_Item(1);
        // With no width set, the first graphic is expected to be 20000 wide, matching its 20
        // pixels. The 30pt width sets the second to 30000.
        assertEquals(20000, first.getWidth());
        assertEquals(30000, second.getWidth());
        Trait.InternalLink target = (Trait.InternalLink) first.getContent().getTrait(Trait.INTERNAL_LINK);
        assertEquals("g2", target.getIdRef());
        assertEquals("1", target.getPageRef());
        // The link trait is on the viewport's content, not on the viewport itself.
        assertEquals(null, first.getTrait(Trait.INTERNAL_LINK));
        ImageArea image = (ImageArea) second.getContent();
        assertEquals("http://example.com/", ((Trait.ExternalLink) image.getTrait(Trait.EXTERNAL_LINK)).getUri());
        // The second graphic's id "g2" is on the same image area as its link. This is the id the
        // first link resolves to page 1.
        assertEquals("g2", image.getTrait(Trait.NAME));
    }
}
