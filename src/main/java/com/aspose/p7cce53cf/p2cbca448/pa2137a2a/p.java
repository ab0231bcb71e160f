/*
 * Keeps the inline-container's PropertyReader from bindProperties and reads most values from it on
 * each getter call, so every call sees the reader as it stands. Before binding the reader is still
 * null, so those getters throw NullPointerException. Only the border and padding spec is read
 * once, at binding. The two dimension getters share dimension, which falls back from the
 * progression dimension to width or height, and implements_ pairs the start and end spaces into a
 * new holder on each call.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;

/**
 * The fo:inline-container object: blocks set in a line, in a viewport of the given dimensions,
 * with its border and padding, its alignment in the line and its spaces at the start and end.
 */
public class p extends BlockContainer {
	private ExtentSpec borders;
	private PropertyReader properties;

	public p(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// The reader is stored first; every getter but transient_ reads through it afterwards.
		properties = propertyReader;
		borders = propertyReader.readExtentSpec();
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName() {
		return "inline-container";
	}

	@Override
	public String getName() {
		return properties.getProperty(Constants.PR_ID).getText();
	}

	public ExtentSpec transient_() {
		return borders;
	}

	// alignment-adjust
	public MarginSpec continue_() {
		return properties.getProperty(Constants.PR_ALIGNMENT_ADJUST);
	}

	// alignment-baseline
	public int strictfp_() {
		return properties.getProperty(Constants.PR_ALIGNMENT_BASELINE).asEnum();
	}

	// baseline-shift
	public MarginSpec volatile_() {
		return properties.getProperty(Constants.PR_BASELINE_SHIFT);
	}

	// dominant-baseline
	public int synchronized_() {
		return properties.getProperty(Constants.PR_DOMINANT_BASELINE).asEnum();
	}

	// space-start and space-end
	public com.aspose.p7cce53cf.p2cbca448.pa5e0ff62.p implements_() {
		return new com.aspose.p7cce53cf.p2cbca448.pa5e0ff62.p(properties.getProperty(Constants.PR_SPACE_START),
				properties.getProperty(Constants.PR_SPACE_END));
	}

	public int e() {
		return properties.getProperty(Constants.PR_REFERENCE_ORIENTATION).asEnum();
	}

	// The inline-progression-dimension, or the width when that is auto.
	public SpaceProperty b() {
		return new SpaceProperty(dimension(Constants.PR_INLINE_PROGRESSION_DIMENSION, Constants.PR_WIDTH));
	}

	// The block-progression-dimension, or the height when that is auto.
	public SpaceProperty interface_() {
		return new SpaceProperty(dimension(Constants.PR_BLOCK_PROGRESSION_DIMENSION, Constants.PR_HEIGHT));
	}

	public int d() {
		return properties.getProperty(Constants.PR_OVERFLOW).asEnum();
	}

	public int k() {
		return properties.getProperty(Constants.PR_WRITING_MODE).asEnum();
	}

	public int instanceof_() {
		return properties.getProperty(Constants.PR_DISPLAY_ALIGN).asEnum();
	}

	/**
	 * Returns the corresponding property only when the first one's type is EN_AUTO. Example:
	 * inline-progression-dimension auto with width 50pt gives the width value, and a width that is
	 * also auto is returned as it is.
	 */
	private PropertyValue dimension(int index, int corresponding) {
		PropertyValue value = properties.getProperty(index);

		return value.getType() == Constants.EN_AUTO ? properties.getProperty(corresponding) : value;
	}
}
