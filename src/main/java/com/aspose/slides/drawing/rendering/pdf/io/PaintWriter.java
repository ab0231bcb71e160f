/*
 * Writes colour, opacity, pattern and line operators and image placements into one content stream.
 * SharedResources creates the named ExtGState, pattern and image objects that these operators
 * refer to. Solid brushes become direct RGB operators; every other brush type is set through the
 * Pattern colour space.
 */
package com.aspose.slides.drawing.rendering.pdf.io;

import com.aspose.slides.drawing.drawing.ImageAttributes;
import com.aspose.slides.drawing.drawing.ImageOptions;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.drawing.rendering.RenderingException;
import com.aspose.slides.drawing.rendering.pdf.ContentStream;
import com.aspose.slides.drawing.rendering.pdf.PdfContext;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.pdf.SharedResources;
import com.aspose.slides.drawing.rendering.pdf.imaging.ImageXObject;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Writes paints into a content stream: fill and stroke colours or patterns with their opacity, the
 * line state of pens, and images.
 */
public class PaintWriter {
	private final PdfContext context;
	private final SharedResources resources;
	private final ContentStream stream;

	public PaintWriter(PdfContext context, SharedResources resources, ContentStream stream) {
		this.context = context;
		this.resources = resources;
		this.stream = stream;
	}

	/** Sets the fill paint; the flag tells a text fill from a path fill. */
	public void writeFill(Brush brush, boolean text) {
		this.writePaint(brush, false);
	}

	/** Sets the stroke paint and the line state; a pen without a brush cannot be written. */
	public void writeStroke(Pen pen) {
		// Without this check writePaint would be handed a null brush.
		if (pen.getBrush() == null) {
			throw new RenderingException("The pen has no brush.");
		}
		this.writePaint(pen.getBrush(), true);
		this.stream.writeOperator(PdfWriter.formatNumber(pen.getWidth()) + " w");
		float[] dashes = pen.getDashPattern();
		// A null or empty pattern writes no d operator, so any dash state set earlier in the
		// stream stays in effect.
		if (dashes != null && dashes.length != 0) {
			StringBuilder text = new StringBuilder("[");
			for (int i = 0; i < dashes.length; i++) {
				// Dash lengths are given in pen widths; for example, [3 1] with width 2 becomes [6
				// 2] 0 d.
				text.append(i == 0 ? "" : " ").append(PdfWriter.formatNumber(dashes[i] * pen.getWidth()));
			}
			this.stream.writeOperator(text.append("] 0 d").toString());
		}
	}

	private void writePaint(Brush brush, boolean stroke) {
		// Brush type 0 is a solid brush; its channels are scaled from 0 to 255 down to 0 to 1, so
		// red 255 and green 128 become 1 and about 0.502 before formatting.
		if (brush.getBrushType() == 0) {
			ObjectKey color = ((SolidBrush) brush).getColor();
			this.stream.writeOperator(PdfWriter.formatNumber(color.getRed() / 255f) + " "
					+ PdfWriter.formatNumber(color.getGreen() / 255f) + " " + PdfWriter.formatNumber(color.getBlue() / 255f)
					+ (stroke ? " RG" : " rg"));
			// RGB operators carry no alpha, so opacity needs a gs operator; a fully opaque colour,
			// or disabled transparency, writes none.
			if (color.getAlpha() != 255 && !this.context.isTransparencyDisabled()) {
				// A fresh state is added for every translucent paint and holds only the alpha of
				// the side being set, leaving the other side at 1.
				ExtGStateResource state = this.resources.addExtGState();
				if (stroke) {
					state.setStrokeAlpha(color.getAlpha() / 255f);
				} else {
					state.setFillAlpha(color.getAlpha() / 255f);
				}
				this.stream.writeOperator("/" + state.getName() + " gs");
			}
		} else {
			// Uppercase CS and SCN set the stroke pattern and lowercase cs and scn the fill
			// pattern, each naming the pattern resource.
			PatternResource pattern = this.resources.getOrAddShading(brush);
			this.stream.writeOperator(stroke ? "/Pattern CS /" + pattern.getName() + " SCN"
					: "/Pattern cs /" + pattern.getName() + " scn");
		}
	}

	/** Draws the image into the bounds; a negative width or height mirrors it. */
	public void writeImage(byte[] data, ImageAttributes attributes, RectangleF bounds, ImageOptions options,
			boolean inline) {
		ImageXObject image = this.resources.getOrAddXObject(data, attributes, options);
		// The matrix maps the unit square onto the bounds with y flipped. For example, x 10, y 20,
		// width 100 and height 50 give 100 0 0 -50 10 70 cm, which puts the image's top row at y
		// 20. q and Q keep the change to this one draw.
		this.stream.writeOperator("q " + PdfWriter.formatNumber(bounds.getWidth()) + " 0 0 "
				+ PdfWriter.formatNumber(-bounds.getHeight()) + " " + PdfWriter.formatNumber(bounds.getX()) + " "
				+ PdfWriter.formatNumber(bounds.getY() + bounds.getHeight()) + " cm /" + image.getName() + " Do Q");
	}
}
