/*
 * Declares the jump kinds as plain int constants and registers them with EnumBase under display
 * names; the private constructor means no instances are made.
 */
package com.aspose.slides.drawing.model.objects;

import com.aspose.slides.ms.system.EnumBase;

/**
 * Where a hyperlink without a page or a target goes.
 */
public final class JumpType extends EnumBase {

	public static final int NONE = 0;
	public static final int FIRST_PAGE = 1;
	public static final int PREVIOUS_PAGE = 2;
	public static final int NEXT_PAGE = 3;
	public static final int LAST_PAGE = 4;

	static {
		// The anonymous subclass fills its table in an instance initialiser, which runs once, when
		// JumpType is loaded.
		register(new EnumBase.SimpleEnum(JumpType.class, Integer.class) {
			{
				addConstant("None", NONE);
				addConstant("FirstPage", FIRST_PAGE);
				addConstant("PreviousPage", PREVIOUS_PAGE);
				addConstant("NextPage", NEXT_PAGE);
				addConstant("LastPage", LAST_PAGE);
			}
		});
	}

	private JumpType() {
	}
}
