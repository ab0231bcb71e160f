/*
 * Builds a pattern from a linear gradient or image brush and writes it as an axial shading pattern
 * or a coloured tiling pattern. create copies the brush transform and combines it with the
 * context's current graphics matrix, which fixes the pattern to the page space of that moment. For
 * image brushes the image is registered in the shared resources so the tile can draw it by name.
 */
package com.aspose.slides.drawing.rendering.pdf.io;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.LinearGradientBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.rendering.RenderingException;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SecurityHandlerBase;
import com.aspose.slides.drawing.rendering.pdf.imaging.ImageXObject;

import java.nio.charset.StandardCharsets;

/**
 * A pattern painting with a brush: an axial shading for a linear gradient, a tiling of the image
 * for an image brush. It lies in the page space current when it is made.
 */
public class PatternResource extends SecurityHandlerBase {
	private final Brush brush;
	private final Matrix matrix;
	private final ImageXObject image;

	private PatternResource(PdfContext context, Brush brush, Matrix matrix, ImageXObject image) {
		super(context);
		this.brush = brush;
		this.matrix = matrix;
		this.image = image;
		this.setName(context.getSharedResources().nextName(2));
	}

	public static PatternResource create(Brush brush, PdfContext context) {
		Matrix matrix;
		ImageXObject image = null;
		// Type 1 is a linear gradient and type 2 an image brush; any other type, solid included,
		// throws RenderingException.
		switch (brush.getBrushType()) {
		case 1:
			// The transform is copied so that the multiply below leaves the brush's own matrix
			// untouched.
			matrix = ((LinearGradientBrush) brush).getTransform() != null
					? ((LinearGradientBrush) brush).getTransform().copy() : new Matrix();
			break;
		case 2:
			ImageBrush imageBrush = (ImageBrush) brush;
			matrix = imageBrush.getTransform() != null ? imageBrush.getTransform().copy() : new Matrix();
			// The image is looked up or added without attributes or options, so the tile image is
			// never interpolated.
			image = context.getSharedResources().getOrAddXObject(imageBrush.getImageData(), null, null);
			break;
		default:
			throw new RenderingException("The brush cannot be written as a pattern.");
		}
		// Folds the graphics matrix current at this moment into the copy, so later changes to the
		// graphics stack do not move this pattern.
		matrix.multiply(context.getGraphicsStack().getMatrix(), 1);
		return new PatternResource(context, brush, matrix, image);
	}

	private String matrixText() {
		// Written in PDF matrix order a b c d e f, that is M11 M12 M21 M22 OffsetX OffsetY.
		return "[" + PdfWriter.formatNumber(this.matrix.getM11()) + " " + PdfWriter.formatNumber(this.matrix.getM12())
				+ " " + PdfWriter.formatNumber(this.matrix.getM21()) + " " + PdfWriter.formatNumber(this.matrix.getM22())
				+ " " + PdfWriter.formatNumber(this.matrix.getOffsetX()) + " "
				+ PdfWriter.formatNumber(this.matrix.getOffsetY()) + "]";
	}

	private static String rgb(ObjectKey color) {
		return PdfWriter.formatNumber(color.getRed() / 255f) + " " + PdfWriter.formatNumber(color.getGreen() / 255f)
				+ " " + PdfWriter.formatNumber(color.getBlue() / 255f);
	}

	@Override
	public void writeEntries(PdfWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Pattern");
		writer.writeEntry("/Matrix", this.matrixText());
		// A null image means the gradient case, so the brush is cast back to LinearGradientBrush.
		if (this.image == null) {
			LinearGradientBrush gradient = (LinearGradientBrush) this.brush;
			writer.writeIntEntry("/PatternType", 2);
			// An axial shading with an exponent-1 function blends linearly from the start colour
			// to the end colour along the start-to-end line, and Extend continues the end colours
			// past both points.
			writer.writeEntry("/Shading", "<</ShadingType 2 /ColorSpace /DeviceRGB /Coords ["
					+ PdfWriter.formatNumber(gradient.getStartPoint().getX()) + " "
					+ PdfWriter.formatNumber(gradient.getStartPoint().getY()) + " "
					+ PdfWriter.formatNumber(gradient.getEndPoint().getX()) + " "
					+ PdfWriter.formatNumber(gradient.getEndPoint().getY())
					+ "] /Function <</FunctionType 2 /Domain [0 1] /C0 [" + rgb(gradient.getStartColor()) + "] /C1 ["
					+ rgb(gradient.getEndColor()) + "] /N 1>> /Extend [true true]>>");
			// A shading pattern has no stream, so its dictionary is closed here; the tiling branch
			// leaves it open for writeStream, as the image and font objects do.
			writer.endDictionary();
		} else {
			int width = this.image.getWidth();
			int height = this.image.getHeight();
			// PaintType 1 means the tile supplies its own colours, and TilingType 1 keeps the
			// spacing constant.
			writer.writeIntEntry("/PatternType", 1);
			writer.writeIntEntry("/PaintType", 1);
			writer.writeIntEntry("/TilingType", 1);
			// One tile is exactly the image size in pattern space; for example, a 64 by 32 image
			// repeats every 64 across and 32 down.
			writer.writeEntry("/BBox", "[0 0 " + width + " " + height + "]");
			writer.writeIntEntry("/XStep", width);
			writer.writeIntEntry("/YStep", height);
			writer.writeEntry("/Resources", "<</XObject <</" + this.image.getName() + " " + this.image.getReference()
					+ ">>>>");
			// The tile draws the image over its bounding box, flipped so that its top row is at y
			// equal to the height. The content is plain ASCII, so ISO-8859-1 gives one byte per
			// character.
			writer.writeStream(("q " + width + " 0 0 -" + height + " 0 " + height + " cm /" + this.image.getName()
					+ " Do Q").getBytes(StandardCharsets.ISO_8859_1));
		}
		writer.endObject();
	}
}
