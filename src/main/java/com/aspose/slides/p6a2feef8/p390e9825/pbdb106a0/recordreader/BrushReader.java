/*
 * Turns the attributes of one markup element into a Brush by asking the PropertyReader for typed
 * values by name. read picks the kind from the Type string and builds the brush, and it hands the
 * linear gradient case to readLinearGradient. Optional values are applied only when the reader
 * reports them present. Results come back through one-element arrays, the same out-parameter style
 * the reader uses.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.GradientStop;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Reads a brush from the element the reader looks at. Its Type attribute names the kind: Solid
 * with a Color; LinearGradient with StartPoint and EndPoint children, StartColor and EndColor,
 * and optionally a Rectangle, Stops and a Transform; Image with an Image child that names a
 * resource, and optionally a Transform.
 */
public class BrushReader {

	private final PropertyReader reader;

	public BrushReader(PropertyReader reader) {
		this.reader = reader;
	}

	/** Gives false and null when the type is missing or unknown or a required value is. */
	public boolean read(Brush[] result) {
		// Cleared first so that every failure path, including the early return below, leaves null
		// in the slot.
		result[0] = null;
		String[] types = new String[] { null };
		if (!reader.tryGetString("Type", types)) {
			return false;
		}
		if ("Solid".equals(types[0])) {
			ObjectKey[] colors = new ObjectKey[] { null };
			// A Solid type without a readable Color leaves the result null, so read returns false.
			if (reader.tryGetColor("Color", colors)) {
				result[0] = new SolidBrush(colors[0]);
			}
		} else if ("LinearGradient".equals(types[0])) {
			result[0] = readLinearGradient();
		} else if ("Image".equals(types[0])) {
			byte[][] data = new byte[][] { null };
			// Without the Image resource no brush is made; the Transform is optional and is set
			// only when present.
			if (reader.tryGetResourceBytes("Image", data)) {
				ImageBrush brush = new ImageBrush(data[0]);
				Matrix[] transforms = new Matrix[] { null };
				if (reader.tryGetMatrix("Transform", transforms)) {
					brush.setTransform(transforms[0]);
				}
				result[0] = brush;
			}
		}
		// Success is judged by the result alone, so an unknown Type string falls through every
		// branch and yields false.
		return result[0] != null;
	}

	private Brush readLinearGradient() {
		PointF[] starts = new PointF[] { new PointF() };
		PointF[] ends = new PointF[] { new PointF() };
		ObjectKey[] startColors = new ObjectKey[] { null };
		ObjectKey[] endColors = new ObjectKey[] { null };
		// All four required values must be read; the && chain stops at the first missing one and
		// the method returns null, which read turns into false.
		if (!(reader.tryGetPoint("StartPoint", starts) && reader.tryGetPoint("EndPoint", ends)
				&& reader.tryGetColor("StartColor", startColors) && reader.tryGetColor("EndColor", endColors))) {
			return null;
		}
		LinearGradientBrush brush = new LinearGradientBrush(starts[0], ends[0], startColors[0], endColors[0]);
		// Rectangle, Stops and Transform are optional, and each is passed to the brush only when
		// the reader reports it.
		RectangleF[] rectangles = new RectangleF[] { new RectangleF() };
		if (reader.tryGetRectangle("Rectangle", rectangles)) {
			brush.do__7(rectangles[0]);
		}
		GradientStop[][] stops = new GradientStop[][] { null };
		if (reader.tryGetGradientStops("Stops", stops)) {
			brush.do__5(stops[0]);
		}
		Matrix[] transforms = new Matrix[] { null };
		if (reader.tryGetMatrix("Transform", transforms)) {
			brush.do__3(transforms[0]);
		}
		return brush;
	}
}
