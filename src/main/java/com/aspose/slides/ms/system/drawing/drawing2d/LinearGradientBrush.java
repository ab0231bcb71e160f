/*
 * Brush that turns a start point, an end point and a ColorBlend into a repeating Java
 * LinearGradientPaint. The brush Matrix is supplied separately as the paint transform. The
 * constructor copies the points and both colours, but setInterpolationColors keeps the given
 * ColorBlend itself, so later changes to it show in this brush.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.drawing.Brush;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.PointF;

import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * A brush that blends colours along the line from a start point (position 0) to an end point
 * (position 1), repeating beyond it.
 */
public class LinearGradientBrush extends Brush {

	private final PointF startPoint;
	private final PointF endPoint;
	private ColorBlend interpolationColors;
	private Matrix transform = new Matrix();

	public LinearGradientBrush(PointF startPoint, PointF endPoint, Color startColor, Color endColor) {
		this.startPoint = startPoint.copy();
		this.endPoint = endPoint.copy();
		interpolationColors = new ColorBlend();
		interpolationColors.do__3(new Color[] { startColor.copy(), endColor.copy() });
		interpolationColors.do__4(new float[] { 0f, 1f });
	}

	public void setInterpolationColors(ColorBlend value) {
		interpolationColors = value;
	}

	public void setTransform(Matrix value) {
		transform = value.copy();
	}

	@Override
	protected Paint toPaint() {
		ArrayList<Float> fractionList = new ArrayList<Float>();
		ArrayList<java.awt.Color> colorList = new ArrayList<java.awt.Color>();
		interpolationColors.toGradient(false, fractionList, colorList);
		int count = colorList.size();
		// With no usable stops, the brush paints fully transparent.
		if (count == 0) {
			return new java.awt.Color(0, true);
		}
		// A single stop, or coincident end points, which LinearGradientPaint rejects, falls back
		// to the first colour.
		if (count == 1 || (startPoint.getX() == endPoint.getX() && startPoint.getY() == endPoint.getY())) {
			return colorList.get(0);
		}
		float[] fractions = new float[count];
		for (int i = 0; i < count; i++) {
			fractions[i] = fractionList.get(i);
		}
		return new LinearGradientPaint(new Point2D.Float(startPoint.getX(), startPoint.getY()),
				new Point2D.Float(endPoint.getX(), endPoint.getY()), fractions, colorList.toArray(new java.awt.Color[0]),
				MultipleGradientPaint.CycleMethod.REPEAT);
	}

	@Override
	protected AffineTransform getPaintTransform() {
		// Built fresh from the matrix on each call. setTransform stored a copy, so later changes
		// to the caller's Matrix have no effect.
		return transform.toAffineTransform();
	}
}
