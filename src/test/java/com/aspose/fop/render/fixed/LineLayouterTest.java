/*
 * Tests LineLayouter.layoutLines, which rewrites a list of pages in place so that no page's drawn
 * content extends past the frame rectangle it is given. A page whose flow is taller than the frame
 * is split into several pages, content carried to a new page starts at the frame's top, and a page
 * that fits is kept as the same object. The helpers build closed 50×30 rectangle paths and count
 * paths through a NodeVisitor, so the tests can check that splitting neither loses nor duplicates
 * content.
 */
package com.aspose.fop.render.fixed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fixed.nodes.Group;
import com.aspose.slides.drawing.fixed.nodes.Node;
import com.aspose.slides.drawing.fixed.nodes.NodeVisitor;
import com.aspose.slides.drawing.fixed.nodes.Page;
import com.aspose.slides.drawing.fixed.nodes.Path;
import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.ms.system.drawing.RectangleF;

import org.junit.jupiter.api.Test;

class LineLayouterTest {
	/**
	 * Each rectangle spans x 10 to 60 and y top to top + 30.
	 */
	private static Path rectangle(float top) {
		PathFigure figure = new PathFigure();
		figure.addRectangle(new RectangleF(10, top, 50, 30));
		figure.setClosed(true);
		Path path = new Path();
		path.addFigure(figure);
		return path;
	}

	private static int countPaths(Page page) {
		// A one-element array serves as a counter because the anonymous visitor can only capture
		// effectively final locals.
		int[] count = { 0 };
		page.accept(new NodeVisitor() {
			@Override
			public void addPath(Path path) {
				count[0]++;
			}
		});
		return count[0];
	}

	@Test
	void splitsTallFlowIntoFrameHighPages() {
		// The paths sit in a group without a transform, whose children must survive the folding
		// of the group chain.
		Group flow = new Group();
		// The rectangles' bottoms are 40, 100, 160 and 220, so the flow is more than twice as tall
		// as the 100-high frame, and three pages are expected.
		for (float top : new float[] { 10, 70, 130, 190 }) {
			flow.addChild(rectangle(top));
		}
		Page tall = new Page(100, 100);
		tall.addChild(flow);
		List<Page> pages = new List<>();
		pages.addItem(tall);

		// The list is changed in place: the pages added by the split end up in the same list.
		new LineLayouter(new Dictionary<Node, Boolean>()).layoutLines(pages, new RectangleF(0, 0, 100, 100));

		assertEquals(3, pages.size());
		int paths = 0;
		for (Page page : pages) {
			RectangleF bounds = LineLayouter.measureBounds(page);
			// Every resulting page must lie inside the frame, from 0 to 100 vertically.
			assertTrue(bounds.getTop() >= 0 && bounds.getBottom() <= 100, bounds.toString());
			paths += countPaths(page);
		}
		// All four rectangles are still present across the pages.
		assertEquals(4, paths);
	}

	@Test
	void carriedFlowStartsAtTheTopOfAFrameBelowThePageTop() {
		Group flow = new Group();
		// The frame starts at y 10 and is 100 high, so its bottom is at 110, and the rectangle at
		// 110 to 140 does not fit on the first page.
		for (float top : new float[] { 10, 60, 110 }) {
			flow.addChild(rectangle(top));
		}
		Page tall = new Page(100, 120);
		tall.addChild(flow);
		List<Page> pages = new List<>();
		pages.addItem(tall);

		new LineLayouter(new Dictionary<Node, Boolean>()).layoutLines(pages, new RectangleF(0, 10, 100, 100));

		assertEquals(2, pages.size());
		// The carried rectangle is placed at the frame's top of 10, not at the page's top of 0.
		assertEquals(10f, LineLayouter.measureBounds(pages.get_Item(1)).getTop());
	}

	@Test
	void keepsFlowThatFits() {
		Page page = new Page(100, 100);
		page.addChild(rectangle(10));
		List<Page> pages = new List<>();
		pages.addItem(page);

		new LineLayouter(new Dictionary<Node, Boolean>()).layoutLines(pages, new RectangleF(0, 0, 100, 100));

		assertEquals(1, pages.size());
		// A page that fits is the same instance, not a rebuilt copy.
		assertEquals(page, pages.get_Item(0));
	}
}
