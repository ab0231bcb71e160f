/*
 * Maps between the drawing model's paints and the GDI brush types. toBrush wraps a GDI colour as
 * an ObjectKey through ColorConverter. do__2 builds a GDI brush from a model brush: a solid brush
 * copies its colour, and a linear gradient copies its endpoints, its colours, any stops and its
 * transform. Any other brush type is rejected.
 */
package com.aspose.slides.drawing.convert;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.GradientStop;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.drawing2d.ColorBlend;

/**
 * Converts between the paints of the drawing model and GDI brushes.
 */
public final class BrushConverter {

	private BrushConverter() {
	}

	/**
	 * The paint of a solid GDI colour.
	 */
	public static ObjectKey toBrush(Color color) {
		return ColorConverter.convert(color);
	}

	/**
	 * The GDI brush for a solid or linear gradient brush.
	 */
	public static com.aspose.slides.ms.system.drawing.Brush do__2(Brush brush) {
		if (brush instanceof SolidBrush) {
			// The model colour yields the GDI Color that the GDI solid brush takes.
			return new com.aspose.slides.ms.system.drawing.SolidBrush(((SolidBrush) brush).getColor().getColor());
		}
		if (brush instanceof LinearGradientBrush) {
			LinearGradientBrush gradient = (LinearGradientBrush) brush;
			com.aspose.slides.ms.system.drawing.drawing2d.LinearGradientBrush result =
					new com.aspose.slides.ms.system.drawing.drawing2d.LinearGradientBrush(gradient.getStartPoint(),
							gradient.getEndPoint(), gradient.getStartColor().getColor(), gradient.getEndColor().getColor());
			GradientStop[] stops = gradient.getStops();
			// Without stops, the brush blends only from the start colour to the end colour. With
			// stops, colors[i] and positions[i] come from the same stop, so the two arrays stay in
			// step.
			if (stops.length > 0) {
				Color[] colors = new Color[stops.length];
				float[] positions = new float[stops.length];
				for (int i = 0; i < stops.length; i++) {
					colors[i] = stops[i].getColor().getColor();
					positions[i] = stops[i].getPosition();
				}
				ColorBlend blend = new ColorBlend();
				// Passes the colours first and the positions second, in stop order.
				blend.do__3(colors);
				blend.do__4(positions);
				result.setInterpolationColors(blend);
			}
			// A null transform leaves the GDI brush with its own default transform.
			if (gradient.getTransform() != null) {
				result.setTransform(MatrixConverter.toMatrix(gradient.getTransform()));
			}
			return result;
		}
		// Reached for any other Brush subclass, and for null, since instanceof is false for null.
		throw new ArgumentException("Unsupported brush.", "brush");
	}
}
