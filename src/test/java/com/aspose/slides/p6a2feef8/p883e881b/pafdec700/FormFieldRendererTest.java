/*
 * Drives FormFieldRenderer's appearance builders for text, list, check, radio and combo fields.
 * The resulting ShapeGroup geometry is checked against fixed inputs: an 80 by 20 field at (100,
 * 200) and a 10-point Dialog font. Helpers build one widget of each kind and unpack corner
 * coordinates, fills and transform offsets. corners lists a rectangle in the point order the
 * renderer is expected to produce. Each test also flips the drawFrames setting on the wrapped
 * TextElement to show which shapes depend on it.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pafdec700;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.graphics.elements.CheckBoxWidget;
import com.aspose.slides.drawing.graphics.elements.ComboBoxWidget;
import com.aspose.slides.drawing.graphics.elements.RadioButtonWidget;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ListBoxField;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;

import org.junit.jupiter.api.Test;

class FormFieldRendererTest {

	private static final Font FONT = new Font(10, 0, new FontFace("Dialog", 0));
	private static final RectangleF BOUNDS = new RectangleF(100, 200, 80, 20);

	/**
	 * Each call wraps a fresh TextElement, so one test's drawFrames choice never leaks into
	 * another.
	 */
	private static FormFieldRenderer renderer(boolean drawFrames) {
		TextElement element = new TextElement();
		element.getSettings().setDrawFrames(drawFrames);
		return new FormFieldRenderer(element);
	}

	private static TextBox textBox(String text) {
		TextBox box = new TextBox(BOUNDS.getLocation(), "", BOUNDS.getSize(), false);
		box.setFont(FONT);
		box.setText(text);
		return box;
	}

	private static CheckBoxWidget checkBox(boolean checked) {
		CheckBoxWidget box = new CheckBoxWidget(BOUNDS.getLocation(), "", 10);
		box.setChecked(checked);
		return box;
	}

	private static RadioButtonWidget radioButton(boolean checked) {
		RadioButtonWidget button = new RadioButtonWidget(BOUNDS.getLocation(), "", 10);
		button.setChecked(checked);
		return button;
	}

	private static ComboBoxWidget comboBox(String text) {
		List<String> items = new List<String>();
		if (text != null) {
			items.addItem(text);
		}
		// The selected index is size - 1: that is 0 for the one given item, and -1 when text is
		// null and the list is empty.
		ComboBoxWidget combo = new ComboBoxWidget(BOUNDS.getLocation(), "", items, items.size() - 1);
		combo.setFont(FONT);
		combo.setFieldSize(BOUNDS.getSize());
		return combo;
	}

	/**
	 * The casts assume the shape holds a PathFigure containing a Polyline; any other structure
	 * fails with ClassCastException rather than an assertion mismatch.
	 */
	private static float[] points(PathShape shape) {
		PathFigure figure = (PathFigure) shape.do__6(0);
		return ((Polyline) figure.do__6(0)).do__7();
	}

	/**
	 * Points are x,y pairs in the order top-left, top-right, bottom-right, bottom-left. For
	 * example, corners(100, 198, 180, 222) gives {100, 198, 180, 198, 180, 222, 100, 222}.
	 */
	private static float[] corners(float left, float top, float right, float bottom) {
		return new float[] { left, top, right, top, right, bottom, left, bottom };
	}

	private static ObjectKey fill(PathShape shape) {
		return ((SolidBrush) shape.if__3()).getColor();
	}

	/**
	 * Offsets are derived from float font metrics, so a 1e-3 tolerance absorbs rounding.
	 */
	private static void assertOffset(float x, float y, Matrix matrix) {
		assertEquals(x, matrix.getOffsetX(), 1e-3f);
		assertEquals(y, matrix.getOffsetY(), 1e-3f);
	}

	@Test
	void textFieldGetsBackgroundValueBorderAndClip() {
		ShapeGroup group = renderer(true).createTextAppearance(textBox("value"));

		assertEquals(3, group.else_());
		PathShape outline = (PathShape) group.do__6(0);
		// BOUNDS spans x 100 to 180 and y 200 to 220. The outline keeps that width but reaches 2
		// units above and below, hence 198 and 222.
		assertArrayEquals(corners(100, 198, 180, 222), points(outline));
		assertTrue(((PathFigure) outline.do__6(0)).do__7());
		assertEquals(ObjectKey.FIELD_BACKGROUND, fill(outline));
		assertNull(outline.do__7());

		TextShape text = (TextShape) group.do__6(1);
		assertEquals("value", text.else_());
		assertEquals(ObjectKey.FIELD_TEXT, text.if__2());
		// x sits one unit inside the left edge. y starts at the outline top of 198, adds 10, then
		// adds half of ascent plus descent.
		assertOffset(101, 198 + 10 + (FONT.getAscent() + FONT.getDescent()) / 2, text.int__2());

		PathShape shadow = (PathShape) group.do__6(2);
		// The third shape repeats the outline rectangle, but carries a FIELD_BORDER brush and is
		// null where the outline had its fill.
		assertArrayEquals(corners(100, 198, 180, 222), points(shadow));
		assertEquals(ObjectKey.FIELD_BORDER, ((SolidBrush) shadow.do__7().getBrush()).getColor());
		assertNull(shadow.if__3());

		// The clip is one unit larger than the outline on every side: 99, 197, 181, 223.
		assertArrayEquals(corners(99, 197, 181, 223), points(group.new_()));
	}

	@Test
	void multilineTextFieldPutsEachLineOnItsOwnBaseline() {
		// Both \r and \n split lines, giving three.
		TextBox field = textBox("one\rtwo\nthree");
		field.setMultiLine(true);
		field.setLineSpacing(12);
		ShapeGroup group = renderer(false).createTextAppearance(field);

		assertEquals(3, group.else_());
		String[] lines = { "one", "two", "three" };
		for (int i = 0; i < 3; i++) {
			TextShape text = (TextShape) group.do__6(i);
			assertEquals(lines[i], text.else_());
			// With spacing 12, line i sits at 198 + 12(i + 1) minus the descent, e.g. 210 -
			// descent for "one" and 234 - descent for "three". Frames are off, so the text shapes
			// start at index 0.
			assertOffset(101, 198 + 12 * (i + 1) - FONT.getDescent(), text.int__2());
		}

		field.setLineSpacing(0);
		TextShape second = (TextShape) renderer(false).createTextAppearance(field).do__6(1);
		// Spacing 0 falls back to ascent + descent + 1 per line, so the second line lands at 198 +
		// 2(ascent + descent + 1) - descent.
		assertOffset(101, 198 + (FONT.getAscent() + FONT.getDescent() + 1) * 2 - FONT.getDescent(), second.int__2());
	}

	@Test
	void emptyTextFieldWithoutFramesHasOnlyItsClip() {
		ShapeGroup group = renderer(false).createTextAppearance(textBox(""));

		assertEquals(0, group.else_());
		assertArrayEquals(corners(99, 197, 181, 223), points(group.new_()));
	}

	@Test
	void checkBoxGetsMarkWhenChecked() {
		ShapeGroup checked = renderer(true).createBoxAppearance(checkBox(true));

		assertEquals(3, checked.else_());
		// The box is its 10-unit size measured from the field location, 100,200 to 110,210,
		// without the 2-unit vertical growth that text fields get.
		assertArrayEquals(corners(100, 200, 110, 210), points((PathShape) checked.do__6(0)));
		PathShape mark = (PathShape) checked.do__6(2);
		// The mark points (3,5), (4,8), (9,1) are local. The 100,200 offset places them at
		// (103,205), (104,208) and (109,201).
		assertArrayEquals(new float[] { 3, 5, 4, 8, 9, 1 }, points(mark));
		assertOffset(100, 200, mark.int__2());
		assertNull(mark.if__3());

		// An unchecked box loses the mark and keeps the two frame shapes; with frames off, nothing
		// is drawn.
		assertEquals(2, renderer(true).createBoxAppearance(checkBox(false)).else_());
		assertEquals(0, renderer(false).createBoxAppearance(checkBox(false)).else_());
	}

	@Test
	void listBoxShowsSelectedEntryAndArrow() {
		List<String> items = new List<String>();
		items.addItem("first");
		items.addItem("second");
		ShapeGroup group = renderer(true).createListAppearance(new ListBoxField(BOUNDS, FONT, items, 1));

		assertEquals(4, group.else_());
		TextShape text = (TextShape) group.do__6(1);
		assertEquals("second", text.else_());
		PathShape arrow = (PathShape) group.do__6(3);
		assertArrayEquals(new float[] { 0, 0, 4, 0, 2, 4 }, points(arrow));
		assertEquals(ObjectKey.FIELD_TEXT, fill(arrow));
		// The arrow sits at 180 - 8 - 2 = 170 across and 198 + 12 - 2 = 208 down, which puts the
		// 4-wide triangle just inside the right edge.
		assertOffset(180 - 8 - 2, 198 + 12 - 2, arrow.int__2());

		// Index 2 is past the end and -1 selects nothing; both give one shape fewer than a valid
		// selection.
		assertEquals(3, renderer(true).createListAppearance(new ListBoxField(BOUNDS, FONT, items, 2)).else_());
		assertEquals(3, renderer(true).createListAppearance(new ListBoxField(BOUNDS, FONT, items, -1)).else_());
	}

	@Test
	void radioButtonDrawsRingAndDot() {
		ShapeGroup group = renderer(true).createRadioAppearance(radioButton(true));

		assertEquals(2, group.else_());
		PathShape ring = (PathShape) group.do__6(0);
		assertEquals(ObjectKey.FIELD_BACKGROUND, fill(ring));
		// The ring is placed at the box centre, 105,205, which is half of size 10 from the corner.
		assertOffset(105, 205, ring.int__2());
		PathFigure circle = (PathFigure) ring.do__6(0);
		assertEquals(4, circle.else_());
		assertTrue(circle.do__7());
		BezierSegment first = (BezierSegment) circle.do__6(0);
		// The ring's segment coordinates are expected at 3.5 relative to that offset, and the
		// dot's first one at 1.5.
		assertEquals(3.5f, first.do__7()[0].getY());
		assertEquals(3.5f, first.do__7()[3].getX());
		BezierSegment last = (BezierSegment) circle.do__6(3);
		assertEquals(3.5f, last.do__7()[3].getY());

		PathShape dot = (PathShape) group.do__6(1);
		assertEquals(ObjectKey.FIELD_TEXT, fill(dot));
		assertEquals(1.5f, ((BezierSegment) ((PathFigure) dot.do__6(0)).do__6(0)).do__7()[0].getY());

		// Without frames, a checked button keeps only its dot and an unchecked one draws nothing.
		assertEquals(1, renderer(false).createRadioAppearance(radioButton(true)).else_());
		assertEquals(0, renderer(false).createRadioAppearance(radioButton(false)).else_());
	}

	@Test
	void comboBoxCentresTextInItsFrame() {
		ShapeGroup group = renderer(true).createComboAppearance(comboBox("pick"));

		assertEquals(3, group.else_());
		assertEquals(ObjectKey.COMBO_BACKGROUND, fill((PathShape) group.do__6(0)));
		// Unlike the text field outline, the combo frame matches the bounds exactly, 100,200 to
		// 180,220.
		assertArrayEquals(corners(100, 200, 180, 220), points((PathShape) group.do__6(0)));
		TextShape text = (TextShape) group.do__6(1);
		float width = FONT.measureString("pick").getWidth();
		float height = FONT.measureString("pick").getHeight();
		// The text is centred on the frame centre (140, 210): it is shifted left by half its
		// measured width and down by half its height.
		assertOffset(140 - width / 2, 210 + height / 2, text.int__2());

		// With no text the item list is empty and the index is -1, which leaves one shape fewer.
		assertEquals(2, renderer(true).createComboAppearance(comboBox(null)).else_());
	}
}
