/*
 * Integer constants 0 to 5 for line patterns, paired with their names through EnumBase.register in
 * the static block. The private constructor prevents instances.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The pattern of a dashed line.
 */
public final class DashStyle extends EnumBase {

	public static final int SOLID = 0;
	public static final int DASH = 1;
	public static final int DOT = 2;
	public static final int DASH_DOT = 3;
	public static final int DASH_DOT_DOT = 4;
	public static final int CUSTOM = 5;

	static {
		register(new EnumBase.SimpleEnum(DashStyle.class, Integer.class) {
			{
				addConstant("Solid", SOLID);
				addConstant("Dash", DASH);
				addConstant("Dot", DOT);
				addConstant("DashDot", DASH_DOT);
				addConstant("DashDotDot", DASH_DOT_DOT);
				addConstant("Custom", CUSTOM);
			}
		});
	}

	private DashStyle() {
	}
}
