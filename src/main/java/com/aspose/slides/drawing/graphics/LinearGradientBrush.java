/*
 * Describes a two-colour linear gradient between fixed points and reports brush type 1. A
 * rectangle, extra stops, a mode and a transform can be set after construction through the
 * short-named setters.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A brush that blends colours along the line from a start point to an end point.
 */
public class LinearGradientBrush extends Brush {

	private final PointF startPoint;
	private final PointF endPoint;
	private final ObjectKey startColor;
	private final ObjectKey endColor;
	/**
	 * The rectangle starts as a new default RectangleF and the stops as an empty array, so
	 * getRectangle and getStops return non-null values until null is passed to do__7 or do__5.
	 */
	private RectangleF rectangle = new RectangleF();
	private GradientStop[] stops = new GradientStop[0];
	private int mode;
	private Matrix transform;

	public LinearGradientBrush(PointF startPoint, PointF endPoint, ObjectKey startColor, ObjectKey endColor) {
		this.startPoint = startPoint;
		this.endPoint = endPoint;
		this.startColor = startColor;
		this.endColor = endColor;
	}

	@Override
	public int getBrushType() {
		return 1;
	}

	public PointF getStartPoint() {
		return startPoint;
	}

	public PointF getEndPoint() {
		return endPoint;
	}

	public ObjectKey getStartColor() {
		return startColor;
	}

	public ObjectKey getEndColor() {
		return endColor;
	}

	public RectangleF getRectangle() {
		return rectangle;
	}

	public GradientStop[] getStops() {
		return stops;
	}

	/** The transform, or null for none. */
	public Matrix getTransform() {
		return transform;
	}

	public void do__7(RectangleF value) {
		rectangle = value;
	}

	/**
	 * Stores the array itself; getStops and for_ both return this same instance.
	 */
	public void do__5(GradientStop[] value) {
		stops = value;
	}

	public void do__4(int value) {
		mode = value;
	}

	public void do__3(Matrix value) {
		transform = value;
	}

	public GradientStop[] for_() {
		return stops;
	}
}
