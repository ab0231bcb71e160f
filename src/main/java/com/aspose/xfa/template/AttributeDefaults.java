/*
 * Every public method ends in register, which stores a new Attribute holding the kind, the default
 * and an optional enum type under the name in the owner's attribute table. The define, set,
 * Default and Attribute variants only forward to the matching add method, so all spellings behave
 * alike. Only enum attributes carry a type; all the others pass null.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.core.TypeInfo;

/**
 * Registers an element's attributes with their kinds and defaults. A later registration of the
 * same name replaces the earlier one.
 */
public final class AttributeDefaults
{
	private AttributeDefaults()
	{
	}

	private static void register(LayoutBase owner, String name, int kind, Object defaultValue, TypeInfo type)
	{
		// The default is passed as Object, so ints, floats and booleans are boxed here, and
		// readers cast the value back to Integer, Float or Boolean.
		owner.getAttributes().set_Item(name, new Attribute(kind, defaultValue, type));
	}

	public static void addString(LayoutBase owner, String name, String defaultValue)
	{
		// A string attribute has no keyword set, so its type is null.
		register(owner, name, Attribute.STRING, defaultValue, null);
	}

	/**
	 * Forwards unchanged to addString, as do setString, setStringDefault and addStringAttribute.
	 */
	public static void defineString(LayoutBase owner, String name, String defaultValue)
	{
		addString(owner, name, defaultValue);
	}

	public static void setString(LayoutBase owner, String name, String defaultValue)
	{
		addString(owner, name, defaultValue);
	}

	public static void setStringDefault(LayoutBase owner, String name, String defaultValue)
	{
		addString(owner, name, defaultValue);
	}

	public static void addStringAttribute(LayoutBase owner, String name, String defaultValue)
	{
		addString(owner, name, defaultValue);
	}

	public static void addInt(LayoutBase owner, String name, int defaultValue)
	{
		register(owner, name, Attribute.INT, defaultValue, null);
	}

	/**
	 * Forwards unchanged to addInt, as does setInt.
	 */
	public static void defineInt(LayoutBase owner, String name, int defaultValue)
	{
		addInt(owner, name, defaultValue);
	}

	public static void setInt(LayoutBase owner, String name, int defaultValue)
	{
		addInt(owner, name, defaultValue);
	}

	public static void addFloat(LayoutBase owner, String name, float defaultValue)
	{
		register(owner, name, Attribute.FLOAT, defaultValue, null);
	}

	/**
	 * Forwards unchanged to addFloat, as do setFloat and addFloatAttribute.
	 */
	public static void defineFloat(LayoutBase owner, String name, float defaultValue)
	{
		addFloat(owner, name, defaultValue);
	}

	public static void setFloat(LayoutBase owner, String name, float defaultValue)
	{
		addFloat(owner, name, defaultValue);
	}

	public static void addFloatAttribute(LayoutBase owner, String name, float defaultValue)
	{
		addFloat(owner, name, defaultValue);
	}

	public static void addBoolean(LayoutBase owner, String name, boolean defaultValue)
	{
		register(owner, name, Attribute.BOOLEAN, defaultValue, null);
	}

	/**
	 * Forwards unchanged to addBoolean, as do setBoolean, setBooleanDefault and
	 * addBooleanAttribute.
	 */
	public static void defineBoolean(LayoutBase owner, String name, boolean defaultValue)
	{
		addBoolean(owner, name, defaultValue);
	}

	public static void setBoolean(LayoutBase owner, String name, boolean defaultValue)
	{
		addBoolean(owner, name, defaultValue);
	}

	public static void setBooleanDefault(LayoutBase owner, String name, boolean defaultValue)
	{
		addBoolean(owner, name, defaultValue);
	}

	public static void addBooleanAttribute(LayoutBase owner, String name, boolean defaultValue)
	{
		addBoolean(owner, name, defaultValue);
	}

	/**
	 * An enumerated attribute of the given enum type; the default is a keyword index.
	 */
	public static void addEnum(LayoutBase owner, String name, TypeInfo type, int defaultIndex)
	{
		// The index counts from 0 in the enum's constant order; with
		// AttributeEnums.TransferEncoding, index 1 is base64.
		register(owner, name, Attribute.ENUM, defaultIndex, type);
	}

	/**
	 * Forwards unchanged to addEnum, as do setEnum, setEnumDefault and addEnumAttribute.
	 */
	public static void defineEnum(LayoutBase owner, String name, TypeInfo type, int defaultIndex)
	{
		addEnum(owner, name, type, defaultIndex);
	}

	public static void setEnum(LayoutBase owner, String name, TypeInfo type, int defaultIndex)
	{
		addEnum(owner, name, type, defaultIndex);
	}

	public static void setEnumDefault(LayoutBase owner, String name, TypeInfo type, int defaultIndex)
	{
		addEnum(owner, name, type, defaultIndex);
	}

	public static void addEnumAttribute(LayoutBase owner, String name, TypeInfo type, int defaultIndex)
	{
		addEnum(owner, name, type, defaultIndex);
	}

	/**
	 * A list of measurements, empty by default.
	 */
	public static void addArray(LayoutBase owner, String name)
	{
		// Each call makes a new zero-length float array, so two owners never get the same default
		// array instance.
		register(owner, name, Attribute.ARRAY, new float[0], null);
	}
}
