/*
 * Holds the size, position and keyed traits of one laid-out rectangle, and every other area type
 * here extends it. Traits live in a single dictionary keyed by Trait constants. getTrait reads
 * them back and yields null for a missing key, while typed readers such as getSpaceBefore and
 * getSize treat an unset trait as 0. Parent links, offsets and the bidi level are plain fields set
 * by whoever builds the tree. addChildArea keeps nothing here; the container subclasses override
 * it.
 */
package com.aspose.fop.area;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.system.drawing.Size;

/**
 * A rectangle of laid-out content, with the traits (keys in {@link Trait}) that tell how it is
 * drawn. Width and height are in millipoints.
 */
public class Area {
	/**
	 * One value per key: set replaces the old value, and getTraits hands out this same dictionary,
	 * so changes made through it show on the area.
	 */
	private final Dictionary<Integer, Object> traits = new Dictionary<>();
	private int width;
	/** The height, in millipoints. */
	public int height;
	private int xOffset;
	private int yOffset;
	private Area parentArea;
	/**
	 * -1 means no bidi level was set; getBidiLevel returns it unchanged.
	 */
	private int level = -1;
	private int areaClass = CLASS_NORMAL;
	private Object owner;

	/**
	 * The class every area starts with; areaClass is initialised to it.
	 */
	public static final int CLASS_NORMAL = 0;
	/** The area of a break in a line. */
	public static final int CLASS_BREAK = 1;
	/** The area of a carriage return. */
	public static final int CLASS_RETURN = 2;

	/**
	 * True when the lines the area holds take no part in the flow around floats.
	 */
	public boolean excludeLineInflows;

	/**
	 * Sets a trait, replacing any value it had.
	 */
	public void set(int key, Object value) {
		traits.set_Item(key, value);
	}

	/**
	 * Same as set, so the key's old value is replaced.
	 */
	public void do__11(int key, Object value) {
		set(key, value);
	}

	/**
	 * Tells apart a trait set to null from a missing one, which getTrait reports the same way, as
	 * null.
	 */
	public boolean hasTrait(int key) {
		return traits.containsKey(key);
	}

	/**
	 * The trait's value, or null when it is not set.
	 */
	public Object getTrait(int key) {
		// The key is checked first, so a missing key never reaches get_Item.
		return traits.containsKey(key) ? traits.get_Item(key) : null;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * The inline-progression dimension, the width.
	 */
	public int getIPD() {
		return width;
	}

	/**
	 * The block-progression dimension, the height.
	 */
	public int getBPD() {
		return height;
	}

	public int getSpaceBefore() {
		// FIRST_OFFSET must hold an Integer when set, or the cast below throws ClassCastException.
		Object space = getTrait(Trait.FIRST_OFFSET);
		return space == null ? 0 : (Integer)space;
	}

	/**
	 * The visibility trait, 0 when unset; 57 is hidden.
	 */
	public int getVisibility() {
		Object visibility = getTrait(Trait.VISIBILITY);
		return visibility == null ? 0 : (Integer)visibility;
	}

	public Object getTraitValue(int key) {
		return getTrait(key);
	}

	public int getXOffset() {
		return xOffset;
	}

	public void setXOffset(int xOffset) {
		this.xOffset = xOffset;
	}

	public int getYOffset() {
		return yOffset;
	}

	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	public Area getParentArea() {
		return parentArea;
	}

	public void setParentArea(Area parentArea) {
		this.parentArea = parentArea;
	}

	/**
	 * The bidi level of the content, -1 when none is set.
	 */
	public int getBidiLevel() {
		return level;
	}

	public void setBidiLevel(int level) {
		this.level = level;
	}

	/**
	 * Adds an area to the content; an area that holds no other areas ignores it.
	 */
	public void addChildArea(Area child) {
	}

	public Dictionary<Integer, Object> getTraits() {
		return traits;
	}

	/**
	 * Replaces the traits with a copy of the given ones.
	 */
	public void setTraits(Dictionary<Integer, Object> traits) {
		// The copy is skipped when given its own dictionary, because clearing it first would leave
		// nothing to copy and drop every trait.
		if (traits != this.traits) {
			this.traits.clear();
			for (KeyValuePair<Integer, Object> entry : traits) {
				this.traits.addItem(entry.getKey(), entry.getValue());
			}
		}
	}

	public int getAreaClass() {
		return areaClass;
	}

	public void setAreaClass(int areaClass) {
		this.areaClass = areaClass;
	}

	/**
	 * The layout that made the area.
	 */
	public Object getOwner() {
		return owner;
	}

	public void setOwner(Object owner) {
		this.owner = owner;
	}

	/**
	 * The width and height; with the spaces, the height takes in the space before and after.
	 */
	public Size getSize(boolean withSpaces) {
		// Example: height 10000 with FIRST_OFFSET 2000 and SECOND_OFFSET 3000 gives 15000 with
		// spaces and 10000 without; the width never includes the spaces.
		int extent = height;
		if (withSpaces) {
			Object after = getTrait(Trait.SECOND_OFFSET);
			extent += getSpaceBefore() + (after == null ? 0 : (Integer)after);
		}
		return new Size(width, extent);
	}

	/**
	 * Forwards to addChildArea, so a plain Area keeps nothing and the container subclasses decide
	 * what is held.
	 */
	public void addChild(Area child) {
		addChildArea(child);
	}
}
