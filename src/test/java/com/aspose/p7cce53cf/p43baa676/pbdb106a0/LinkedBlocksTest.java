/*
 * Tests that block-level objects inside a basic link (a table, a list block, a block container and
 * a list item) put the link on the area they produce. `bind` and `link` build the formatting
 * objects from name/value attribute pairs. `layOut` then places one layout under a page 100pt wide
 * and returns the page's block areas, so each test checks how many there are, their sizes and
 * their link traits. Sizes are in thousandths of a point, so 100pt is 100000.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.table.OutlineWriter;
import com.aspose.fo.table.TableCell;
import com.aspose.fo.table.TableRow;
import com.aspose.fo.text.XmlNamespaces;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoEventHandler;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.engine.model.common.FieldElement;
import com.aspose.engine.model.common.TextElement;
import com.aspose.fo.tree.flow.BinaryOperatorNode;
import com.aspose.fo.tree.flow.NullableHandler;
import com.aspose.fo.tree.flow.UnaryHandler;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockViewport;
import com.aspose.fop.area.Trait;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRendererTest;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.InlineRenderer;
import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

/** Block-level objects inside an fo:basic-link give their area linked. */
class LinkedBlocksTest {
	/**
	 * A single session shared by every object in a test.
	 */
	private final FoSession session = new FoSession(new FoEventHandler());

	/**
	 * Binds `node` under its own local name, with attributes given as name/value pairs. It returns
	 * the new reader, so children can inherit through it by passing it as `parent`.
	 */
	private PropertyReader bind(BlockContainer node, PropertyReader parent, String... attributes) {
		XmlNamespaces list = new XmlNamespaces();
		for (int i = 0; i < attributes.length; i += 2) {
			list.add(attributes[i], attributes[i + 1]);
		}
		PropertyReader reader = new PropertyReader(node, parent);
		node.processNode(node.getLocalName(), null, list, reader);
		return reader;
	}

	/**
	 * Each link gets its own reader with no parent, so it inherits nothing.
	 */
	private e link(String... attributes) {
		e link = new e(session);
		XmlNamespaces list = new XmlNamespaces();
		for (int i = 0; i < attributes.length; i += 2) {
			list.add(attributes[i], attributes[i + 1]);
		}
		link.processNode("basic-link", null, list, new PropertyReader(link, null));
		return link;
	}

	/** The block areas the layout gives on a page 100pt wide. */
	private static List<BlockArea> layOut(CodeBlock layout) {
		PageSequenceLayout page = new PageSequenceLayout(null, 100000, false);
		page.addChildLayout(layout);
		// `initialize` must run before `generate`. The layout is added under the page first so
		// that its areas land in the page's content.
		layout.initialize();
		LayoutContext context = new LayoutContext(0);
		// The reference width is set to the full page width of 100000. A fixed or explicit width
		// smaller than this is what the width checks rely on.
		context.setReferenceWidth(100000);
		List<LayoutItem> elements = layout.generate(context, 0);
		layout.build(new PositionIterator<LayoutItem>(elements.iterator()), new LayoutContext(0));
		return page.getPageInfo().getContent().getChildAreas();
	}

	@Test
	void aLinkedTableGivesItsAreaWithTheLink() {
		OutlineWriter table = new OutlineWriter(session);
		// With a fixed layout and an inline-progression-dimension of 60pt, the table is expected
		// to be 60000 wide. The page is 100000.
		PropertyReader tableReader = bind(table, null, "table-layout", "fixed", "inline-progression-dimension", "60pt");
		TableRow body = new TableRow(table);
		PropertyReader bodyReader = bind(body, tableReader);
		TableCell cell = new TableCell(body);
		bind(cell, bodyReader);
		body.addChildNode(cell);
		// `endNode` is called on the body before it is added to the table, once its one cell is in
		// place.
		body.endNode();
		table.addChildNode(body);

		List<BlockArea> areas = layOut(new j(link("external-destination", "http://example.com/t"), table));
		assertEquals(1, areas.size());
		assertEquals(60000, areas.get_Item(0).getWidth());
		assertEquals("http://example.com/t", ((Trait.ExternalLink) areas.get_Item(0).getTrait(Trait.EXTERNAL_LINK)).getUri());
	}

	@Test
	void aLinkedListBlockGivesItsAreaWithTheLinkToTheTargetsPage() {
		NullableHandler list = new NullableHandler(session);
		bind(list, null, "id", "lb");
		// The link points to the list block's own id "lb". Its target is therefore on the same
		// single page, and the page reference below is "1".
		h layout = new h(link("internal-destination", "lb"), list);
		layout.addChildLayout(new BlockRendererTest.Content(10000));
		layout.addChildLayout(new BlockRendererTest.Content(5000));

		List<BlockArea> areas = layOut(layout);
		assertEquals(1, areas.size());
		// The two children stack, so the height is 10000 + 5000 = 15000.
		assertEquals(15000, areas.get_Item(0).getHeight());
		Trait.InternalLink target = (Trait.InternalLink) areas.get_Item(0).getTrait(Trait.INTERNAL_LINK);
		assertEquals("lb", target.getIdRef());
		assertEquals("1", target.getPageRef());
	}

	@Test
	void aLinkedBlockContainerGivesItsReferenceAreaWithTheLinkInsideItsViewport() {
		BinaryOperatorNode container = new BinaryOperatorNode(session);
		// A 10pt start margin leaves 100000 - 10000 = 90000 for the viewport. The 1pt start border
		// is not taken off the width asserted below.
		bind(container, null, "id", "bc", "margin-left", "10pt", "border-start-style", "solid", "border-start-width", "1pt");
		d layout = new d(link("external-destination", "http://example.com/bc"), container);
		layout.addChildLayout(new BlockRendererTest.Content(10000));
		layout.addChildLayout(new BlockRendererTest.Content(5000));

		List<BlockArea> areas = layOut(layout);
		assertEquals(1, areas.size());
		BlockViewport viewport = (BlockViewport) areas.get_Item(0);
		assertEquals("bc", viewport.getId());
		assertEquals(90000, viewport.getWidth());
		assertEquals(15000, viewport.getHeight());
		// The link is not on the viewport itself. It is expected on the reference area inside the
		// viewport, which holds the two children.
		assertEquals(null, viewport.getTrait(Trait.EXTERNAL_LINK));
		BlockArea reference = viewport.getChildAreas().get_Item(0);
		assertEquals(2, reference.getChildAreas().size());
		assertEquals("http://example.com/bc", ((Trait.ExternalLink) reference.getTrait(Trait.EXTERNAL_LINK)).getUri());
	}

	@Test
	void aLinkedListItemGivesItsLabelAndBodySideBySideInAnAreaWithTheLink() {
		UnaryHandler item = new UnaryHandler(session);
		// The item's reader is the parent of both the label and the body, so they inherit from the
		// item.
		PropertyReader itemReader = bind(item, null, "id", "li");
		TextElement labelElement = new TextElement(session);
		bind(labelElement, itemReader);
		FieldElement bodyElement = new FieldElement(session);
		bind(bodyElement, itemReader);
		InlineRenderer label = new InlineRenderer(labelElement);
		label.addChildLayout(new BlockRendererTest.Content(7000));
		InlineRenderer body = new InlineRenderer(bodyElement);
		body.addChildLayout(new BlockRendererTest.Content(12000));
		body.addChildLayout(new BlockRendererTest.Content(3000));
		i layout = new i(link("internal-destination", "li"), item);
		layout.addChildLayout(label);
		layout.addChildLayout(body);

		List<BlockArea> areas = layOut(layout);
		assertEquals(1, areas.size());
		BlockArea area = areas.get_Item(0);
		// Label and body sit side by side, so the item is as tall as the taller side. The label is
		// 7000 and the body is 12000 + 3000 = 15000, which gives 15000.
		assertEquals(15000, area.getHeight());
		assertEquals(2, area.getChildAreas().size());
		assertEquals(7000, area.getChildAreas().get_Item(0).getHeight());
		assertEquals(15000, area.getChildAreas().get_Item(1).getHeight());
		Trait.InternalLink target = (Trait.InternalLink) area.getTrait(Trait.INTERNAL_LINK);
		assertEquals("li", target.getIdRef());
		assertEquals("1", target.getPageRef());
	}
}
