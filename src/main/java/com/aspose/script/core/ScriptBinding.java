/*
 * Base for bindings that expose a native type's properties: subclasses register names with
 * addProperty inside registerProperties and answer getter and setter calls in callProperty. The
 * property table is built on first lookup by getProperties, which creates the map before calling
 * registerProperties. addProperty therefore works only during that call. Reads of unknown or
 * write-only names give undefined, and writes to unknown or read-only names do nothing.
 */
package com.aspose.script.core;

import com.aspose.javascript.ScriptValue;
import com.aspose.javascript.StringValue;
import com.aspose.javascript.Undefined;
import com.aspose.slides.ms.core.TypeInfo;

import java.util.LinkedHashMap;

/**
 * Exposes the properties of a native type to scripts. A property is registered with its access
 * flags (1 read, 2 write) and served by the get_/set_ names that callProperty dispatches.
 */
public abstract class ScriptBinding
{
	/**
	 * Null until the first lookup. LinkedHashMap keeps the names in registration order.
	 */
	private LinkedHashMap<String, Integer> properties;

	public abstract void registerProperties();

	public abstract TypeInfo getType();

	protected abstract TypeInfo getOwnerType();

	protected abstract ScriptValue callProperty(String name, ScriptValue target, ScriptValue[] args);

	protected final void addProperty(String name, int flags)
	{
		// Registering a name again replaces its flags with the later ones.
		properties.put(name, flags);
	}

	public final boolean hasProperty(String name)
	{
		return getProperties().containsKey(name);
	}

	public final ScriptValue getProperty(ScriptValue target, String name)
	{
		Integer flags = getProperties().get(name);
		// Example: flags 3 allow both read and write. Flags 2 alone make a read return undefined
		// without calling callProperty.
		if (flags == null || (flags & 1) == 0)
		{
			return undefinedValue();
		}
		// The getter is called by "get_" plus the property name, with no arguments, and its result
		// is returned as is.
		return callProperty("get_" + name, target, new ScriptValue[0]);
	}

	public final void setProperty(ScriptValue target, String name, ScriptValue value)
	{
		Integer flags = getProperties().get(name);
		if (flags != null && (flags & 2) != 0)
		{
			// The setter is called by "set_" plus the name with the value as its single argument,
			// and its result is discarded.
			callProperty("set_" + name, target, new ScriptValue[] { value });
		}
	}

	private LinkedHashMap<String, Integer> getProperties()
	{
		if (properties == null)
		{
			properties = new LinkedHashMap<String, Integer>();
			registerProperties();
		}
		return properties;
	}

	protected ScriptValue toScriptValue(String value)
	{
		// A null string becomes undefined rather than a string value.
		return value == null ? undefinedValue() : new StringValue(value);
	}

	protected ScriptValue undefinedValue()
	{
		return Undefined.INSTANCE;
	}
}
