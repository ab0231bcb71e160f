/*
 * Wraps a graphic's PropertyReader and reads each sizing value from it on every call, without
 * caching, so repeated calls stay in step with the reader. The two dimension getters use dimension
 * to fall back from the progression dimension to width or height when the first is auto. The other
 * getters return the raw spec or its enum.
 */
package com.aspose.p7cce53cf.p2cbca448;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;

/**
 * The sizing properties of a graphic: its viewport dimensions, content size, scaling, overflow
 * and alignment, read from the graphic's properties.
 */
public class u
{
	private PropertyReader properties;
	
	public u(PropertyReader properties)
	{
		this.properties = properties;
	}
	
	// The inline-progression-dimension, or the width when that is auto.
	public SpaceProperty do__2()
	{
		return new SpaceProperty(dimension(Constants.PR_INLINE_PROGRESSION_DIMENSION, Constants.PR_WIDTH));
	}
	
	// The block-progression-dimension, or the height when that is auto.
	public SpaceProperty if__2()
	{
		return new SpaceProperty(dimension(Constants.PR_BLOCK_PROGRESSION_DIMENSION, Constants.PR_HEIGHT));
	}
	
	public MarginSpec m_()
	{
		return properties.getProperty(Constants.PR_CONTENT_WIDTH);
	}
	
	public MarginSpec new_()
	{
		return properties.getProperty(Constants.PR_CONTENT_HEIGHT);
	}
	
	public int n_()
	{
		return properties.getProperty(Constants.PR_SCALING).asEnum();
	}
	
	public int else_()
	{
		return properties.getProperty(Constants.PR_OVERFLOW).asEnum();
	}
	
	public int p_()
	{
		return properties.getProperty(Constants.PR_TEXT_ALIGN).asEnum();
	}
	
	public int o_()
	{
		return properties.getProperty(Constants.PR_DISPLAY_ALIGN).asEnum();
	}
	
	/**
	 * Example: block-progression-dimension auto and height 2in give the height. A set
	 * block-progression-dimension is returned even when a height is also given.
	 */
	private PropertyValue dimension(int index, int corresponding)
	{
		PropertyValue value = properties.getProperty(index);
		
		return value.getType() == Constants.EN_AUTO ? properties.getProperty(corresponding) : value;
	}
}
