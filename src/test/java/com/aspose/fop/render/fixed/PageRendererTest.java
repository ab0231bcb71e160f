/*
 * Tests PageRenderer, which turns area trees into fixed-layout pages. It either writes them as XML
 * to a stream, which is parsed back and searched for FixedPage, Glyphs, Path, Image and Link
 * elements, or keeps them in memory and collects pages into a caller's sections list. Each test
 * follows the same order: build the renderer with font resources, optionally set the output, call
 * addPage for each PageViewport, then finishRendering. Other tests drive the drawing calls
 * directly and inspect the current group, or check how PathBuilder folds nested transforms and how
 * z-index orders output.
 */
package com.aspose.fop.render.fixed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.fo.tree.properties.ValueFactory;
import com.aspose.fop.ImageSessionContext;
import com.aspose.fop.apps.FopException;
import com.aspose.fop.apps.FopFactory;
import com.aspose.fop.apps.PageConfig;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.RegionReference;
import com.aspose.fop.area.RegionViewport;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.ImageArea;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.fop.fo.properties.BorderRadii;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fop.pages.PageViewport;
import com.aspose.fop.render.PageLayoutWriter;
import com.aspose.fop.render.fixed.PageRenderer.GroupNode;
import com.aspose.fop.traits.BorderProps;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fixed.nodes.Group;
import com.aspose.slides.drawing.fixed.nodes.Page;
import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class PageRendererTest {
	/**
	 * Image files written here are found by the image session context, which is rooted at this
	 * folder.
	 */
	@TempDir
	Path dir;

	/**
	 * Tests that write XML pass null sections and then call setOutput; tests that inspect nodes or
	 * collect pages pass a list.
	 */
	private PageRenderer renderer(List<Page> sections, boolean linkEnabled) {
		List<String> families = new List<>();
		families.addItem("Serif");
		PageConfig config = new PageConfig(new FopFactory(), families, new ImageSessionContext(dir.toUri()));
		PageRenderer renderer = new PageRenderer(config, sections, linkEnabled);
		// This must run before textLine, which looks up the Serif font through getFontInfo.
		renderer.setupPageResources(new FontInfo());
		return renderer;
	}

	/**
	 * The values are in thousandths of a point: 12pt type with the baseline 10pt down a 14pt line.
	 * A SpaceArea goes between words, so each word is a separate WordArea.
	 */
	private static LineArea textLine(PageRenderer renderer, String... words) {
		TextArea text = new TextArea();
		text.set(Trait.FONT, renderer.getFontInfo().fontLookup("Serif", "normal", 400));
		text.set(Trait.FONT_SIZE, 12000);
		text.set(Trait.COLOR, Color.fromArgb(0xFF000000));
		text.setBaselineOffset(10000);
		text.setWidth(100000);
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				text.addChildArea(new SpaceArea(" ", true));
			}
			text.addChildArea(new WordArea(words[i], null));
		}
		LineArea line = new LineArea();
		line.setWidth(200000);
		line.setBlockSize(14000);
		line.addInlineArea(text);
		return line;
	}

	/**
	 * The region's content starts 20pt right of and 30pt below the corner of a 240×360pt page, and
	 * is 300pt tall.
	 */
	private static PageViewport page(BlockArea... blocks) {
		RegionReference region = new RegionReference(new RectangleF(20000, 30000, 200000, 300000));
		for (BlockArea block : blocks) {
			region.addBlock(block);
		}
		return new PageViewport(new RectangleF(0, 0, 240000, 360000), new RegionViewport(region));
	}

	/**
	 * Each call returns a new BorderProps: red, 2pt wide, style code 133 as passed, with every
	 * corner radius 4. Callers can therefore change one side's radii without affecting the others.
	 */
	private static BorderProps roundedSide() {
		BorderRadii radii = new BorderRadii();
		radii.topLeftX = radii.topLeftY = radii.topRightX = radii.topRightY = 4f;
		radii.bottomRightX = radii.bottomRightY = radii.bottomLeftX = radii.bottomLeftY = 4f;
		return new BorderProps(133, 2000, 0xFFFF0000, BorderProps.KIND_DEFAULT, radii);
	}

	/**
	 * Rounds each point and joins them as "x,y" separated by spaces, so shapes can be compared as
	 * strings.
	 */
	private static String points(Iterable<PointF> points) {
		StringBuilder text = new StringBuilder();
		for (PointF point : points) {
			text.append(text.length() > 0 ? " " : "").append(Math.round(point.getX())).append(',')
				.append(Math.round(point.getY()));
		}
		return text.toString();
	}

	/**
	 * Parses the whole stream again on each call and returns every element with the given tag
	 * name.
	 */
	private static NodeList elements(MemoryStream out, String name) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(out.toArray()));
		return doc.getElementsByTagName(name);
	}

	@Test
	void rendersPagesWithTextBordersImageAndLink() throws Exception {
		// A real 2×2 PNG is needed so that ImageArea("dot.png") can be loaded through the image
		// context.
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(image, "png", new File(dir.toFile(), "dot.png"));

		PageRenderer renderer = renderer(null, false);
		MemoryStream out = new MemoryStream();
		renderer.setOutput(out);

		BlockArea text = new BlockArea();
		text.setWidth(200000);
		text.addBlock(textLine(renderer, "Hello", "world"));
		// The link's second value becomes the output's NavigateUri, "#target".
		text.set(Trait.INTERNAL_LINK, new Trait.InternalLink("p2", "target"));

		BlockArea bordered = new BlockArea();
		bordered.setWidth(100000);
		bordered.setBlockSize(40000);
		for (int side : new int[] { Trait.BORDER_TOP, Trait.BORDER_RIGHT, Trait.BORDER_BOTTOM, Trait.BORDER_LEFT }) {
			bordered.set(side, roundedSide());
		}

		ViewportArea viewport = new ViewportArea(new ImageArea("dot.png"));
		viewport.setWidth(20000);
		viewport.setHeight(20000);
		LineArea imageLine = new LineArea();
		imageLine.setBlockSize(20000);
		imageLine.addInlineArea(viewport);
		BlockArea pictured = new BlockArea();
		pictured.addBlock(imageLine);

		renderer.addPage(page(text, bordered, pictured));
		// The anonymous subclass adds its line in an instance initializer, so the block can be
		// built inline.
		renderer.addPage(page(new BlockArea() {
			{
				addBlock(textLine(renderer, "Second"));
			}
		}));
		renderer.finishRendering();

		// Each addPage yields one FixedPage.
		assertEquals(2, elements(out, "FixedPage").getLength());
		NodeList glyphs = elements(out, "Glyphs");
		StringBuilder text2 = new StringBuilder();
		for (int i = 0; i < glyphs.getLength(); i++) {
			text2.append(((Element)glyphs.item(i)).getAttribute("UnicodeString")).append('|');
		}
		// Each word is its own Glyphs element, and the space between words produces none.
		assertEquals("Hello|world|Second|", text2.toString());
		boolean roundedBorder = false;
		NodeList paths = elements(out, "Path");
		for (int i = 0; i < paths.getLength(); i++) {
			Element path = (Element)paths.item(i);
			// A rounded border is found as a red-stroked path whose data ends with the close
			// command Z.
			roundedBorder |= "#FFFF0000".equals(path.getAttribute("Stroke")) && path.getAttribute("Data").endsWith("Z");
		}
		assertTrue(roundedBorder);
		NodeList images = elements(out, "Image");
		assertEquals(1, images.getLength());
		// The image is embedded as a data URI, not referenced by file name.
		assertTrue(((Element)images.item(0)).getAttribute("Source").startsWith("data:"));
		NodeList links = elements(out, "Link");
		assertEquals(1, links.getLength());
		assertEquals("#target", ((Element)links.item(0)).getAttribute("NavigateUri"));
	}

	@Test
	void textRulesForVisibilityVariantAndDecoration() throws Exception {
		PageRenderer renderer = renderer(null, false);
		MemoryStream out = new MemoryStream();
		renderer.setOutput(out);
		LineArea hidden = textLine(renderer, "hidden");
		// The line given the trait value 57 yields no Glyphs: the three expected come from the
		// other two lines.
		hidden.getInlineAreas().get_Item(0).set(Trait.VISIBILITY, 57);
		LineArea smallCaps = textLine(renderer, "ab");
		// With this variant value, "ab" comes out as two elements, "A" and "B", each drawn as a
		// capital.
		smallCaps.getInlineAreas().get_Item(0).set(Trait.FONT_VARIANT, 131);
		LineArea underlined = textLine(renderer, "under");
		underlined.getInlineAreas().get_Item(0).set(Trait.TEXT_DECORATION, Trait.UNDERLINE);
		BlockArea block = new BlockArea();
		block.addBlock(hidden);
		block.addBlock(smallCaps);
		block.addBlock(underlined);
		renderer.addPage(page(block));
		renderer.finishRendering();

		NodeList glyphs = elements(out, "Glyphs");
		assertEquals(3, glyphs.getLength());
		Element capital = (Element)glyphs.item(0);
		assertEquals("A", capital.getAttribute("UnicodeString"));
		// Drawn as a capital squeezed to the x-height: the vertical scale is below 1.
		assertTrue(Float.parseFloat(capital.getAttribute("RenderTransform").split(",")[3]) < 1f);
		assertEquals("B", ((Element)glyphs.item(1)).getAttribute("UnicodeString"));
		assertEquals("under", ((Element)glyphs.item(2)).getAttribute("UnicodeString"));
		// The underline runs below the baseline of the third line, 28 + 10 points down.
		boolean underline = false;
		NodeList paths = elements(out, "Path");
		for (int i = 0; i < paths.getLength(); i++) {
			// A path such as "M 10,40 L 90,40" splits into six tokens, with its y values at
			// indices 2 and 5. Equal values there mean a horizontal line, and 38 to 42 brackets
			// the third line's baseline.
			String[] data = ((Element)paths.item(i)).getAttribute("Data").split("[ ,]");
			underline |= data.length == 6 && data[2].equals(data[5]) && Float.parseFloat(data[2]) > 38f
				&& Float.parseFloat(data[2]) < 42f;
		}
		assertTrue(underline);
	}

	@Test
	void letterAdjustmentsPlaceTheLettersAndMoveTheNextWord() throws Exception {
		PageRenderer renderer = renderer(null, false);
		MemoryStream out = new MemoryStream();
		renderer.setOutput(out);
		// A line with no words gives an empty TextArea, so the words can be added by hand with
		// letter adjustments.
		LineArea adjusted = textLine(renderer);
		TextArea text = (TextArea)adjusted.getInlineAreas().get_Item(0);
		// One adjustment per letter: "a" stays in place and "b" moves 9000, that is 9pt.
		text.addChildArea(new WordArea("ab", new int[] { 0, 9000 }));
		text.addChildArea(new SpaceArea(" ", true));
		text.addChildArea(new WordArea("c", null));
		BlockArea block = new BlockArea();
		// The plain line comes first, so its glyphs are x[0] "ab" and x[1] "c". The adjusted line
		// follows with x[2] "a", x[3] "b" and x[4] "c".
		block.addBlock(textLine(renderer, "ab", "c"));
		block.addBlock(adjusted);
		renderer.addPage(page(block));
		renderer.finishRendering();

		NodeList glyphs = elements(out, "Glyphs");
		float[] x = new float[glyphs.getLength()];
		for (int i = 0; i < x.length; i++) {
			x[i] = Float.parseFloat(((Element)glyphs.item(i)).getAttribute("OriginX"));
		}
		// Plain "ab" and "c", then "a", "b" moved by 9 points and "c" moved by 9 points.
		assertEquals(5, x.length);
		// "a" starts where the plain "ab" did. "b" becomes its own element more than 9pt further
		// right, and the following "c" inherits the 9pt shift.
		assertEquals(x[0], x[2], 1e-3);
		assertTrue(x[3] > x[2] + 9f);
		assertEquals(x[1] + 9f, x[4], 1e-2);
	}

	@Test
	void secondSubpathStartsItsOwnSegment() {
		// No output is set; the test reads the renderer's current group directly.
		PageRenderer renderer = renderer(new List<>(), false);
		renderer.addPage(page());
		renderer.moveTo(0, 0);
		renderer.lineTo(10, 0);
		// A moveTo after lines already drawn starts a second figure instead of joining the first.
		renderer.moveTo(5, 5);
		renderer.lineTo(6, 5);
		renderer.lineTo(6, 6);
		// The committed path becomes the clip of the current group, holding both figures.
		renderer.commitPath();

		com.aspose.slides.drawing.fixed.nodes.Path clip = renderer.getCurrentGroup().getClip();
		assertEquals(2, clip.getFigureCount());
		assertEquals("5,5 6,5 6,6", points(clip.getFigure(1).getSegment(0).getPoints()));
	}

	@Test
	void roundedOutlineTakesEachCornerFromItsSide() {
		PageRenderer renderer = renderer(new List<>(), false);
		renderer.addPage(page());
		BorderProps right = roundedSide();
		right.radii.topRightY = 10f;
		BorderProps bottom = roundedSide();
		bottom.radii.bottomRightX = 10f;
		BorderProps left = roundedSide();
		left.radii.bottomLeftY = 10f;
		// The arguments are x, y, width, height, then the top, right, bottom and left sides. The
		// right side's top-right Y radius of 10 moves its start to 100,10. The bottom side's
		// bottom-right X radius of 10 moves its start to 90,50, and the left side's bottom-left Y
		// radius of 10 moves its start to 0,40.
		renderer.drawBorderWithStyle(0, 0, 100, 50, roundedSide(), right, bottom, left, null);

		GroupNode group = renderer.getCurrentGroup();
		com.aspose.slides.drawing.fixed.nodes.Path outline =
			(com.aspose.slides.drawing.fixed.nodes.Path)group.getChild(group.getChildCount() - 1);
		PathFigure figure = outline.getFigure(0);
		// The right side starts below the top right corner, the bottom side left of the bottom
		// right corner, and the left side above the bottom left corner.
		assertEquals("100,10", points(figure.getSegment(1).getPoints().getRange(0, 1)));
		assertEquals("90,50", points(figure.getSegment(2).getPoints().getRange(0, 1)));
		assertEquals("0,40", points(figure.getSegment(3).getPoints().getRange(0, 1)));
	}

	@Test
	void roundedDoubleBorderIsRendered() throws Exception {
		PageRenderer renderer = renderer(null, false);
		MemoryStream out = new MemoryStream();
		renderer.setOutput(out);
		BlockArea bordered = new BlockArea();
		bordered.setWidth(100000);
		bordered.setBlockSize(40000);
		// The style code 37 is used as passed with a 3pt width. The test only checks that a page
		// is produced for this rounded border.
		BorderProps side = new BorderProps(37, 3000, 0xFFFF0000, BorderProps.KIND_DEFAULT, roundedSide().radii);
		for (int trait : new int[] { Trait.BORDER_TOP, Trait.BORDER_RIGHT, Trait.BORDER_BOTTOM, Trait.BORDER_LEFT }) {
			bordered.set(trait, side);
		}
		renderer.addPage(page(bordered));
		renderer.finishRendering();

		assertEquals(1, elements(out, "FixedPage").getLength());
	}

	@Test
	void higherZIndexIsWrittenLater() throws Exception {
		PageRenderer renderer = renderer(null, false);
		MemoryStream out = new MemoryStream();
		renderer.setOutput(out);
		BlockArea front = new BlockArea();
		front.addBlock(textLine(renderer, "front"));
		// The front block is added first but has z-index 5, so its text must be written after the
		// back block, which keeps the default.
		front.set(Trait.Z_INDEX, ValueFactory.createInteger(5));
		BlockArea back = new BlockArea();
		back.addBlock(textLine(renderer, "back"));
		renderer.addPage(page(front, back));
		renderer.finishRendering();

		NodeList glyphs = elements(out, "Glyphs");
		assertEquals("back", ((Element)glyphs.item(0)).getAttribute("UnicodeString"));
		assertEquals("front", ((Element)glyphs.item(1)).getAttribute("UnicodeString"));
	}

	@Test
	void flattenedGroupsApplyInnerTransformFirst() {
		Page page = new Page(100, 100);
		GroupNode outer = new GroupNode();
		// The outer group translates by 10 and the inner group scales by 2. Applying the inner
		// group first maps 1,0 to 2,0 and then to 12,0; the other order would give 22,0.
		outer.setZIndex(PageLayoutWriter.DEFAULT_Z_INDEX);
		outer.setTransform(new Matrix(1, 0, 0, 1, 10, 0));
		GroupNode inner = new GroupNode();
		inner.setZIndex(PageLayoutWriter.DEFAULT_Z_INDEX);
		inner.setTransform(new Matrix(2, 0, 0, 2, 0, 0));
		inner.addChild(new com.aspose.slides.drawing.fixed.nodes.Path());
		outer.addChild(inner);
		page.addChild(outer);

		// PathBuilder visits the page and builds a result in which the nested groups are folded
		// into one Group with a combined transform.
		PageRenderer.PathBuilder builder = new PageRenderer.PathBuilder();
		page.accept(builder);

		Group flat = (Group)builder.getResult().getChild(0);
		PointF point = flat.getTransform().transformPoint(new PointF(1, 0));
		assertEquals("12,0", points(java.util.List.of(point)));
	}

	@Test
	void linkedLayoutSplitsOverflowIntoCallersPages() {
		List<Page> sections = new List<>();
		PageRenderer renderer = renderer(sections, true);
		// Thirty 14pt lines need 420pt, more than the region's 300pt, so the linked layout must
		// spread them over two pages in the caller's list.
		BlockArea[] blocks = new BlockArea[30];
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = new BlockArea();
			blocks[i].addBlock(textLine(renderer, "line" + i));
		}
		renderer.addPage(page(blocks));
		renderer.finishRendering();

		assertEquals(2, sections.size());
	}

	@Test
	void finishingWithoutPagesFails() {
		PageRenderer renderer = renderer(new List<>(), false);
		// Finishing before any addPage throws FopException.
		assertThrows(FopException.class, renderer::finishRendering);
	}
}
