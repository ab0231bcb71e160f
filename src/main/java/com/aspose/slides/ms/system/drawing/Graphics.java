/*
 * Draws images, text and brush fills onto an Image's BufferedImage through an AWT Graphics2D. It
 * keeps its own world Matrix and page scale and pushes their product into the Graphics2D just
 * before each drawing call, so transform changes take effect only on the next draw. The target's
 * resolutions are captured at creation; they size images drawn without an explicit size and turn
 * font points into pixels. Call dispose when finished to release the Graphics2D.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

/**
 * A drawing surface over an image. Drawing goes through the world transform, then the page scale;
 * transform operations prepend unless an order of 1 (append) is given.
 */
public class Graphics implements Disposable {

	private final Image target;
	private final Graphics2D g;
	/**
	 * Copied at creation; later setResolution calls on the target do not reach this surface.
	 */
	private final float dpiX;
	private final float dpiY;
	private Matrix transform = new Matrix();
	private float pageScale = 1f;

	private Graphics(Image target) {
		this.target = target;
		g = target.image.createGraphics();
		dpiX = target.horizontalResolution;
		dpiY = target.verticalResolution;
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public static Graphics fromImage(Image image) {
		return new Graphics(image);
	}

	/**
	 * Returns a copy of the world transform.
	 */
	public Matrix getTransform() {
		return transform.copy();
	}

	public void setTransform(Matrix matrix) {
		// Stored as a copy, so later changes to the caller's matrix do not alter this surface.
		transform = matrix.copy();
	}

	public void resetTransform() {
		transform = new Matrix();
	}

	public void multiplyTransform(Matrix matrix) {
		// Order 0 prepends the given matrix, so it acts on points before the current transform.
		transform.multiply(matrix, 0);
	}

	public void translateTransform(float dx, float dy) {
		transform.translate(dx, dy);
	}

	public void scale(float scaleX, float scaleY) {
		scaleTransform(scaleX, scaleY, 0);
	}

	public void scaleTransform(float scaleX, float scaleY, int order) {
		transform.multiply(new Matrix(scaleX, 0f, 0f, scaleY, 0f, 0f), order);
	}

	public void setPageScale(float value) {
		// Uniform in both axes and applied after the world transform; see applyTransform.
		pageScale = value;
	}

	/**
	 * 2 (HighQuality) and 4 (AntiAlias) smooth the edges of filled shapes; other modes do not.
	 */
	public void setSmoothingMode(int mode) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, mode == 2 || mode == 4
				? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * Fills the whole image with the colour, ignoring the transform.
	 */
	public void clear(Color color) {
		AffineTransform savedTransform = g.getTransform();
		Composite savedComposite = g.getComposite();
		g.setTransform(new AffineTransform());
		// Src replaces pixels instead of blending, so clearing with a transparent colour really
		// makes the pixels transparent.
		g.setComposite(AlphaComposite.Src);
		g.setColor(new java.awt.Color(color.toArgb(), true));
		g.fillRect(0, 0, target.image.getWidth(), target.image.getHeight());
		// Transform and composite are restored so later drawing is unaffected.
		g.setComposite(savedComposite);
		g.setTransform(savedTransform);
	}

	/**
	 * Draws the image at its physical size: its pixels are scaled by the ratio of this surface's
	 * resolution to the image's.
	 */
	public void drawImage(Image image, float x, float y) {
		// For example, a 200-pixel-wide image at 192 dpi drawn on a 96 dpi surface is 200 × 96 /
		// 192 = 100 units wide.
		drawImage(image, x, y, image.getWidth() * dpiX / image.horizontalResolution,
				image.getHeight() * dpiY / image.verticalResolution);
	}

	public void drawImage(Image image, float x, float y, float width, float height) {
		applyTransform();
		// Maps the image's pixel grid onto the destination box, and Graphics2D concatenates it
		// with the current transform; for example, a 200 by 100 image drawn into 50 by 50 scales
		// by 0.25 and 0.5.
		AffineTransform placement = new AffineTransform(width / image.getWidth(), 0, 0, height / image.getHeight(), x, y);
		g.drawImage(image.image, placement, null);
	}

	public void drawImageAt(Image image, PointF point) {
		drawImage(image, point.getX(), point.getY());
	}

	/**
	 * Draws the text with the top-left of its layout box at point.
	 */
	public void drawString(String text, SystemFont font, Brush brush, PointF point) {
		applyTransform();
		// The SystemFont size is in points, and scaling by dpi / 72 gives pixels; for example, 12
		// pt at 96 dpi is 16 px.
		java.awt.Font face = font.font.deriveFont(font.size * dpiY / 72f);
		g.setFont(face);
		g.setPaint(brush.toPaint());
		// AWT draws from the baseline, so the ascent is added to make point the top of the text.
		// The x position moves right by a sixth of the pixel size, about 2.7 px for a 16 px font.
		// The brush's transform and area are not applied here.
		g.drawString(text, point.getX() + face.getSize2D() / 6f, point.getY() + g.getFontMetrics().getAscent());
	}

	public void fillRectangle(Brush brush, Rectangle rect) {
		fill(brush, new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	public void fillPath(Brush brush, GraphicsPath path) {
		fill(brush, path);
	}

	public void dispose() {
		g.dispose();
	}

	public static Graphics do__2(Image image) {
		return fromImage(image);
	}

	public void if__23(Brush brush, RectangleF rect) {
		fill(brush, new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	public void if__25(Brush brush, float x, float y, float width, float height) {
		fill(brush, new Rectangle2D.Float(x, y, width, height));
	}

	public void if__37(Matrix matrix) {
		setTransform(matrix);
	}

	public void do__32(Image image, float x, float y) {
		drawImage(image, x, y);
	}

	public void do__40(Image image, float x, float y, float width, float height) {
		drawImage(image, x, y, width, height);
	}

	private void applyTransform() {
		// The page scale is the outer factor: with a page scale of 2 and a world translation of
		// (10, 10), the point (0, 0) lands at (20, 20).
		AffineTransform device = AffineTransform.getScaleInstance(pageScale, pageScale);
		device.concatenate(transform.toAffineTransform());
		// This replaces the Graphics2D transform rather than concatenating to it, which discards
		// any brush transform left by a previous fill.
		g.setTransform(device);
	}

	/**
	 * Fills the shape, given in world coordinates, in the brush's own space so that its
	 * transform and painted area apply.
	 */
	private void fill(Brush brush, Shape shape) {
		applyTransform();
		AffineTransform paintTransform = brush.getPaintTransform();
		if (paintTransform != null) {
			try {
				// The shape is carried into brush space by the inverse of the paint transform, and
				// then the Graphics2D is multiplied by that transform. The outline therefore lands
				// where it was, while the paint is laid out in brush space. A non-invertible
				// transform, such as a zero scale, draws nothing.
				shape = paintTransform.createInverse().createTransformedShape(shape);
			} catch (NoninvertibleTransformException e) {
				return;
			}
			g.transform(paintTransform);
		}
		Shape paintArea = brush.getPaintArea();
		if (paintArea != null) {
			// The brush area is intersected in brush space, after the shape has been converted.
			Area area = new Area(shape);
			area.intersect(new Area(paintArea));
			shape = area;
		}
		g.setPaint(brush.toPaint());
		g.fill(shape);
	}
}
