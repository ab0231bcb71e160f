/*
 * Reads the start and end margins and spaces of an inline object from the reader once, at
 * construction, into public final fields.
 */
package com.aspose.render.dom.style;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.SpaceProperty;

/**
 * The margins and spaces of an inline object at its start and end.
 */
public class CatchSpec
{
	/** The margin at the start. */
	public final MarginSpec leftSpacer;
	/** The margin at the end. */
	public final MarginSpec rightSpacer;
	/** space-start */
	public final SpaceProperty leftStyle;
	/** space-end */
	public final SpaceProperty rightStyle;

	public CatchSpec(PropertyReader propertyReader)
	{
		// The start side comes from margin-left and the end side from margin-right, with no change
		// for writing direction.
		leftSpacer = propertyReader.get(Constants.PR_MARGIN_LEFT);
		rightSpacer = propertyReader.get(Constants.PR_MARGIN_RIGHT);
		// Spaces are wrapped in SpaceProperty, while margins are kept as the reader returns them.
		leftStyle = new SpaceProperty(propertyReader.get(Constants.PR_SPACE_START));
		rightStyle = new SpaceProperty(propertyReader.get(Constants.PR_SPACE_END));
	}
}
