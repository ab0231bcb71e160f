/*
 * Integer constants for the shapes of line ends, paired with their names through EnumBase.register
 * in the static block. The private constructor prevents instances.
 */
package com.aspose.slides.ms.system.drawing.drawing2d;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The shape of the end of a line.
 */
public final class LineCap extends EnumBase {

	public static final int FLAT = 0;
	public static final int SQUARE = 1;
	public static final int ROUND = 2;
	public static final int TRIANGLE = 3;
	public static final int NO_ANCHOR = 16;
	public static final int SQUARE_ANCHOR = 17;
	public static final int ROUND_ANCHOR = 18;
	public static final int DIAMOND_ANCHOR = 19;
	public static final int ARROW_ANCHOR = 20;
	public static final int CUSTOM = 255;
	/**
	 * The anchor values 16 to 20 have bits inside this mask of 240: 18 & 240 is 16, while the
	 * plain caps 0 to 3 give 0 and CUSTOM 255 gives 240.
	 */
	public static final int ANCHOR_MASK = 240;

	static {
		register(new EnumBase.SimpleEnum(LineCap.class, Integer.class) {
			{
				addConstant("Flat", FLAT);
				addConstant("Square", SQUARE);
				addConstant("Round", ROUND);
				addConstant("Triangle", TRIANGLE);
				addConstant("NoAnchor", NO_ANCHOR);
				addConstant("SquareAnchor", SQUARE_ANCHOR);
				addConstant("RoundAnchor", ROUND_ANCHOR);
				addConstant("DiamondAnchor", DIAMOND_ANCHOR);
				addConstant("ArrowAnchor", ARROW_ANCHOR);
				addConstant("Custom", CUSTOM);
				addConstant("AnchorMask", ANCHOR_MASK);
			}
		});
	}

	private LineCap() {
	}
}
