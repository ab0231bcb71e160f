/*
 * Brush that renders a path gradient as a RadialGradientPaint. The bounds of the path become an
 * ellipse, and the ColorBlend stops run from its rim to centerPoint. The brush Matrix is the paint
 * transform, and getPaintArea limits painting to the path. The constructor copies the path and
 * starts centerPoint at the centre of the bounds.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.drawing.Brush;
import com.aspose.slides.ms.system.drawing.PointF;

import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * A brush that blends from the boundary of a path (position 0) to its centre point (position 1)
 * and paints nothing outside the path.
 */
public class PathGradientBrush extends Brush {

	private final Path2D.Float path;
	private PointF centerPoint;
	private ColorBlend interpolationColors;
	private Matrix transform = new Matrix();

	public PathGradientBrush(GraphicsPath path) {
		this.path = new Path2D.Float(path);
		Rectangle2D bounds = path.getBounds2D();
		centerPoint = new PointF((float) bounds.getCenterX(), (float) bounds.getCenterY());
		interpolationColors = new ColorBlend();
	}

	public void do__15(PointF value) {
		centerPoint = value.copy();
	}

	public ColorBlend long_() {
		return interpolationColors;
	}

	public void do__16(ColorBlend value) {
		interpolationColors = value;
	}

	/**
	 * Returns a copy of the brush transform.
	 */
	public Matrix break_() {
		return transform.copy();
	}

	public void for__2(Matrix value) {
		transform = value.copy();
	}

	/**
	 * The path bounds are treated as an ellipse; the gradient runs from its rim to the centre point.
	 */
	@Override
	protected Paint toPaint() {
		ArrayList<Float> fractionList = new ArrayList<Float>();
		ArrayList<java.awt.Color> colorList = new ArrayList<java.awt.Color>();
		// Reversed because the radial paint puts fraction 0 at the centre. A stop at position 0.2
		// becomes fraction 0.8, and the order flips so the fractions still increase.
		interpolationColors.toGradient(true, fractionList, colorList);
		int count = colorList.size();
		if (count == 0) {
			return new java.awt.Color(0, true);
		}
		if (count == 1) {
			return colorList.get(0);
		}
		float[] fractions = new float[count];
		for (int i = 0; i < count; i++) {
			fractions[i] = fractionList.get(i);
		}
		java.awt.Color[] colors = colorList.toArray(new java.awt.Color[0]);
		Rectangle2D bounds = path.getBounds2D();
		double rx = bounds.getWidth() / 2;
		double ry = bounds.getHeight() / 2;
		// A path with zero width or height gives no ellipse to scale into, so the last stop, the
		// one nearest the rim, is used as a solid colour.
		if (rx <= 0 || ry <= 0) {
			return colors[count - 1];
		}
		// The gradient is defined on the unit circle and mapped onto the ellipse. Bounds (0, 0,
		// 100, 50) give rx 50, ry 25 and centre (50, 25), so centerPoint (75, 25) becomes focus
		// (0.5, 0).
		AffineTransform toBounds = new AffineTransform(rx, 0, 0, ry, bounds.getCenterX(), bounds.getCenterY());
		Point2D focus = new Point2D.Double((centerPoint.getX() - bounds.getCenterX()) / rx, (centerPoint.getY() - bounds.getCenterY()) / ry);
		return new RadialGradientPaint(new Point2D.Double(0, 0), 1f, focus, fractions, colors,
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, toBounds);
	}

	@Override
	protected AffineTransform getPaintTransform() {
		return transform.toAffineTransform();
	}

	@Override
	protected Shape getPaintArea() {
		return path;
	}
}
