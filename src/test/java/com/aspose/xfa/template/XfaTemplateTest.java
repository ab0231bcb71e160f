/*
 * Tests an XFA template element tree built from XML through Xfa.load and a DocumentLoader:
 * attributes and units, prototypes merged by use, value read and write, size measurement,
 * rendering onto a Canvas, visiting with a RenderContext, rotated boxes and SOM path resolution.
 * The load helper resolves every use reference after the whole tree is loaded, because the
 * prototype ids are registered in Xfa's entries only then. Most tests share the FORM template of
 * one subform holding five fields and one draw.
 */
package com.aspose.xfa.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.shapes.layout.ElementFactory;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.elements.CheckBoxWidget;
import com.aspose.slides.drawing.graphics.elements.ComboBoxWidget;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.ms.system.KeyNotFoundException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class XfaTemplateTest {

	static final String FORM = "<template xmlns=\"http://www.xfa.org/schema/xfa-template/3.3/\">"
			+ "<subform name=\"form1\" layout=\"tb\" w=\"8.5in\">"
			+ "<proto><font id=\"big\" typeface=\"Arial\" size=\"14pt\" weight=\"bold\"/></proto>"
			+ "<field name=\"name\" w=\"2in\" h=\"10mm\" access=\"readOnly\"><ui><textEdit/></ui><font use=\"#big\" size=\"9pt\"/>"
			+ "<border><edge thickness=\"2pt\"/></border><caption><value><text>Name</text></value></caption><value><text>Ann</text></value></field>"
			+ "<field name=\"age\" w=\"1in\" h=\"20pt\"><ui><numericEdit/></ui><value><integer>42</integer></value></field>"
			+ "<field name=\"born\" w=\"1in\" h=\"20pt\"><ui><dateTimeEdit/><picture>date{DD.MM.YYYY}</picture></ui><value><date>2020-01-31</date></value></field>"
			+ "<field name=\"ok\" w=\"100pt\" h=\"20pt\"><para hAlign=\"center\"/><ui><checkButton size=\"12pt\"/></ui><items><text>1</text><text>0</text></items><value><text>1</text></value></field>"
			+ "<field name=\"color\" w=\"1in\" h=\"20pt\"><ui><choiceList/></ui><items save=\"1\"><text>Red</text><text>Blue</text></items><value><text>Blue</text></value></field>"
			+ "<draw name=\"title\" w=\"3in\" h=\"0.5in\"><value><text>Hello</text></value></draw>"
			+ "</subform></template>";

	static Xfa load(String xml, DocumentLoader loader) {
		XmlDocument document = new XmlDocument();
		document.loadXml(xml);
		Xfa root = new Xfa();
		root.load(loader, document);
		for (LayoutElement2 user : loader.getUseList()) {
			// A use value is "#" plus an id, so the "#" is stripped before the lookup.
			String use = (String) user.getAttribute("use").getValue();
			user.merge(root.getEntries().get_Item(use.substring(1)));
		}
		return root;
	}

	static Xfa load(String xml) {
		return load(xml, new DocumentLoader());
	}

	@Test
	void loadsTheElementTreeWithAttributesAndPrototypes() {
		Xfa root = load(FORM);
		SubformElement form = (SubformElement) root.resolve("#template.#subform");
		assertEquals("form1", form.getName());
		// Widths are in points: 8.5in × 72 = 612, 2in = 144, and 10mm = 10 / 25.4 × 72 ≈ 28.3465.
		assertEquals(612f, form.getWidth(), 0.001f);
		// Five fields and one draw make 6.
		assertEquals(6, form.selectNodes("#field[*]").getCount() + form.selectNodes("#draw[*]").getCount());

		Field name = (Field) form.resolve("name");
		assertEquals(144f, name.getWidth(), 0.001f);
		assertEquals(28.3465f, name.getHeight(), 0.001f);
		// readOnly is access 3. Presence keeps its default of 0, and caption reserve its default
		// of −1.
		assertEquals(3, name.getAccess());
		assertEquals(0, name.getPresence());
		assertEquals(-1f, ((CaptionElement) name.getChild("caption")).getReserve(), 0.001f);

		FontElement font = (FontElement) name.getChild("font");
		assertEquals("Arial", font.getTypeface());
		// The local 9pt overrides the prototype's 14pt, while typeface Arial and bold weight 1
		// come from the "#big" prototype.
		assertEquals(9f, font.getSize(), 0.001f);
		assertEquals(1, font.getWeight().intValue());
		assertSame(font, name.resolve("#font"));
		assertTrue(root.getEntries().containsKey("big"));

		assertNotNull(form.resolve("ok.#ui.#checkButton"));
		assertNotNull(form.resolve("color.#ui.#choiceList"));
		assertEquals("Hello", ((Draw) form.resolve("title")).getValue());
	}

	@Test
	void readsAndWritesValuesAsTextNumberDateAndBoolean() {
		Xfa root = load(FORM.replace("</subform>", "<field name=\"flag\"><value><boolean>1</boolean></value></field>"
				+ "<field name=\"empty\"/></subform>"));
		LayoutBase form = root.resolve("#template.#subform");
		Field name = (Field) form.resolve("name");
		Field age = (Field) form.resolve("age");
		Field born = (Field) form.resolve("born");
		Field flag = (Field) form.resolve("flag");
		Field empty = (Field) form.resolve("empty");
		assertEquals("Ann", name.getValueText());
		assertEquals("42", age.getValueText());
		assertEquals("2020-01-31", born.getValueText());
		assertEquals("1", flag.getValueText());
		// A field with no value element reads as null. setValueText below still gives it a value.
		assertNull(empty.getValueText());

		name.setValueText("Bob");
		age.setValueText("7");
		born.setValueText("2021-02-03");
		flag.setValueText("0");
		empty.setValueText("new");
		assertEquals("Bob", name.getValueText());
		// The age value is stored back in its integer element as a number.
		assertEquals(7, ((IntegerElement) age.resolve("#value.#integer")).getValue());
		assertEquals("2021-02-03", born.getValueText());
		assertEquals("0", flag.getValueText());
		assertEquals("new", empty.getValueText());
	}

	@Test
	void measuresContentFromTextFontAndMargins() {
		Xfa root = load("<template><subform><draw name=\"d\"><font typeface=\"Courier\" size=\"10pt\"/>"
				+ "<margin leftInset=\"2pt\" rightInset=\"3pt\" topInset=\"1pt\" bottomInset=\"4pt\"/><value><text>Hello</text></value></draw>"
				+ "<field name=\"f\" minH=\"30pt\"><font typeface=\"Courier\" size=\"10pt\"/><margin leftInset=\"2pt\" rightInset=\"3pt\"/>"
				+ "<ui><textEdit/></ui><value><text>Hello</text></value></field></subform></template>");
		Font font = FontFactory.getInstance().createFont("Courier", 10f, 0);
		float text = font.measureString("Hello").getWidth();

		SizeF draw = ((Draw) root.resolve("#template.#subform.d")).getSize();
		// Width is the text width plus left and right insets (2 + 3). Height is one Courier line
		// plus top and bottom insets (1 + 4).
		assertEquals(text + 5f, draw.getWidth(), 0.01f);
		assertEquals(font.getLineHeight() + 5f, draw.getHeight(), 0.01f);

		SizeF field = ((Field) root.resolve("#template.#subform.f")).getSize();
		assertEquals(text + 5f, field.getWidth(), 0.01f);
		// With no value height of its own beyond one line, the field takes its minH of 30.
		assertEquals(30f, field.getHeight(), 0.01f);
	}

	@Test
	void laysOutRichTextParagraphsAndBoldRuns() {
		Xfa root = load("<template><subform><draw name=\"d\" w=\"300pt\"><value><exData contentType=\"text/html\">"
				+ "<body xmlns=\"http://www.w3.org/1999/xhtml\"><p>Hello <b>bold</b></p><p>Second</p></body></exData></value></draw></subform></template>");
		Draw d = (Draw) root.resolve("#template.#subform.d");
		Font font = FontFactory.getInstance().createFont("Courier", 10f, 0);
		// Two paragraphs give two lines of the 10pt Courier used for the expected sizes.
		assertEquals(2 * font.getLineHeight(), d.getSize().getHeight(), 0.01f);

		Canvas canvas = new Canvas();
		d.render(canvas, new PointF(0f, 0f), d.getSize());
		// Item 1 of the canvas is a group whose first child holds the text runs "Hello ", "bold"
		// and "Second".
		ShapeGroup text = (ShapeGroup) ((ShapeGroup) canvas.getItems().get_Item(1)).get(0);
		assertEquals(3, text.getCount());
		TextShape bold = (TextShape) text.get(1);
		assertEquals("bold", bold.else_());
		assertEquals(1, bold.getFont().getStyle());
		// The bold run starts where "Hello " ends, and the next paragraph's run lies lower on the
		// page.
		assertEquals(font.measureString("Hello ").getWidth(), bold.char_().getX(), 0.01f);
		assertTrue(((TextShape) text.get(2)).char_().getY() > bold.char_().getY());
	}

	@Test
	void drawsFieldsDrawsCheckBoxesAndChoiceListsToNodes() {
		Xfa root = load(FORM);
		LayoutBase form = root.resolve("#template.#subform");

		Canvas canvas = new Canvas();
		Field name = (Field) form.resolve("name");
		name.render(canvas, new PointF(10f, 20f), name.getSize());
		// Item 0 is the editable text box; it is not editable because the field is readOnly. Item
		// 1 groups the 2pt border path with the caption.
		TextBox box = (TextBox) canvas.getItems().get_Item(0);
		assertEquals("Ann", box.getText());
		assertEquals(10f, box.getLocation().getX(), 0.001f);
		assertEquals(false, box.isEditable());
		ShapeGroup border = (ShapeGroup) canvas.getItems().get_Item(1);
		assertEquals(2f, ((PathShape) border.get(0)).do__7().getWidth(), 0.001f);
		assertEquals("Name", firstText(border).else_());

		canvas = new Canvas();
		Field born = (Field) form.resolve("born");
		born.render(canvas, new PointF(0f, 0f), born.getSize());
		// The picture date{DD.MM.YYYY} formats the stored 2020-01-31 for display.
		assertEquals("31.01.2020", ((TextBox) canvas.getItems().get_Item(0)).getText());

		canvas = new Canvas();
		Field ok = (Field) form.resolve("ok");
		ok.render(canvas, new PointF(10f, 20f), ok.getSize());
		CheckBoxWidget check = (CheckBoxWidget) canvas.getItems().get_Item(0);
		assertTrue(check.isChecked());
		// The check box is centred in the 100pt field: 10 + 100 / 2 − 12 / 2 = 54.
		assertEquals(10f + 50f - 6f, check.getLocation().getX(), 0.001f);

		canvas = new Canvas();
		Field color = (Field) form.resolve("color");
		color.render(canvas, new PointF(0f, 0f), color.getSize());
		ComboBoxWidget combo = (ComboBoxWidget) canvas.getItems().get_Item(0);
		assertEquals(2, combo.getItems().size());

		canvas = new Canvas();
		Draw title = (Draw) form.resolve("title");
		title.render(canvas, new PointF(0f, 0f), title.getSize());
		assertEquals("Hello", firstText((ShapeGroup) canvas.getItems().get_Item(1)).else_());
	}

	@Test
	void aCentredLineKeepsItsRunsSideBySide() {
		Xfa root = load("<template><subform><draw name=\"d\" w=\"300pt\"><para hAlign=\"center\"/><value><exData contentType=\"text/html\">"
				+ "<body xmlns=\"http://www.w3.org/1999/xhtml\"><p>Hello <b>bold</b></p></body></exData></value></draw></subform></template>");
		Draw d = (Draw) root.resolve("#template.#subform.d");
		Canvas canvas = new Canvas();
		d.render(canvas, new PointF(0f, 0f), d.getSize());
		ShapeGroup text = (ShapeGroup) ((ShapeGroup) canvas.getItems().get_Item(1)).get(0);
		float hello = FontFactory.getInstance().createFont("Courier", 10f, 0).measureString("Hello ").getWidth();
		float bold = FontFactory.getInstance().createFont("Courier", 10f, 1).measureString("bold").getWidth();
		// The centred line starts at half the free space, (300 − hello − bold) / 2, and the bold
		// run follows right after "Hello ", so centring shifts both runs together.
		assertEquals((300f - hello - bold) / 2, ((TextShape) text.get(0)).char_().getX(), 0.01f);
		assertEquals((300f - hello - bold) / 2 + hello, ((TextShape) text.get(1)).char_().getX(), 0.01f);
	}

	@Test
	void numericEditDrawsItsBorderCaptionAndValue() {
		Xfa root = load("<template><subform><field name=\"n\" w=\"2in\" h=\"20pt\"><ui><numericEdit/></ui><border><edge thickness=\"2pt\"/></border>"
				+ "<caption><value><text>Count</text></value></caption><value><text>7</text></value></field>"
				+ "<field name=\"m\" w=\"2in\" h=\"20pt\"><ui><numericEdit/></ui><value><text>42</text></value></field></subform></template>");
		Canvas canvas = new Canvas();
		Field n = (Field) root.resolve("#template.#subform.n");
		n.render(canvas, new PointF(0f, 0f), n.getSize());
		// With a caption and a border, the border group is item 2 and the value text box is item
		// 3.
		ShapeGroup border = (ShapeGroup) canvas.getItems().get_Item(2);
		assertEquals(2f, ((PathShape) border.get(0)).do__7().getWidth(), 0.001f);
		assertEquals("Count", firstText(border).else_());
		assertEquals("7", ((TextBox) canvas.getItems().get_Item(3)).getText());

		canvas = new Canvas();
		Field m = (Field) root.resolve("#template.#subform.m");
		m.render(canvas, new PointF(0f, 0f), m.getSize());
		// Without a border or caption, item 3 is a group whose text shape holds the value.
		assertEquals("42", firstText((ShapeGroup) canvas.getItems().get_Item(3)).else_());
	}

	private static TextShape firstText(ShapeGroup group) {
		// Depth first, the first text shape found in child order is returned, searching nested
		// groups before later siblings.
		for (int i = 0; i < group.getCount(); i++) {
			Object node = group.get(i);
			if (node instanceof TextShape) {
				return (TextShape) node;
			}
			if (node instanceof ShapeGroup && firstText((ShapeGroup) node) != null) {
				return firstText((ShapeGroup) node);
			}
		}
		return null;
	}

	@Test
	void visitorReachesEveryElement() {
		Xfa root = load(FORM);
		Map<Object, String> visited = new IdentityHashMap<Object, String>();
		RenderContext visitor = (RenderContext) Proxy.newProxyInstance(RenderContext.class.getClassLoader(),
				new Class<?>[] {RenderContext.class}, (proxy, method, args) -> visited.put(args[0], method.getName()));
		((LayoutElement2) root.getChildren().get(0)).render(visitor);

		ArrayList<LayoutBase> all = new ArrayList<LayoutBase>();
		collect(root.getChildren().get(0), all);
		for (LayoutBase node : all) {
			// A value's content is read through the value itself.
			if (node != root.getChildren().get(0) && !(node.getParent() instanceof ValueElement)) {
				assertTrue(visited.containsKey(node), node.getTypeName());
			}
		}
		// Seven elements sit directly under a value: the texts of the caption value and of the
		// values of name, ok, color and title, plus age's integer and born's date.
		assertEquals(all.size() - 1 - 7, visited.size());
		assertEquals("leaveField", visited.get(root.resolve("#template.#subform.name")));
		assertEquals("visitValue", visited.get(root.resolve("#template.#subform.title.#value")));
		assertEquals("visitText", visited.get(root.resolve("#template.#subform.ok.#items.#text")));
	}

	private static void collect(LayoutBase node, ArrayList<LayoutBase> all) {
		all.add(node);
		for (LayoutBase child : node.getChildren().getItems()) {
			collect(child, all);
		}
	}

	@Test
	void parsesMeasurementsAndKeywordsAndKeepsDefaults() {
		Xfa root = load("<template><subform><draw name=\"d\" x=\"1cm\" y=\"10mm\" w=\"0.5in\" h=\"36\" presence=\"invisible\" anchorType=\"middleCenter\"/>"
				+ "<draw name=\"e\" presence=\"nonsense\"/><break startNew=\"1\"/></subform></template>");
		Draw d = (Draw) root.resolve("#template.#subform.d");
		// 1cm and 10mm both come to 72 / 2.54 ≈ 28.35pt. 0.5in is 36pt, and the unitless "36" also
		// reads as 36.
		assertEquals(72f / 2.54f, d.getX(), 0.001f);
		assertEquals(72f / 2.54f, d.getY(), 0.001f);
		assertEquals(36f, d.getWidth(), 0.001f);
		assertEquals(36f, d.getHeight(), 0.001f);
		assertEquals(3, d.getPresence());
		assertEquals(4, d.getAnchorType());
		Draw e = (Draw) root.resolve("#template.#subform.e");
		// An unknown presence keyword leaves the default 0.
		assertEquals(0, e.getPresence());
		assertEquals(0f, e.getX(), 0.001f);
		assertTrue(((BreakElement) root.resolve("#template.#subform.#break")).getStartNew());
		// An attribute name the element does not define throws KeyNotFoundException rather than
		// returning null, and so does creating an element of an unknown type.
		assertThrows(KeyNotFoundException.class, () -> e.getAttribute("nonsense"));
		assertThrows(KeyNotFoundException.class, () -> ElementFactory.getInstance().createElement("nonsense"));
	}

	@Test
	void rotatedBoxesSpanAllFourCorners() {
		PointF[] points = {new PointF(10f, 20f)};
		SizeF[] sizes = {new SizeF(4f, 2f)};
		assertTrue(Draw.rotateBoxes(points, sizes, 45f));
		// A 4 × 2 box turned 45° spans (4 + 2) × cos 45° = 6 / √2 on each side. A 0° angle changes
		// nothing and returns false.
		assertEquals(6f / (float) Math.sqrt(2), sizes[0].getWidth(), 0.001f);
		assertEquals(6f / (float) Math.sqrt(2), sizes[0].getHeight(), 0.001f);
		assertEquals(false, Draw.rotateBoxes(points, sizes, 0f));
	}

	@Test
	void resolvesSomExpressions() {
		LayoutBase form = load(FORM).resolve("#template.#subform");
		// Under ok and color, each items element holds two texts: 4 in all.
		assertEquals(4, form.selectNodes("..#items[*].#text[*]").getCount());
		assertEquals("0", ((TextElement) form.resolve("ok.#items.#text[1]")).getContent());
		// Indices count from 0: text[1] is the second item, and #field[4] is the fifth field,
		// color. An index past the end or a missing name resolves to null.
		assertEquals("color", form.resolve("#field[4]").getName());
		assertNull(form.resolve("#field[9]"));
		assertNull(form.resolve("missing.#value"));
	}

	@Test
	void loadingTheSameDocumentAgainGivesTheWholeTree() {
		XmlDocument document = new XmlDocument();
		document.loadXml(FORM);
		Xfa first = new Xfa();
		first.load(new DocumentLoader(), document);
		Xfa second = new Xfa();
		second.load(new DocumentLoader(), document);
		// The subform holds proto, five fields and one draw: 7 children. The test expects the same
		// count after loading the same document again with a new loader.
		assertEquals(7, first.resolve("#template.#subform").getChildren().getCount());
		assertEquals(7, second.resolve("#template.#subform").getChildren().getCount());
	}
}
