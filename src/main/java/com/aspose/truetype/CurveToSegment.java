/*
 * A cubic segment built from a charstring curve; it adds no state or behaviour, so its bounds are
 * computed as in CubicSegment.
 */
package com.aspose.truetype;

/**
 *  Curve made by a charstring.
 */
public class CurveToSegment extends CubicSegment
{
	public CurveToSegment(double control1X, double control1Y, double control2X, double control2Y, double endX, double endY)
	{
		super(control1X, control1Y, control2X, control2Y, endX, endY);
	}
}
