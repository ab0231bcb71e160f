/*
 * Integer constants for the shapes of dash ends, paired with their names through EnumBase.register
 * in the static block. The private constructor prevents instances.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The shape of the ends of the dashes of a dashed line.
 */
public final class DashCap extends EnumBase {

	public static final int FLAT = 0;
	public static final int ROUND = 2;
	public static final int TRIANGLE = 3;

	static {
		register(new EnumBase.SimpleEnum(DashCap.class, Integer.class) {
			{
				addConstant("Flat", FLAT);
				addConstant("Round", ROUND);
				addConstant("Triangle", TRIANGLE);
			}
		});
	}

	private DashCap() {
	}
}
