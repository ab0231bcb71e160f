/*
 * Holds the properties shared by block-level formatting objects, read once when bindProperties is
 * called with the node's property reader. That call must come before any getter: until then every
 * field is null or zero, and getPaddingStart or getSpaceBefore would dereference a null spec.
 * Several getters return one field under different names, so getMargins and getSpacing, and each
 * package, private and abstract getter pair, give the same object. The breaks are kept as enum
 * codes for BreakSource readers.
 */
package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.BodyLayoutSpec;
import com.aspose.fo.tree.properties.BreakSource;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fo.tree.properties.PropertyValue;

/**
 * A block-level object of the flow: its borders and padding, its margins and spaces, and the
 * breaks it forces.
 */
public abstract class BlockLevelNode extends BlockContainer implements BreakSource {
	private ExtentSpec borderAndPadding;
	private BodyLayoutSpec margins;
	private int breakBefore;
	private int breakAfter;
	private KeepProperty keepTogether;
	private KeepProperty keepWithNext;
	private KeepProperty keepWithPrevious;
	private String id;
	private int widowContentLimit;
	private int orphanContentLimit;

	public BlockLevelNode(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		borderAndPadding = propertyReader.readExtentSpec();
		margins = propertyReader.getBodyLayoutSpec();
		breakBefore = propertyReader.getProperty(Constants.PR_BREAK_BEFORE).asEnum();
		breakAfter = propertyReader.getProperty(Constants.PR_BREAK_AFTER).asEnum();
		keepTogether = propertyReader.readKeep(Constants.PR_KEEP_TOGETHER);
		keepWithNext = propertyReader.readKeep(Constants.PR_KEEP_WITH_NEXT);
		keepWithPrevious = propertyReader.readKeep(Constants.PR_KEEP_WITH_PREVIOUS);
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		// These two limits come from get rather than getProperty and are read as plain values, not
		// enums.
		widowContentLimit = propertyReader.get(Constants.PR_X_WIDOW_CONTENT_LIMIT).getValue();
		orphanContentLimit = propertyReader.get(Constants.PR_X_ORPHAN_CONTENT_LIMIT).getValue();
		// The superclass binds after this class's own fields are read; FlowBlock instead calls
		// this method first and reads its own fields afterwards.
		super.bindProperties(propertyReader);
	}

	public final ExtentSpec getBorderAndPadding() {
		return borderAndPadding;
	}

	public final BodyLayoutSpec getMargins() {
		return margins;
	}

	/**
	 * Returns the same spec as getMargins; its top and bottom fields hold space-before and
	 * space-after.
	 */
	public final BodyLayoutSpec getSpacing() {
		return margins;
	}

	/**
	 * The id; empty when none is given.
	 */
	public final String getBaseStyle() {
		return id;
	}

	@Override
	public String getName() {
		return id;
	}

	/**
	 * Padding at the start and end, where percentages count for nothing.
	 */
	public final int getPaddingStart() {
		return borderAndPadding.getPaddingStart(false, null);
	}

	public final int getPaddingEnd() {
		return borderAndPadding.getPaddingEnd(false, null);
	}

	/** keep-together */
	public final KeepProperty getPackageProperties() {
		return keepTogether;
	}

	/** keep-with-previous */
	public final KeepProperty getPrivateProperties() {
		return keepWithPrevious;
	}

	/** keep-with-next */
	public final KeepProperty getAbstractProperties() {
		return keepWithNext;
	}

	public final KeepProperty getPackageAccess() {
		return keepTogether;
	}

	public final KeepProperty getPrivateAccess() {
		return keepWithPrevious;
	}

	public final KeepProperty getAbstractAccess() {
		return keepWithNext;
	}

	/** space-before */
	public final PropertyValue getSpaceBefore() {
		// Takes the optimum of the space-before range held in the margins' top field, passing no
		// context.
		return margins.top.getOptimum(null);
	}

	@Override
	public final int getBreakBefore() {
		return breakBefore;
	}

	@Override
	public final int getBreakAfter() {
		return breakAfter;
	}

	/** fox:widow-content-limit: the content that must stand before the first break. */
	public Integer getStartMargin() {
		// Boxed from the int field, so it is never null; it is zero before bindProperties runs.
		return widowContentLimit;
	}

	/** fox:orphan-content-limit: the content that must stand after the last break. */
	public Integer getEndMargin() {
		return orphanContentLimit;
	}
}
