/*
 * Models the numericEdit widget. On load it looks for the enclosing field through
 * TextEditElement.findStyle and, when it finds one, builds a form control whose enabled state
 * follows the field's access value. On draw it places that control over the content rectangle,
 * draws the rectangle and adds the given containers. When no alternate container is given, it lays
 * out the field's text value in a rotated text box using TextEditElement's helpers. The control is
 * shared by load and draw, so load must run first for a control to appear.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.ContentElement;
import com.aspose.slides.drawing.forms.controls.FormControl;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.ms.core.drawing.DrawingStyle;
import com.aspose.slides.ms.core.drawing.KnownColor;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.slides.ms.lang.Operators;

public class NumericEditElement extends com.aspose.shapes.layout.LayoutContainer implements com.aspose.shapes.layout.ContentElement {

	/**
	 * Set only by load when a field is found. It stays null otherwise, and draw then adds no
	 * control.
	 */
	private FormControl control;

	public NumericEditElement() {
		AttributeDefaults.defineEnum(this, "hScrollPolicy", Operators.typeOf(AttributeEnums.ScrollPolicy.class), 0);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}
	
	@Override
	public void render(com.aspose.shapes.layout.RenderContext builder){
		builder.enterNumericEdit(this);
		super.render(builder);
		builder.leaveNumericEdit(this);
	}

	@Override
	public void load(com.aspose.shapes.layout.DocumentLoader builder, XmlNode layout) {
		// When findStyle returns null, no control is built and the element goes straight to the
		// base load.
		Field field = TextEditElement.findStyle(getParent());
		if (field != null) {
			control = new FormControl(DrawingStyle.DEFAULT.getValue(), 
					StringHelper.EMPTY, KnownColor.toColor(KnownColor.DEFAULT).toArgb(), 
					true);
			// access values 3 and 1 leave the control disabled
			boolean enabled = 
					(field.getAccess() != 3) && 
					(field.getAccess() != 1);
			control.setEnabled(enabled);
		}
		// The base load runs whether or not a control was built.
		super.load(builder, layout);
	}
	
	@Override
	public com.aspose.shapes.layout.LayoutElement2 newInstance() {
		return new NumericEditElement();
	}

	public static String elementName() {
		return "numericEdit";
	}

	@Override
	public String getTypeName() {
		return elementName();
	}

	@Override
	public String[] getChildNames() {
		return new String[]  { 
			BorderElement.elementName(), 
			CombElement.tagName(), 
			Extras.getTagName(),
			MarginElement.elementName()
			};
	}

	@Override
	public final void draw(ShapeGroup container, ShapeGroup altContainer, com.aspose.shapes.layout.Canvas builder, PointF pos, SizeF size) {
		RectangleF rectangle = new RectangleF(pos, size);
		DrawingStyle layout = DrawingStyle.DEFAULT;
		Color color = KnownColor.toColor(KnownColor.DEFAULT);
		// On every draw the control gets the default color, the default style and the current
		// rectangle before it is added, so its bounds follow the latest position and size.
		if (control != null) {
			control.setColor(color.toArgb());
			control.setStyle(layout.getValue());
			control.setBounds(rectangle);
			builder.addControl(control);
		}
		builder.drawRectangle(rectangle);
		builder.addContainer(container);
		// An alternate container takes the place of the value text: addValue draws the field's
		// text only when altContainer is null.
		if (altContainer != null) {
			builder.addContainer(altContainer);
		} else {
			addValue(builder, pos, size);
		}
	}

	/**
	 * With a caption the field's value is the widget's to draw, as a text edit draws it: in a text
	 * box over the content rectangle beside the caption.
	 */
	private void addValue(Canvas builder, PointF pos, SizeF size) {
		Field field = TextEditElement.findStyle(getParent());
		ValueElement value = field == null ? null : Operators.<ValueElement>as(field.getChild(ValueElement.elementName()), ValueElement.class);
		TextElement text = value == null ? null : Operators.<TextElement>as(value.getChildren().findByName("text"), TextElement.class);
		// Each lookup is null-guarded in turn, so a missing field, value child or text child, or
		// null content, leaves the canvas without a text box. A non-null text means a field was
		// found, so field cannot be null in the lines below.
		if (text != null && text.getContent() != null) {
			float rotation = (float)Operators.<Float>unbox(field.getAttribute("rotate").getValue(), float.class);
			RectangleF bounds = TextEditElement.layoutText(this, builder, pos.copy(), size.copy(), rotation);
			TextBox box = new TextBox(bounds.getLocation(), StringHelper.EMPTY, bounds.getSize(), false);
			box.setText(text.getContent());
			box.setFont(TextEditElement.resolveFont(this));
			box.setRotation(rotation);
			builder.addBox(box);
		}
	}
}
