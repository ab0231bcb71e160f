/*
 * Turns a figure into a GDI-style brush. A picture figure becomes an image brush over its decoded
 * bitmap; any other figure is converted from its shape fill.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.drawing.convert.BrushConverter;
import com.aspose.slides.drawing.shapes.Figure;
import com.aspose.slides.drawing.shapes.PictureFigure;
import com.aspose.slides.drawing.shapes.ShapeFigure;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.io.MemoryStream;

/**
 * Makes the GDI brush that paints a figure: its picture placed by the figure's transform, or its
 * fill.
 */
public final class BrushFactory {
	private BrushFactory() {
	}

	public static com.aspose.slides.ms.system.drawing.Brush create(Figure figure) {
		if (figure instanceof PictureFigure) {
			PictureFigure picture = (PictureFigure) figure;
			com.aspose.slides.ms.system.drawing.ImageBrush brush = new com.aspose.slides.ms.system.drawing.ImageBrush(
					new Bitmap(new MemoryStream(picture.getImageData())));
			// The picture's transform is multiplied into the brush, so the image follows the
			// figure's placement.
			brush.multiplyTransform(MatrixConverter.toMatrix(picture.getTransform()));
			return brush;
		}
		// A figure that is not a picture must be a ShapeFigure, or the cast throws.
		return BrushConverter.do__2(((ShapeFigure) figure).getFill().getBrush());
	}
}
