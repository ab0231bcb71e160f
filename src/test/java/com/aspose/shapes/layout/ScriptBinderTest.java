/*
 * Builds XFA templates and data from strings, runs them through ScriptBinder and checks
 * pagination, breaks, keeps, data merging, scripts, page emission, page size and the placement of
 * children. build goes through buildForm to a RenderState. fieldsByPage and pages reduce that
 * state to field names per page, so each expected nested list reads page by page. Every page area
 * has a content area 200pt high, and the pagination numbers are measured against that height.
 */
package com.aspose.shapes.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.javascript.ScriptEngine;
import com.aspose.shapes.LoadOptions;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.xfa.template.Field;
import com.aspose.xfa.template.SubformElement;
import com.aspose.xfa.template.Xfa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScriptBinderTest {

	static final String NO_DATA = "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data/></xfa:datasets>";

	static String pageArea(String name, String medium) {
		// The content area is 500pt by 200pt at 20pt,30pt. The header draw is a child of the page
		// area itself, and the emit test finds it drawn at 0,0. medium may be empty, as the break
		// tests pass it.
		return "<pageArea name=\"" + name + "\" id=\"" + name + "\"><contentArea x=\"20pt\" y=\"30pt\" w=\"500pt\" h=\"200pt\"/>" + medium
				+ "<draw name=\"header\" w=\"100pt\" h=\"10pt\"><value><text>Header</text></value></draw></pageArea>";
	}

	static String form(String pages, String body) {
		return "<template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\"><subform name=\"form1\" layout=\"tb\"><pageSet>" + pages
				+ "</pageSet>" + body + "</subform></template>";
	}

	static String form(String body) {
		// An 8.5in by 11in medium gives 612 by 792 points at 72 points per inch, the page size the
		// emit test expects instead of the 600x800 build passes.
		return form(pageArea("Page1", "<medium short=\"8.5in\" long=\"11in\"/>"), body);
	}

	static String field(String name, int height, String content) {
		return "<field name=\"" + name + "\" w=\"100pt\" h=\"" + height + "pt\"><ui><textEdit/></ui>" + content + "</field>";
	}

	static String script(String text) {
		return "<script contentType=\"application/x-javascript\">" + text + "</script>";
	}

	static XmlDocument xml(String text) {
		XmlDocument document = new XmlDocument();
		document.loadXml(text);
		return document;
	}

	static RenderState build(String template, String data) {
		return new ScriptBinder().buildForm(xml(template), xml(data), new SizeF(600, 800), ScriptBinder.createDefaultRules(),
				new LoadOptions());
	}

	static String value(RenderState state, String name) {
		return ((Field) state.getDocument().resolveNode("template.form1.." + name)).getValueText();
	}

	/** The fields each page holds in its content areas, page by page. */
	static List<List<String>> fieldsByPage(RenderState state) {
		List<List<String>> pages = new ArrayList<List<String>>();
		// Only PositionedGroup children of each page are searched, so anything else placed
		// directly on the page adds no names.
		for (PageLayout page : state.getPages()) {
			List<String> names = new ArrayList<String>();
			for (LayoutNode node : page.children) {
				if (node instanceof PositionedGroup) {
					collect(((PositionedGroup) node).getContent(), names);
				}
			}
			pages.add(names);
		}
		return pages;
	}

	/**
	 * Goes depth first: nested LayoutGroups are entered, and every other node adds its LayoutBase
	 * name, so names come out in the order the groups hold them.
	 */
	static void collect(LayoutGroup group, List<String> names) {
		for (LayoutNode node : group.children) {
			if (node instanceof LayoutGroup) {
				collect((LayoutGroup) node, names);
			} else {
				names.add(((LayoutBase) node.getAttribute()).getName());
			}
		}
	}

	@Test
	void paginatesRowsOverPagesOfTheirPageArea() {
		// Three 100pt fields against a 200pt content area: a and b fill the first page exactly,
		// and c moves to a second one.
		RenderState state = build(form(field("a", 100, "") + field("b", 100, "") + field("c", 100, "")), NO_DATA);

		assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c")), fieldsByPage(state));
		assertEquals("Page1", state.getPageAreas().get_Item(1).getName());
		// Two pageArea nodes are expected in the page set after the build although the template
		// declares one, and page 2 uses Page1 again.
		assertEquals(2, state.getDocument().resolveNodes("template.form1.#pageSet.#pageArea[*]").getCount());
	}

	/** Subforms s1 (a, 100pt), s2 (b and c, 20pt each) with its break and s3 (d, 20pt, and e, 100pt). */
	static String subforms(String pages, String break2) {
		return form(pages, "<subform name=\"s1\" layout=\"tb\">" + field("a", 100, "") + "</subform><subform name=\"s2\" layout=\"tb\">"
				+ break2 + field("b", 20, "") + field("c", 20, "") + "</subform><subform name=\"s3\" layout=\"tb\">" + field("d", 20, "")
				+ field("e", 100, "") + "</subform>");
	}

	@Test
	void breaksAndKeepDecideWherePagesAreCut() {
		String pages = pageArea("Page1", "") + pageArea("Page2", "");
		RenderState state = build(subforms(pages, "<breakBefore targetType=\"pageArea\" target=\"Page2\"/>"), NO_DATA);
		// Breaking before s2 to Page2 leaves only a, 100pt, on the first page; b, c, d and e,
		// 160pt in all, fit on Page2.
		assertEquals(Arrays.asList(Arrays.asList("a"), Arrays.asList("b", "c", "d", "e")), fieldsByPage(state));
		assertEquals("Page2", state.getPageAreas().get_Item(1).getName());

		state = build(subforms(pages, "<break after=\"pageArea\" afterTarget=\"#Page2\"/>"), NO_DATA);
		// A break after in s2 cuts after b and c, so the first page holds 140pt, and d and e go to
		// Page2.
		assertEquals(Arrays.asList(Arrays.asList("a", "b", "c"), Arrays.asList("d", "e")), fieldsByPage(state));
		assertEquals("Page2", state.getPageAreas().get_Item(1).getName());

		// a break to the page area in use cuts nothing
		state = build(subforms(pages, "<breakBefore targetType=\"pageArea\" target=\"Page1\"/>"), NO_DATA);
		// With no cut, a, b, c and d fill 160pt, and e's 100pt would make 260, over 200, so only e
		// moves on.
		assertEquals(Arrays.asList(Arrays.asList("a", "b", "c", "d"), Arrays.asList("e")), fieldsByPage(state));

		String rows = field("b", 30, "") + field("c", 30, "") + "</subform>";
		state = build(form(field("a", 150, "") + "<subform name=\"k\" layout=\"tb\">" + rows), NO_DATA);
		// Without a keep, a and b fill 180pt and c would reach 210, so only c moves.
		assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c")), fieldsByPage(state));
		state = build(form(field("a", 150, "") + "<subform name=\"k\" layout=\"tb\"><keep intact=\"contentArea\"/>" + rows), NO_DATA);
		// keep intact="contentArea" holds k's 60pt together, and 150 + 60 exceeds 200, so b and c
		// move as one.
		assertEquals(Arrays.asList(Arrays.asList("a"), Arrays.asList("b", "c")), fieldsByPage(state));
	}

	static String subform(String name, String content) {
		return "<subform name=\"" + name + "\" layout=\"tb\">" + content + "</subform>";
	}

	/** Each page as its page area's name and its fields, after the pages are emitted one for one. */
	static String pages(String body) {
		RenderState state = build(form(pageArea("Page1", "") + pageArea("Page2", ""), body), NO_DATA);
		Canvas sink = new Canvas();
		// emitNodes gets a null engine here; checking that the sink holds as many pages as the
		// state confirms that pages are emitted one for one.
		new ScriptBinder().emitNodes(sink, state, null);
		assertEquals(state.getPages().size(), sink.getPages().size());
		List<String> pages = new ArrayList<String>();
		List<List<String>> fields = fieldsByPage(state);
		for (int i = 0; i < fields.size(); i++) {
			pages.add(state.getPageAreas().get_Item(i).getName() + " " + fields.get(i));
		}
		return pages.toString();
	}

	static final String BEFORE = "<breakBefore targetType=\"pageArea\" target=\"Page2\"/>";
	static final String AFTER = "<break after=\"pageArea\" afterTarget=\"#Page2\"/>";

	@Test
	void breaksCutContentThatFits() {
		// All fields are 20pt and would share one page, so only the breaks make the cut. In the
		// second case, the break after in s2 sends c, from s3, to Page2.
		assertEquals("[Page1 [a], Page2 [b, c]]", pages(subform("s1", field("a", 20, "")) + subform("s2", BEFORE + field("b", 20, "") + field("c", 20, ""))));
		assertEquals("[Page1 [a, b], Page2 [c]]",
				pages(subform("s1", field("a", 20, "")) + subform("s2", AFTER + field("b", 20, "")) + subform("s3", field("c", 20, ""))));
	}

	@Test
	void aBreakAfterTheFirstSubformPlacesItsContent() {
		// A break after in the first subform still places a on Page1 before cutting to Page2.
		assertEquals("[Page1 [a], Page2 [b, c]]", pages(subform("s1", AFTER + field("a", 20, "")) + subform("s2", field("b", 20, "") + field("c", 20, ""))));
	}

	@Test
	void aBreakBeforeToNoPageAreaStartsAPageOfAnyArea() {
		String nowhere = BEFORE.replace("Page2", "Nowhere");
		// A target that no page area matches still starts a new page, and that page uses Page1.
		assertEquals("[Page1 [a], Page1 [b, c]]", pages(subform("s1", field("a", 20, "")) + subform("s2", nowhere + field("b", 20, "") + field("c", 20, ""))));
	}

	@Test
	void mergesDataIntoTheNamedFields() {
		String template = form(field("a", 20, "") + field("b", 20, "<value><text>keep</text></value>")
				+ "<subform name=\"sub\" layout=\"tb\">" + field("c", 20, "") + "</subform>");
		DocumentLoader loader = new DocumentLoader();
		Xfa root = new Xfa();
		root.load(loader, xml(template));

		new ScriptBinder().bindData(xml("<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data>"
				+ "<form1><a>2</a><sub><c>x</c></sub><unknown>z</unknown></form1></xfa:data></xfa:datasets>"), root);

		assertEquals("2", ((Field) root.resolveNode("template.form1.a")).getValueText());
		assertEquals("keep", ((Field) root.resolveNode("template.form1.b")).getValueText());
		assertEquals("x", ((Field) root.resolveNode("template.form1.sub.c")).getValueText());
	}

	@Test
	void runsCalculateAndInitializeScripts() {
		String sum = "this.rawValue = Number(xfa.resolveNode('template.form1.a').rawValue) + Number(xfa.resolveNode('template.form1.b').rawValue);";
		String init = "<event activity=\"initialize\">" + script("xfa.resolveNode('template.form1.note').rawValue = 'init';") + "</event>";
		String click = "<event activity=\"click\">" + script("this.rawValue = 'clicked';") + "</event>";
		RenderState state = build(form(field("a", 20, "") + field("b", 20, "") + field("note", 20, "") + field("button", 20, click)
				+ field("total", 20, "<calculate>" + script(sum) + "</calculate>" + init)),
				"<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data><form1><a>2</a><b>5</b></form1></xfa:data></xfa:datasets>");

		// The calculate script adds a and b from the data, 2 + 5, to set total to 7, and the
		// initialize event of total sets note.
		assertEquals("7", value(state, "total"));
		assertEquals("init", value(state, "note"));
		// The click event is not fired while building, so button keeps no value.
		assertNull(value(state, "button"));
	}

	@Test
	void scriptsOtherThanJavaScriptVariablesAndFailuresFollowTheirRules() {
		String variables = "<variables>" + "<script name=\"util\" contentType=\"application/x-javascript\">function twice(x) { return 2 * x; }</script>"
				+ "</variables>";
		String body = variables + field("bad", 20, "<calculate>" + script("throw 1;") + "</calculate>")
				+ field("formCalc", 20, "<calculate><script>$ = 4 + 5</script></calculate>")
				+ field("twice", 20, "<calculate>" + script("this.rawValue = util.twice(21);") + "</calculate>");
		RenderState state = build(form(body), NO_DATA);

		// The script with no contentType still runs and yields 4 + 5 = 9. The named variables
		// script util exposes twice, giving 2 * 21 = 42. The throwing script leaves bad without a
		// value and does not stop the others.
		assertEquals("9", value(state, "formCalc"));
		assertEquals("42", value(state, "twice"));
		assertNull(value(state, "bad"));
	}

	@Test
	void anUnnamedVariablesScriptRunsBeforeTheScriptsBelowIt() {
		String variables = "<variables><script contentType=\"application/x-javascript\">var base = 40</script></variables>";
		RenderState state = build(form(variables + field("sum", 20, "<calculate>" + script("this.rawValue = base + 2;") + "</calculate>")), NO_DATA);
		// The unnamed variables script's var base is visible to the calculate script below it,
		// giving 40 + 2.
		assertEquals("42", value(state, "sum"));
	}

	@Test
	void buildsTheFormAndEmitsItsPagesToTheCallersSink() {
		String data = "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data><form1><a>first</a><b>second</b><c>last</c></form1></xfa:data></xfa:datasets>";
		ScriptEngine engine = ScriptBinder.createDefaultRules();
		ScriptBinder binder = new ScriptBinder();
		RenderState state = binder.buildForm(xml(form(field("a", 100, "") + field("b", 100, "") + field("c", 100, ""))), xml(data),
				new SizeF(600, 800), engine, new LoadOptions());
		List<String> drawn = new ArrayList<String>();
		// Records each page by its size. add records the transform offset only when it differs
		// from the last entry, so consecutive adds at one origin count once. add reads the last
		// entry, so it relies on beginPage having run first.
		Canvas sink = new Canvas() {
			@Override
			public void beginPage(SizeF size) {
				super.beginPage(size);
				drawn.add("page " + size.getWidth() + "x" + size.getHeight());
			}

			@Override
			public void add(ShapeGroup node) {
				super.add(node);
				String at = getTransform().getOffsetX() + "," + getTransform().getOffsetY();
				if (!drawn.get(drawn.size() - 1).equals(at)) {
					drawn.add(at);
				}
			}
		};
		binder.emitNodes(sink, state, engine);

		// each page: its size, the page area's header at the origin, then the content in the content area
		assertEquals(Arrays.asList("page 612.0x792.0", "0.0,0.0", "20.0,30.0", "page 612.0x792.0", "0.0,0.0", "20.0,30.0"), drawn);
		// Three 100pt fields over the 200pt content area give two pages, and c still shows its
		// bound data value.
		assertEquals(2, sink.getPages().size());
		assertEquals("last", value(state, "c"));
	}

	@Test
	void landscapeMediumPutsTheLongEdgeAcross() {
		RenderState state = build(form(pageArea("Page1", "<medium short=\"8.5in\" long=\"11in\" orientation=\"landscape\"/>"), field("a", 20, "")), NO_DATA);
		// Landscape puts the long edge, 11in or 792pt, across, and 8.5in, 612pt, down.
		assertEquals(792f, state.getPageSizes().get_Item(0).getWidth(), 0.001f);
		assertEquals(612f, state.getPageSizes().get_Item(0).getHeight(), 0.001f);
	}

	@Test
	void layoutKindsPlaceTheirChildren() {
		// p, q and r are 40pt wide and 10, 20 and 10pt high, so q sets the height of any line or
		// row they share.
		String cells = "<draw name=\"p\" w=\"40pt\" h=\"10pt\"/><draw name=\"q\" w=\"40pt\" h=\"20pt\"/><draw name=\"r\" w=\"40pt\" h=\"10pt\"/>";
		String template = "<template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\"><subform name=\"f\" layout=\"tb\">"
				+ "<subform name=\"pos\"><margin leftInset=\"5pt\" topInset=\"5pt\"/><draw name=\"m\" x=\"50pt\" y=\"50pt\" w=\"20pt\" h=\"10pt\" anchorType=\"middleCenter\"/></subform>"
				+ "<subform name=\"lr\" layout=\"lr-tb\" w=\"100pt\">" + cells + "</subform>"
				+ "<subform name=\"rl\" layout=\"rl-tb\" w=\"100pt\">" + cells + "</subform>"
				+ "<subform name=\"t\" layout=\"table\" columnWidths=\"30pt 70pt\"><subform name=\"row\" layout=\"row\">" + cells + "</subform></subform>"
				+ "</subform></template>";
		Xfa root = new Xfa();
		root.load(new DocumentLoader(), xml(template));
		LayoutGroup group = ToolbarLabels.create((SubformElement) root.resolveNode("template.f"), true);
		group.layout();

		// In pos, m at 50,50 plus the 5pt insets, less half its 20x10 size for middleCenter, lands
		// at 45,50, and pos grows to 65x60 to hold it. In lr-tb, p and q fill 80 of the 100pt and
		// r wraps to y 20 under q. rl-tb mirrors this from the right edge, with p at 100 - 40 =
		// 60. In the table, the cells take the 30pt and 70pt columns, r keeps its own 40pt past
		// them, and every cell takes the 20pt row height. The subforms stack at y 0, 60, 90 and
		// 120, and the regex drops f's own entry.
		assertEquals("[pos 0 0 65x60 [m 45 50 20x10], lr 0 60 100x30 [p 0 0 40x10, q 40 0 40x20, r 0 20 40x10], "
				+ "rl 0 90 100x30 [p 60 0 40x10, q 20 0 40x20, r 60 20 40x10], t 0 120 140x20 [row 0 0 140x20 [p 0 0 30x20, q 30 0 70x20, r 100 0 40x20]]]",
				describe(group).replaceFirst("^f 0 0 \\S+ ", ""));
	}

	/**
	 * Truncates offsets and sizes to int and, for a group, lists its children's descriptions in
	 * brackets after its own, recursively.
	 */
	static String describe(LayoutNode node) {
		String text = ((LayoutBase) node.getAttribute()).getName() + " " + (int) node.getOffset().getX() + " " + (int) node.getOffset().getY() + " "
				+ (int) node.getBoundsCopy().getWidth() + "x" + (int) node.getBoundsCopy().getHeight();
		if (node instanceof LayoutGroup) {
			List<String> children = new ArrayList<String>();
			for (LayoutNode child : ((LayoutGroup) node).children) {
				children.add(describe(child));
			}
			text += " " + children;
		}
		return text;
	}
}
