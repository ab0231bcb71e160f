/*
 * Checks PropertyReader, which builds objects from a stream of element events. pushElement opens
 * an element with an optional NodeHandler and attributes, setContent gives its text, and
 * popElement closes it. When an element with a handler closes, the handler runs and pulls child
 * elements and attributes by name through the reader's tryGet methods. The object it returns
 * becomes a child of the enclosing container, or, at the root, the reader's last value. The open,
 * leaf, text and readShape helpers replay such event sequences by hand.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.GradientStop;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.model.objects.FillObject;
import com.aspose.slides.drawing.model.objects.Hyperlink;
import com.aspose.slides.drawing.model.objects.JumpType;
import com.aspose.slides.drawing.model.objects.ModelObject;
import com.aspose.slides.drawing.model.objects.ObjectContainer;
import com.aspose.slides.drawing.serialization.markup.NodeHandler;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.FormatException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

import org.junit.jupiter.api.Test;

class PropertyReaderTest {

	/**
	 * A plain holder whose fields are each set from one tryGet call in SHAPE.
	 */
	static class Shape extends ModelObject {
		FillObject fill;
		Pen pen;
		Matrix transform;
		PointF location;
		SizeF size;
		RectangleF bounds;
		Hyperlink link;
		Brush gradient;
		String name;
		Font font;
	}

	/**
	 * Each tryGet writes its result into slot 0 of a one-element array and returns a flag that
	 * this handler ignores, so a missing property leaves null in the reference-typed fields.
	 */
	static final NodeHandler SHAPE = r -> {
		Shape shape = new Shape();
		FillObject[] fills = { null };
		r.tryGetFillObject("Fill", fills);
		shape.fill = fills[0];
		Pen[] pens = { null };
		r.tryGetLineFormat("Pen", pens);
		shape.pen = pens[0];
		Matrix[] matrices = { null };
		r.tryGetMatrix("Transform", matrices);
		shape.transform = matrices[0];
		// Point, size and rectangle slots start with fresh instances; a failed tryGetPoint still
		// resets the point to zero, as the incomplete-values test shows.
		PointF[] points = { new PointF() };
		r.tryGetPoint("Location", points);
		shape.location = points[0];
		SizeF[] sizes = { new SizeF() };
		r.tryGetSize("Size", sizes);
		shape.size = sizes[0];
		RectangleF[] rectangles = { new RectangleF() };
		r.tryGetRectangle("Bounds", rectangles);
		shape.bounds = rectangles[0];
		Hyperlink[] links = { null };
		r.tryGetHyperlink("Link", links);
		shape.link = links[0];
		Brush[] brushes = { null };
		r.tryGetBrush("Gradient", brushes);
		shape.gradient = brushes[0];
		String[] names = { null };
		r.tryGetCaseString("Name", names);
		shape.name = names[0];
		Font[] fonts = { null };
		r.tryGetFont("Font", fonts);
		shape.font = fonts[0];
		return shape;
	};

	/**
	 * Reads the Color attribute of its own element. A malformed colour makes the whole read fail
	 * with FormatException.
	 */
	static final NodeHandler SOLID_FILL = r -> {
		ObjectKey[] colors = { null };
		r.tryGetColor("Color", colors);
		return new FillObject(new SolidBrush(colors[0]));
	};

	/**
	 * Not final, because tests start a new reader after an expected exception, which leaves the
	 * old one part way through an element.
	 */
	private PropertyReader reader = new PropertyReader();

	/**
	 * Attributes are passed as alternating name and value pairs.
	 */
	private void open(String name, NodeHandler handler, String... attributes) {
		NodeOptions options = new NodeOptions();
		for (int i = 0; i < attributes.length; i += 2) {
			options.add(attributes[i], attributes[i + 1]);
		}
		reader.pushElement(name, handler, options);
	}

	/**
	 * A leaf has no handler and closes at once; its attributes stay readable by the enclosing
	 * element's handler.
	 */
	private void leaf(String name, String... attributes) {
		open(name, null, attributes);
		reader.popElement();
	}

	/**
	 * Uses the pushElement overload without options, so the element carries only its text.
	 */
	private void text(String name, String content) {
		reader.pushElement(name, null);
		reader.setContent(content);
		reader.popElement();
	}

	/**
	 * SHAPE runs when the Shape element is popped, and since that element is a root its result
	 * becomes the last value.
	 */
	private Shape readShape(Runnable content) {
		open("Shape", SHAPE);
		content.run();
		reader.popElement();
		return (Shape) reader.getLastValue();
	}

	private static ObjectKey color(Brush brush) {
		return ((SolidBrush) brush).getColor();
	}

	@Test
	void groupOfShapesReadsIntoAnObjectTree() {
		// The ObjectContainer collects both Shape results, the full one and the empty one that
		// follows, so the group holds 2 objects.
		reader.pushElement("Group", r -> new ObjectContainer());
		// Six numbers, the last two being the offsets 10 and 20.
		open("Shape", SHAPE, "Transform", "1 0 0 1 10 20");
		// Fill has no handler of its own; the FillObject comes from the SolidFill handler beneath
		// it.
		open("Fill", null);
		open("SolidFill", SOLID_FILL, "Color", "#FF102030");
		reader.popElement();
		reader.popElement();
		// The dash pattern is space separated, and the Brush child with Type Solid gives the pen
		// its colour.
		open("Pen", null, "Width", "2.5", "DashPattern", "3 1", "EndCap", "Round");
		leaf("Brush", "Type", "Solid", "Color", "#80FF0000");
		reader.popElement();
		leaf("Location", "X", "1.5", "Y", "-2");
		leaf("Size", "Width", "30", "Height", "40");
		leaf("Bounds", "X", "1", "Y", "2", "Width", "3", "Height", "4");
		// The link's bounds come from the ActiveRect child, so its height is 8.
		open("Link", null, "JumpType", "NextPage", "Target", "http://example.org/");
		leaf("ActiveRect", "X", "5", "Y", "6", "Width", "7", "Height", "8");
		reader.popElement();
		open("Gradient", null, "Type", "LinearGradient", "StartColor", "#FF000000", "EndColor", "#FFFFFFFF");
		leaf("StartPoint", "X", "0", "Y", "0");
		leaf("EndPoint", "X", "100", "Y", "0");
		// The middle stop has no Position and is dropped, leaving 2 stops with the second at 0.75.
		open("Stops", null);
		leaf("Stop", "Color", "#FFFF0000", "Position", "0.25");
		leaf("Stop", "Color", "#FF0000FF");
		leaf("Stop", "Color", "#FF00FF00", "Position", "0.75");
		reader.popElement();
		reader.popElement();
		text("Name", "first");
		// The test expects the style "Bold, Italic" to combine to 3.
		leaf("Font", "SizePoints", "12", "Style", "Bold, Italic", "FamilyName", "Dialog");
		reader.popElement();
		// A Shape with no properties still produces an object, with null for every optional field.
		open("Shape", SHAPE);
		reader.popElement();
		reader.popElement();

		ObjectContainer group = (ObjectContainer) reader.getLastValue();
		assertEquals(2, group.getObjects().size());
		Shape shape = (Shape) group.getObjects().get_Item(0);
		assertEquals(new ObjectKey(0xFF102030), color(shape.fill.getBrush()));
		assertEquals(2.5f, shape.pen.getWidth());
		assertArrayEquals(new float[] { 3, 1 }, shape.pen.getDashPattern());
		assertEquals(new ObjectKey(0x80FF0000), color(shape.pen.getBrush()));
		assertEquals(10f, shape.transform.getOffsetX());
		assertEquals(20f, shape.transform.getOffsetY());
		assertEquals(1.5f, shape.location.getX());
		assertEquals(-2f, shape.location.getY());
		assertEquals(40f, shape.size.getHeight());
		assertEquals(4f, shape.bounds.getHeight());
		assertEquals("http://example.org/", shape.link.getTarget());
		assertEquals(8, shape.link.getBounds().getHeight());
		LinearGradientBrush gradient = (LinearGradientBrush) shape.gradient;
		assertEquals(100f, gradient.getEndPoint().getX());
		assertEquals(new ObjectKey(0xFFFFFFFF), gradient.getEndColor());
		GradientStop[] stops = gradient.getStops();
		assertEquals(2, stops.length);
		assertEquals(0.75f, stops[1].getPosition());
		assertEquals(new ObjectKey(0xFF00FF00), stops[1].getColor());
		assertEquals("first", shape.name);
		assertEquals(12f, shape.font.getSize());
		assertEquals(3, shape.font.getStyle());
		assertEquals("Dialog", shape.font.getFamilyName());

		Shape empty = (Shape) group.getObjects().get_Item(1);
		assertNull(empty.fill);
		assertNull(empty.pen);
		assertNull(empty.link);
		assertNull(empty.gradient);
		assertNull(empty.name);
		assertNull(empty.font);
	}

	@Test
	void malformedValuesAreRefused() {
		// "1.5.0" does not parse as a number, so the read fails with FormatException.
		assertThrows(FormatException.class, () -> readShape(() -> leaf("Location", "X", "1.5.0", "Y", "2")));
		reader = new PropertyReader();
		assertThrows(FormatException.class, () -> readShape(() -> {
			open("Fill", null);
			// "GG" is not hexadecimal, so the colour fails with FormatException.
			open("SolidFill", SOLID_FILL, "Color", "#FFGG0000");
			reader.popElement();
		}));
		reader = new PropertyReader();
		// With only four numbers in Transform, the handler fails with
		// ArrayIndexOutOfBoundsException when the element is popped.
		open("Shape", SHAPE, "Transform", "1 0 0 1");
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> reader.popElement());
		reader = new PropertyReader();
		// An unknown style name is refused with ArgumentException.
		assertThrows(ArgumentException.class, () -> readShape(() -> leaf("Font", "SizePoints", "12", "Style", "Heavy", "FamilyName", "Dialog")));
		reader = new PropertyReader();
		// Resource 7 holds three arbitrary bytes; a font with an empty family name and this
		// ResourceId is refused with ArgumentException.
		reader.getResources().addResource(7, new byte[] { 1, 2, 3 });
		assertThrows(ArgumentException.class, () -> readShape(() -> leaf("Font", "SizePoints", "12", "Style", "0", "FamilyName", "", "ResourceId", "7")));
	}

	@Test
	void fillObjectComesFromItsHolderElementOrAsAChildObject() {
		// Here the fill comes from the handler of a child under a Fill holder.
		Shape held = readShape(() -> {
			open("Fill", null);
			open("SolidFill", SOLID_FILL, "Color", "#FF0000FF");
			reader.popElement();
			reader.popElement();
		});
		assertEquals(new ObjectKey(0xFF0000FF), color(held.fill.getBrush()));

		// Here the Fill element carries the handler itself, and the same FillObject results.
		Shape direct = readShape(() -> {
			open("Fill", SOLID_FILL, "Color", "#FF00FF00");
			reader.popElement();
		});
		assertEquals(new ObjectKey(0xFF00FF00), color(direct.fill.getBrush()));
	}

	@Test
	void hyperlinkNeedsBoundsAndJumpTypeAndPrefersPageThenTarget() {
		// When both Page and Target are given, the page wins and the target stays null.
		Shape page = readShape(() -> {
			open("Link", null, "JumpType", "LastPage", "Page", "3", "Target", "x");
			leaf("ActiveRect", "X", "0", "Y", "0", "Width", "1", "Height", "1");
			reader.popElement();
		});
		assertEquals(3, page.link.getPage());
		assertNull(page.link.getTarget());

		// A jump type alone gives a link whose page is -1.
		Shape jump = readShape(() -> {
			open("Link", null, "JumpType", "LastPage");
			leaf("ActiveRect", "X", "0", "Y", "0", "Width", "1", "Height", "1");
			reader.popElement();
		});
		assertEquals(JumpType.LAST_PAGE, jump.link.getJumpType());
		assertEquals(-1, jump.link.getPage());

		// Without a JumpType no link is produced even though a page and bounds are given.
		assertNull(readShape(() -> {
			open("Link", null, "Page", "3");
			leaf("ActiveRect", "X", "0", "Y", "0", "Width", "1", "Height", "1");
			reader.popElement();
		}).link);
		// With JumpType None and an ActiveRect lacking Height, no link is produced.
		assertNull(readShape(() -> {
			open("Link", null, "JumpType", "None", "Page", "3");
			leaf("ActiveRect", "X", "0", "Y", "0", "Width", "1");
			reader.popElement();
		}).link);
	}

	@Test
	void incompleteValuesGiveFalseAndEmptyOrSeededResults() {
		// Root has no handler, so the test reads the children through the reader's tryGet methods
		// while Root is still open.
		reader.pushElement("Root", null);
		// Location lacks Y, so tryGetPoint fails and resets the seeded (9, 9) to zero.
		leaf("Location", "X", "4");
		leaf("Size", "Width", "4", "Height", "5");
		open("Colors", null);
		leaf("Color", "Value", "#FF000001");
		leaf("Color", "Other", "#FF000002");
		reader.popElement();
		open("Names", null);
		text("Item", "a");
		reader.pushElement("Item", null);
		reader.popElement();
		reader.popElement();
		open("Map", null);
		leaf("Entry", "Name", "k", "Value", "v");
		leaf("Entry", "Name", "lonely");
		reader.popElement();

		// A seed of (9, 9) makes the reset to zero visible.
		PointF[] points = { new PointF(9, 9) };
		assertFalse(reader.tryGetPoint("Location", points));
		assertEquals(0f, points[0].getX());
		SizeF[] sizes = { new SizeF() };
		assertTrue(reader.tryGetSize("Size", sizes));
		assertEquals(5f, sizes[0].getHeight());
		// A missing float resets the seed to 0.
		float[] floats = { 7 };
		assertFalse(reader.tryGetFloat("Missing", floats));
		assertEquals(0f, floats[0]);
		// A missing enum leaves the seed of 7 unchanged, unlike a missing float.
		int[] seeded = { 7 };
		assertFalse(reader.tryGetEnum("Missing", null, seeded));
		assertEquals(7, seeded[0]);

		ObjectKey[][] colors = { null };
		// Only the Color child with a Value attribute is collected; the one with only Other is
		// skipped.
		assertTrue(reader.tryGetColorList("Colors", colors));
		assertArrayEquals(new ObjectKey[] { new ObjectKey(0xFF000001) }, colors[0]);
		@SuppressWarnings("unchecked")
		List<String>[] names = new List[] { null };
		// An Item without content still adds an entry, as null, so the list has 2 entries.
		assertTrue(reader.tryGetStringList("Names", names));
		assertEquals(2, names[0].size());
		assertEquals("a", names[0].get_Item(0));
		// An Entry without Value is dropped, so the map holds only k mapped to v.
		assertNull(names[0].get_Item(1));
		@SuppressWarnings("unchecked")
		Dictionary<String, String>[] maps = new Dictionary[] { null };
		assertTrue(reader.tryGetDictionary("Map", maps));
		assertEquals(1, maps[0].size());
		assertEquals("v", maps[0].get_Item("k"));

		Pen[] pens = { null };
		// Without a Pen child, tryGetLineFormat returns false and leaves null.
		assertFalse(reader.tryGetLineFormat("Pen", pens));
		assertNull(pens[0]);
		// Root has no handler, so closing it leaves no last value.
		reader.popElement();
		assertNull(reader.getLastValue());
	}

	@Test
	void penStartsFromDefaultsAndBrushNeedsAKnownType() {
		Shape shape = readShape(() -> {
			// A Pen with no attributes gets width 1 and a solid brush in the default colour. A
			// Gradient of unknown Type Hatch yields no brush.
			leaf("Pen");
			leaf("Gradient", "Type", "Hatch", "Color", "#FF000000");
		});
		assertEquals(1f, shape.pen.getWidth());
		assertEquals(ObjectKey.DEFAULT_COLOR, ((SolidBrush) shape.pen.getBrush()).getColor());
		assertNull(shape.gradient);

		// A linear gradient without an EndPoint yields no brush.
		Shape partial = readShape(() -> {
			open("Gradient", null, "Type", "LinearGradient", "StartColor", "#FF000000", "EndColor", "#FFFFFFFF");
			leaf("StartPoint", "X", "0", "Y", "0");
			reader.popElement();
		});
		assertNull(partial.gradient);
	}

	@Test
	void laterRootObjectReplacesTheLastValueAndPlainRootsAreDropped() {
		// Each finished root object replaces the previous last value.
		Shape first = readShape(() -> leaf("Location", "X", "1", "Y", "2"));
		Shape second = readShape(() -> {
		});
		assertSame(second, reader.getLastValue());
		assertEquals(1f, first.location.getX());
		// A root without a handler does not clear the last value.
		reader.pushElement("Plain", null);
		reader.popElement();
		// Content given when no element is open is ignored and changes nothing.
		reader.setContent("ignored");
		assertSame(second, reader.getLastValue());
	}
}
