/*
 * Renders SVG strings with SvgRenderer and inspects the resulting Page. leaves flattens the
 * element tree into drawable leaves in document order, and color, assertPoint and firstLine read
 * fills, points and polyline coordinates from them. Cases cover styles, path commands, viewBox and
 * use placement, glyph text, clips, line caps, filters, gradients and malformed XML. The first
 * test also exports the page through SvgExporter and renders that output again, to check that the
 * same properties survive.
 */
package com.aspose.svg.render;

import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;
import com.aspose.svg.SvgExporter;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SvgRendererTest {

	/**
	 * Yields five leaves in this order: the class-styled rect, the gradient circle, the
	 * curve-and-arc path, the translated rect and the text. The style and defs elements draw
	 * nothing themselves.
	 */
	private static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='200' height='100'>"
			+ "<style>.red { fill: #ff0000; stroke: blue; stroke-width: 2 }</style>"
			+ "<defs><linearGradient id='g' x1='0' y1='0' x2='1' y2='0'><stop offset='0' stop-color='#000'/>"
			+ "<stop offset='1' stop-color='#fff'/></linearGradient></defs>"
			+ "<rect class='red' x='10' y='10' width='50' height='30'/>"
			+ "<circle cx='100' cy='50' r='20' fill='url(#g)'/>"
			+ "<path d='M10 80 C 20 60, 40 60, 50 80 A 10 10 0 0 1 70 80 Z' fill='green'/>"
			+ "<g transform='translate(5,5)'><rect x='150' y='10' width='20' height='20' fill='#00ff00'/></g>"
			+ "<text x='10' y='95' font-family='Arial' font-size='12'>Hi</text>"
			+ "</svg>";

	/**
	 * PathShape and TextShape are tested first and returned whole, so their figures are never
	 * walked. Any other element that is an n is replaced by the leaves of its children, depth
	 * first, and everything else is a leaf itself. An n with no children contributes nothing.
	 * TextRendererTest reuses this helper.
	 */
	static List<GraphicElement> leaves(GraphicElement element) {
		List<GraphicElement> result = new ArrayList<GraphicElement>();
		if (element instanceof PathShape || element instanceof TextShape || !(element instanceof n)) {
			result.add(element);
			return result;
		}
		for (int i = 0; i < ((n) element).getChildCount(); i++) {
			result.addAll(leaves(((n) element).getChild(i)));
		}
		return result;
	}

	/**
	 * Packs the solid fill into 0xRRGGBB and drops alpha: red 255, green 0, blue 0 gives 0xff0000.
	 * A fill that is not a SolidBrush fails with ClassCastException, so call this only for solid
	 * fills.
	 */
	private static int color(PathShape shape) {
		ObjectKey color = ((SolidBrush) shape.getFill()).getColor();
		return color.getRed() << 16 | color.getGreen() << 8 | color.getBlue();
	}

	private static void assertPoint(float x, float y, PointF point) {
		assertEquals(x, point.getX(), 1e-3);
		assertEquals(y, point.getY(), 1e-3);
	}

	@Test
	void svgBecomesShapesFillsStrokesAndTextThatExportTheSame() {
		Page page = new SvgRenderer().renderSvg(SVG);
		assertEquals(200, page.getWidth());
		assertEquals(100, page.getHeight());
		List<GraphicElement> shapes = leaves(page);
		assertEquals(5, shapes.size());

		PathShape rect = (PathShape) shapes.get(0);
		assertEquals(0xff0000, color(rect));
		// The .red rule supplies both the fill and a blue stroke of width 2.
		assertEquals(2, rect.getPen().getWidth());
		ObjectKey stroke = ((SolidBrush) rect.getPen().getBrush()).getColor();
		assertEquals(255, stroke.getBlue());
		assertEquals(0, stroke.getRed());

		PathShape circle = (PathShape) shapes.get(1);
		assertInstanceOf(LinearGradientBrush.class, circle.getFill());
		// The circle becomes one figure with four segments.
		assertEquals(4, ((PathFigure) circle.getChild(0)).getChildCount());

		PathShape path = (PathShape) shapes.get(2);
		assertEquals(0x008000, color(path));
		PathFigure figure = (PathFigure) path.getChild(0);
		// Child 1 starts at (50,80), where the C curve ends and the arc begins. The arc of radius
		// 10 from (50,80) to (70,80) has its centre at (60,80), and with sweep flag 1 it passes
		// over the top point (60,70). It is therefore split into two Bezier segments, children 1
		// and 2, that meet there.
		BezierSegment arc = (BezierSegment) figure.getChild(1);
		assertPoint(50, 80, arc.do__7()[0]);
		assertPoint(60, 70, ((BezierSegment) figure.getChild(1)).do__7()[3]);
		assertPoint(70, 80, ((BezierSegment) figure.getChild(2)).do__7()[3]);

		PathShape moved = (PathShape) shapes.get(3);
		// The first two floats of the polyline are the rect's first corner, (150,10) before
		// translate(5,5). The translation may sit on the shape's transform or already be in its
		// points; either way the corner must reach (155,15).
		PointF corner = new PointF(((Polyline) ((PathFigure) moved.getChild(0)).getChild(0)).do__7()[0], ((Polyline) ((PathFigure) moved.getChild(0)).getChild(0)).do__7()[1]);
		if (moved.getTransform() != null) {
			corner = moved.getTransform().transformPoint(corner);
		}
		assertPoint(155, 15, corner);

		TextShape text = (TextShape) shapes.get(4);
		assertEquals("Hi", text.getText());
		assertPoint(10, 95, text.getPosition());

		// Round trip: the exported SVG string is rendered again and must keep five leaves with the
		// same colors, stroke width, gradient and text. The moved rect is not rechecked.
		String exported = SvgExporter.convert(new Page[] {page}, false);
		List<GraphicElement> again = leaves(new SvgRenderer().renderSvg(exported));
		assertEquals(5, again.size());
		assertEquals(0xff0000, color((PathShape) again.get(0)));
		assertEquals(2, ((PathShape) again.get(0)).getPen().getWidth());
		assertInstanceOf(LinearGradientBrush.class, ((PathShape) again.get(1)).getFill());
		assertEquals(0x008000, color((PathShape) again.get(2)));
		assertEquals("Hi", ((TextShape) again.get(4)).getText());
	}

	private static final String HEAD = "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='100' height='100'>";

	/**
	 * Returns the first polyline of the shape's first figure as x,y pairs; for a rect these are
	 * its corners. Any other structure fails with ClassCastException.
	 */
	private static float[] firstLine(GraphicElement shape) {
		return ((Polyline) ((PathFigure) ((PathShape) shape).getChild(0)).getChild(0)).do__7();
	}

	@Test
	void relativeLinesAndASubpathStartingWithALineAreClosed() {
		// h and v are relative, so from (10,10) they reach (30,10) and then (30,30). Z puts the
		// current point back at (10,10), so the following L starts a second subpath there.
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<path d='M10 10 h 20 v 20 Z L 40 40 L 50 40 Z' fill='red'/></svg>"));
		PathShape path = (PathShape) shapes.get(0);
		PathFigure first = (PathFigure) path.getChild(0);
		assertTrue(first.isClosed());
		float[] points = firstLine(path);
		assertEquals(30, points[4]);
		assertEquals(30, points[points.length - 5]);
		PathFigure second = (PathFigure) path.getChild(1);
		assertTrue(second.isClosed());
		float[] line = ((Polyline) second.getChild(0)).do__7();
		// The second figure runs from the first subpath's start (10,10) to (40,40), so it began at
		// the point Z returned to.
		assertArrayEquals(new float[] {10, 10, 40, 40}, new float[] {line[0], line[1], line[line.length - 2], line[line.length - 1]});
	}

	@Test
	void viewBoxScalesTheDrawingToTheFrame() {
		Page page = new SvgRenderer().renderSvg("<svg xmlns='http://www.w3.org/2000/svg' width='200' height='100' viewBox='10 0 100 50'>"
				+ "<rect x='10' y='0' width='10' height='10'/></svg>");
		// A 100 by 50 viewBox in a 200 by 100 frame shifts x by -10 and then scales by 2 on both
		// axes, and this transform is held on the page's first group. (10,0) maps to (0,0) and
		// (20,10) maps to (20,20).
		PointF origin = ((ShapeGroup) page.getChild(0)).getTransform().transformPoint(new PointF(10, 0));
		assertPoint(0, 0, origin);
		assertPoint(20, 20, ((ShapeGroup) page.getChild(0)).getTransform().transformPoint(new PointF(20, 10)));
	}

	@Test
	void useDrawsTheDefinitionAtItsOffset() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD
				+ "<defs><rect id='r' width='10' height='10' fill='blue'/></defs><use xlink:href='#r' x='20' y='30'/></svg>"));
		assertEquals(1, shapes.size());
		// The 10 by 10 rect placed at the use offset (20,30) has corners (20,30), (30,30), (30,40)
		// and (20,40); the definition inside defs is not drawn on its own.
		assertArrayEquals(new float[] {20, 30, 30, 30, 30, 40, 20, 40}, firstLine(shapes.get(0)));
		assertEquals(0x0000ff, color((PathShape) shapes.get(0)));
	}

	@Test
	void inlineStyleWinsOverTheClassRule() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<style>/* c */ rect.c, .d { fill: red } .e { stroke: red }</style>"
				+ "<rect class='c e' style='fill:#0000ff' x='0' y='0' width='5' height='5'/><rect class='d' x='0' y='0' width='5' height='5'/></svg>"));
		// Class c gives red, but the inline fill wins. Class e still adds a stroke, so a pen
		// exists. The second rect is matched only through the .d part of the selector list.
		assertEquals(0x0000ff, color((PathShape) shapes.get(0)));
		assertNotNull(((PathShape) shapes.get(0)).getPen());
		assertEquals(0xff0000, color((PathShape) shapes.get(1)));
	}

	@Test
	void aGroupsInlineStyleWinsOverItsClassRuleInItsChildren() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<style>.c { fill: red }</style>"
				+ "<g class='c' style='fill:#0000ff'><rect width='5' height='5'/></g></svg>"));
		// The group's inline blue beats its own class rule, and the rect inherits it.
		assertEquals(0x0000ff, color((PathShape) shapes.get(0)));
	}

	@Test
	void aStyleEndingInASpaceKeepsItsDeclarations() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<rect width='5' height='5' style='fill:#0000ff; stroke:red; '/></svg>"));
		// The trailing "; " must not drop the declarations before it: the fill stays blue and the
		// stroke still makes a pen.
		assertEquals(0x0000ff, color((PathShape) shapes.get(0)));
		assertNotNull(((PathShape) shapes.get(0)).getPen());
	}

	@Test
	void everyQuadraticCurveAfterOneLetterIsDrawn() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<path d='M0 0 Q 5 10 10 0 15 -10 20 0' fill='red'/></svg>"));
		PathFigure figure = (PathFigure) ((PathShape) shapes.get(0)).getChild(0);
		// The second coordinate set after the single Q is an implicit further Q. That gives two
		// segments, the second ending at (20,0).
		assertEquals(2, figure.getChildCount());
		assertPoint(20, 0, ((BezierSegment) figure.getChild(1)).do__7()[3]);
	}

	@Test
	void altGlyphDrawsTheFontGlyphItsDefinitionNames() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<defs><font><font-face font-family='F' units-per-em='1000'/>"
				+ "<glyph id='g1' d='M0 0 L 100 0 L 100 100 Z'/></font><altGlyphDef id='a'><glyphRef xlink:href='#g1'/></altGlyphDef></defs>"
				+ "<text x='10' y='20' font-size='10'><altGlyph xlink:href='#a' font-family='F'>x</altGlyph></text></svg>"));
		assertEquals(1, shapes.size());
		PathShape glyph = (PathShape) shapes.get(0);
		// Glyph units are scaled by font size over units-per-em, 10/1000 = 0.01, and placed at the
		// text origin. So the glyph point (100,0) maps to (10 + 1, 20) = (11,20), and no TextShape
		// is produced beside it.
		assertPoint(11, 20, glyph.getTransform().transformPoint(new PointF(100, 0)));
	}

	@Test
	void lineCapsReachThePen() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD
				+ "<line x1='0' y1='0' x2='10' y2='10' stroke='red' stroke-linecap='round'/>"
				+ "<line x1='0' y1='0' x2='10' y2='10' stroke='red' stroke-linecap='square'/></svg>"));
		// The pen stores round as cap 2 and square as cap 1.
		assertEquals(2, ((PathShape) shapes.get(0)).getPen().getLineCap());
		assertEquals(1, ((PathShape) shapes.get(1)).getPen().getLineCap());
	}

	@Test
	void shapesWithoutAFillAreBlackAndAStyleFillIsKept() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(
				"<svg><rect width=\"10\" height=\"10\"/><circle r=\"5\" style=\"fill:red\"/></svg>"));
		// Without a namespace, size or fill, the rect still renders and takes the default black.
		// The circle keeps the fill from its style attribute.
		assertEquals(0x000000, color((PathShape) shapes.get(0)));
		assertEquals(0xff0000, color((PathShape) shapes.get(1)));
	}

	@Test
	void aBoundingBoxClipLiesOnTheShapeItClips() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<clipPath id='c' clipPathUnits='objectBoundingBox'>"
				+ "<rect x='0' y='0' width='0.5' height='0.5'/></clipPath><rect x='50' y='50' width='20' height='20' clip-path='url(#c)'/></svg>"));
		// In objectBoundingBox units, the clip rect is scaled by the clipped rect's 20 by 20 box
		// at (50,50), so 0 to 0.5 becomes 50 to 60 on each axis.
		assertArrayEquals(new float[] {50, 50, 60, 50, 60, 60, 50, 60}, firstLine(((PathShape) shapes.get(0)).getClipPath()), 1e-3f);
	}

	@Test
	void aBoundingBoxClipEllipseKeepsItsRadii() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<clipPath id='c' clipPathUnits='objectBoundingBox'>"
				+ "<ellipse cx='0.5' cy='0.5' rx='0.5' ry='0.25'/></clipPath><rect x='50' y='50' width='20' height='20' clip-path='url(#c)'/></svg>"));
		// The unit ellipse maps to centre (60,60) with radii 10 and 5. Its first quarter therefore
		// runs from (70,60) to (60,65), keeping the two radii distinct.
		PointF[] quarter = ((BezierSegment) ((PathFigure) ((PathShape) shapes.get(0)).getClipPath().getChild(0)).getChild(0)).do__7();
		assertPoint(70, 60, quarter[0]);
		assertPoint(60, 65, quarter[3]);
	}

	@Test
	void aClipKeepsItsRectBesideALaterPolygon() {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<clipPath id='c'><rect x='0' y='0' width='10' height='10'/>"
				+ "<polygon points='20,20 30,20 30,30'/></clipPath><rect width='50' height='50' clip-path='url(#c)'/></svg>"));
		PathShape clip = ((PathShape) shapes.get(0)).getClipPath();
		// The clip keeps one child per clip element, with the rect first and its corners
		// unchanged.
		assertEquals(2, clip.getChildCount());
		assertArrayEquals(new float[] {0, 0, 10, 0, 10, 10, 0, 10}, firstLine(clip));
	}

	@Test
	void textThatIsNotXmlIsRefused() {
		// The unclosed rect makes the input invalid XML, which surfaces as ArgumentException.
		assertThrows(ArgumentException.class, () -> new SvgRenderer().renderSvg("<svg><rect></svg>"));
	}

	@Test
	void blurredPathBecomesAnImageAndRadialGradientATexture() throws Exception {
		List<GraphicElement> shapes = leaves(new SvgRenderer().renderSvg(HEAD + "<defs><filter id='f'><feGaussianBlur stdDeviation='2'/></filter>"
				+ "<radialGradient id='r'><stop offset='0%' stop-color='red'/><stop offset='100%' stop-color='blue'/></radialGradient></defs>"
				+ "<path d='M10 10 L 40 10 L 40 40 Z' fill='red' filter='url(#f)'/><circle cx='70' cy='70' r='20' fill='url(#r)'/></svg>"));
		assertEquals(2, shapes.size());
		// The blurred path comes back as an ImageElement whose data ImageIO can decode. The image
		// is wider than the 30-unit triangle.
		java.awt.image.BufferedImage blurred = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(((ImageElement) shapes.get(0)).getData()));
		assertTrue(blurred.getWidth() > 30);
		int inside = blurred.getRGB(blurred.getWidth() * 3 / 5, blurred.getHeight() / 4);
		// The top byte, read with >>> to avoid sign extension, is alpha; bits 16 to 23 are red and
		// the low byte is blue. The sample must be visible and redder than it is blue.
		assertTrue((inside >>> 24) > 0 && (inside >> 16 & 0xff) > (inside & 0xff));
		java.awt.image.BufferedImage texture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
				((ImageBrush) ((PathShape) shapes.get(1)).getFill()).getImageData()));
		int center = texture.getRGB(texture.getWidth() / 2, texture.getHeight() / 2);
		int edge = texture.getRGB(0, texture.getHeight() / 2);
		// The radial gradient fill becomes an ImageBrush image running from red at the centre to
		// blue at the rim. So the centre sample is redder and the left-edge sample bluer.
		assertTrue((center >> 16 & 0xff) > (center & 0xff));
		assertTrue((edge & 0xff) > (edge >> 16 & 0xff));
	}
}
