/*
 * Binds the leader properties before the inherited inline ones and keeps the first child added as
 * the start of the pattern content. leader-length is assembled from its three components, each of
 * which falls back to the shorthand when only the shorthand was given. Several getters return
 * inherited values under other names, and the bidi level is the constant -1.
 */
package com.aspose.render.dom.core;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The fo:leader object with content: placed against its parent's baseline by its alignment
 * properties. Its pattern (dots, rule, space or its content), the width of one repetition of the
 * pattern, the range of its length, and the style and thickness of a rule.
 */
public class SpanNode extends ElementNode
{
	private int leaderPattern;
	private PropertyValue leaderPatternWidth;
	private SpaceProperty leaderLength;
	private int ruleStyle;
	private PropertyValue ruleThickness;
	private Color color;
	private BlockContainer firstChild;

	public SpanNode(FoContext context)
	{
		super(context);
	}

	@Override
	public String getLocalName()
	{
		return "leader";
	}

	@Override
	public void bindProperties(PropertyReader propertyReader)
	{
		leaderPattern = propertyReader.get(Constants.PR_LEADER_PATTERN).asEnum();
		leaderPatternWidth = propertyReader.get(Constants.PR_LEADER_PATTERN_WIDTH);
		// Minimum, optimum and maximum are resolved separately: when only leader-length is given,
		// all three take its value, and when leader-length.minimum is also given, that one keeps
		// its own value while the other two take the shorthand.
		leaderLength = new SpaceProperty(lengthPart(propertyReader, Constants.PR_LEADER_LENGTH_MINIMUM),
			lengthPart(propertyReader, Constants.PR_LEADER_LENGTH_OPTIMUM), lengthPart(propertyReader, Constants.PR_LEADER_LENGTH_MAXIMUM));
		ruleStyle = propertyReader.get(Constants.PR_RULE_STYLE).asEnum();
		ruleThickness = propertyReader.get(Constants.PR_RULE_THICKNESS);
		color = propertyReader.readColor(Constants.PR_COLOR);
		// The parent binding runs last, after every leader field is set.
		super.bindProperties(propertyReader);
	}

	/**
	 * A component of leader-length: as given, else the leader-length given for all three, else its
	 * initial value.
	 */
	private static PropertyValue lengthPart(PropertyReader propertyReader, int index)
	{
		// Falls back only when the component itself is unspecified and the shorthand is specified;
		// otherwise the reader's value for the component is used, whether it was given or is the
		// initial value.
		if (!propertyReader.isSpecified(index) && propertyReader.isSpecified(Constants.PR_LEADER_LENGTH))
		{
			return propertyReader.get(Constants.PR_LEADER_LENGTH);
		}
		return propertyReader.get(index);
	}

	@Override
	public void addChildNode(BlockContainer child)
	{
		// Only the first child is kept; later children only raise the count in ElementNode.
		if (firstChild == null)
		{
			firstChild = child;
		}
		// The inherited count must still grow, or isEmpty would stay true for a leader that has
		// content.
		super.addChildNode(child);
	}

	/** leader-pattern */
	public int getKind()
	{
		return leaderPattern;
	}

	/** leader-pattern-width */
	public PropertyValue getOther()
	{
		return leaderPatternWidth;
	}

	/** leader-length */
	public SpaceProperty getTarget()
	{
		return leaderLength;
	}

	/** rule-style */
	public int getValue()
	{
		return ruleStyle;
	}

	/** rule-thickness */
	public PropertyValue getOperand()
	{
		return ruleThickness;
	}

	public Color getColor()
	{
		return color;
	}

	/** The first child, the start of the content used as the pattern; null when there is none. */
	public BlockContainer getNext()
	{
		return firstChild;
	}

	/** The bidi level; -1, as the leader is not reordered. */
	public int getFlags()
	{
		return -1;
	}

	public int getFinally()
	{
		// Goes through getFlags, so it also returns -1.
		return getFlags();
	}

	public FoSession getContext()
	{
		return getSession();
	}

	public ExtentSpec getExtent()
	{
		// Returns the borders, padding and background that ElementNode bound.
		return getBodyInfo();
	}

	public String getTryName()
	{
		return getName();
	}
}
