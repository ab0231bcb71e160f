/*
 * Integer constants 0 to 3 for how segments join, paired with their names through
 * EnumBase.register in the static block. The private constructor prevents instances.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.EnumBase;

/**
 * How two joined line segments meet.
 */
public final class LineJoin extends EnumBase {

	public static final int MITER = 0;
	public static final int BEVEL = 1;
	public static final int ROUND = 2;
	public static final int MITER_CLIPPED = 3;

	static {
		register(new EnumBase.SimpleEnum(LineJoin.class, Integer.class) {
			{
				addConstant("Miter", MITER);
				addConstant("Bevel", BEVEL);
				addConstant("Round", ROUND);
				addConstant("MiterClipped", MITER_CLIPPED);
			}
		});
	}

	private LineJoin() {
	}
}
