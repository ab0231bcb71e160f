/*
 * Builds cubic curves as eight-float arrays and evaluates points on them. ellipseCurves
 * approximates an ellipse with four quarter curves using KAPPA, which is about 0.5523.
 * circleCurves reduces a circle to its bounding box, and quadraticToCubic raises a quadratic curve
 * to a cubic.
 */
package com.aspose.svg.dom.render;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Bezier helpers for SVG shapes. A curve is eight values: start, two control points and end.
 */
public final class GeometryUtils
{
	/** The fraction of the radius at which the control points of a quarter circle sit. */
	private static final float KAPPA = (float)(4.0 * (Math.sqrt(2.0) - 1.0) / 3.0);

	private GeometryUtils()
	{
	}

	/** The point of the cubic curve at t, from 0 at p0 to 1 at p3. */
	public static PointF bezierPoint(PointF p0, PointF p1, PointF p2, PointF p3, float t)
	{
		// The Bernstein weights always sum to 1. At t = 0.5 they are a = d = 0.125 and b = c =
		// 0.375.
		float u = 1 - t;
		float a = u * u * u;
		float b = 3 * u * u * t;
		float c = 3 * u * t * t;
		float d = t * t * t;
		return new PointF(a * p0.if__5() + b * p1.if__5() + c * p2.if__5() + d * p3.if__5(),
				a * p0.for_() + b * p1.for_() + c * p2.for_() + d * p3.for_());
	}

	/** The cubic curve of the quadratic curve given by its start, control point and end. */
	public static float[] quadraticToCubic(float[] quad)
	{
		// Each cubic control point lies two thirds of the way from an end toward the quadratic
		// control point. The quadratic (0,0), (3,3), (6,0) gives controls (2,2) and (4,2).
		return new float[] {
				quad[0], quad[1],
				quad[0] + 2f / 3f * (quad[2] - quad[0]), quad[1] + 2f / 3f * (quad[3] - quad[1]),
				quad[4] + 2f / 3f * (quad[2] - quad[4]), quad[5] + 2f / 3f * (quad[3] - quad[5]),
				quad[4], quad[5] };
	}

	/** The four quarter curves of the circle of radius r about (cx, cy). */
	public static List<float[]> circleCurves(float r, float cx, float cy)
	{
		// The box's corner is the center minus r, and its sides are the diameter.
		return ellipseCurves(cx - r, cy - r, r * 2, r * 2);
	}

	/**
	 * The four quarter curves of the ellipse inside the box, starting at its right end and running
	 * through its bottom, left and top ends.
	 */
	public static List<float[]> ellipseCurves(float x, float y, float width, float height)
	{
		float rx = width / 2;
		float ry = height / 2;
		float cx = x + rx;
		float cy = y + ry;
		// For a 20 by 10 box, rx = 10 and ry = 5, so kx ≈ 5.52 and ky ≈ 2.76 are the control
		// offsets along each axis.
		float kx = rx * KAPPA;
		float ky = ry * KAPPA;
		List<float[]> curves = new List<float[]>();
		// Each curve ends where the next one starts, so the four form one closed loop. In y-down
		// coordinates the loop runs clockwise.
		curves.addItem(new float[] {cx + rx, cy, cx + rx, cy + ky, cx + kx, cy + ry, cx, cy + ry});
		curves.addItem(new float[] {cx, cy + ry, cx - kx, cy + ry, cx - rx, cy + ky, cx - rx, cy});
		curves.addItem(new float[] {cx - rx, cy, cx - rx, cy - ky, cx - kx, cy - ry, cx, cy - ry});
		curves.addItem(new float[] {cx, cy - ry, cx + kx, cy - ry, cx + rx, cy - ky, cx + rx, cy});
		return curves;
	}
}
