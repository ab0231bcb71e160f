/*
 * Checks that ExternalGraphicLayout turns an fo:external-graphic into a ViewportArea holding an
 * ImageArea, sized either by the graphic's properties or by the image itself. Each layOut writes a
 * fresh PNG into a temporary directory and reads the graphic's attributes with src pointing at
 * that file. It then lays the graphic out in one line of a page 100000 wide through generate and
 * build, and returns the line's first inline area.
 */
package com.aspose.textengine.flow.layout;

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
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.fonts.Typeface;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p43baa676.layout.LineLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.textengine.model.elements.InlineBox;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExternalGraphicLayoutTest {
    /**
     * Static, so both tests and every image() call share one directory. The file name is fixed, so
     * each call overwrites the file and returns the same URI, which the URL assert relies on.
     */
    @TempDir
    static Path dir;

    /** An image of 20 x 10 pixels, a point each. */
    private static String image() throws Exception {
        File file = dir.resolve("image.png").toFile();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** Lays an fo:external-graphic of the given properties out in a line and gives its area. */
    private static ViewportArea layOut(String... attributes) throws Exception {
        FlowBlock block = new FlowBlock(new FoSession());
        block.processNode("block", null, new XmlNamespaces(), new PropertyReader(block, null));
        block.getDocument().getFontCatalog().addMetrics("F1", new Typeface(new FontFace("Serif", 0)));
        XmlNamespaces list = new XmlNamespaces();
        // src is given in url('...') form around the file URI, ahead of the test's own attributes.
        list.add("src", "url('" + image() + "')");
        for (int i = 0; i < attributes.length; i += 2) {
            list.add(attributes[i], attributes[i + 1]);
        }
        InlineBox graphic = new InlineBox(block);
        graphic.processNode("external-graphic", null, list, new PropertyReader(graphic, null));

        PageSequenceLayout root = new PageSequenceLayout(null, 100000, false);
        LineLayout lines = new LineLayout(block, new PropertyReader(block, null).get(Constants.PR_LINE_HEIGHT), 0, 0);
        root.addChildLayout(lines);
        lines.addChildLayout(new ExternalGraphicLayout(graphic));
        List<LayoutItem> items = root.generate(new LayoutContext(0), 0);
        root.build(new PositionIterator<LayoutItem>(items.iterator()), new LayoutContext(0));
        return (ViewportArea) ((LineArea) root.getPageInfo().getContent().getChildAreas().get_Item(0)).getInlineAreas().get_Item(0);
    }

    @Test
    void aGraphicGivesItsViewportSizedByItsPropertiesWithTheImageInside() throws Exception {
        ViewportArea area = layOut("id", "g1", "width", "50pt", "height", "30pt", "text-align", "center",
            "padding-start", "2pt", "padding-before", "3pt", "border-before-width", "1pt", "border-before-style", "solid",
            "overflow", "hidden");

        // 50pt and 30pt give 50000 by 30000. Inside, the 20000-wide image starts at (50000 -
        // 20000) / 2 = 15000 plus 2000 of start padding, and 1000 of border plus 3000 of padding
        // down from the top.
        assertEquals(50000, area.getWidth());
        assertEquals(30000, area.getBPD());
        assertEquals(image(), ((ImageArea) area.getContent()).getUrl());
        // Centred in the 50pt width, then moved by the start padding and the before border and padding.
        assertEquals(new RectangleF(15000 + 2000, 4000, 20000, 10000), area.getContentPosition());
        // overflow hidden turns clipping on, and the id goes to both the viewport and the image.
        assertEquals(true, area.getClip());
        assertEquals("g1", area.getTrait(Trait.NAME));
        assertEquals("g1", area.getContent().getTrait(Trait.NAME));
    }

    @Test
    void percentagesOfTheContentSizeAreOfTheImagesOwnSize() throws Exception {
        ViewportArea area = layOut("content-width", "50%");

        // 50% of the image's own 20000 width gives 10000, and the height follows at 5000. With no
        // width or height set, the viewport takes that size, places the image at the origin and
        // does not clip.
        assertEquals(10000, area.getWidth());
        assertEquals(5000, area.getBPD());
        assertEquals(new RectangleF(0, 0, 10000, 5000), area.getContentPosition());
        assertEquals(false, area.getClip());
    }
}
