/*
 * Defines five int constants for pen alignment and registers them by name with EnumBase once, when
 * the class loads. The private constructor keeps the class from being instantiated.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Where a pen's line lies against the outline it strokes.
 */
public final class PenAlignment extends EnumBase {

	public static final int CENTER = 0;
	public static final int INSET = 1;
	public static final int OUTSET = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;

	static {
		register(new EnumBase.SimpleEnum(PenAlignment.class, Integer.class) {
			{
				addConstant("Center", CENTER);
				addConstant("Inset", INSET);
				addConstant("Outset", OUTSET);
				addConstant("Left", LEFT);
				addConstant("Right", RIGHT);
			}
		});
	}

	private PenAlignment() {
	}
}
