/*
 * Wraps a native object for a script engine, with a ScriptBinding deciding property access. Reads
 * and writes of names the binding registered go through the binding's getter and setter. Any other
 * name falls back to the ThisValue behavior. The class name shown to scripts is the simple name of
 * the binding type's Java class.
 */
package com.aspose.script.core;

import com.aspose.javascript.ScriptValue;
import com.aspose.javascript.ThisValue;

/**
 * A native object seen by scripts: the properties its binding registers go to the object, any
 * other is kept on the script side.
 */
public class HostObject extends ThisValue
{
	private final ScriptBinding binding;
	private final Object nativeObject;

	public HostObject(ScriptBinding binding, Object nativeObject)
	{
		this.binding = binding;
		this.nativeObject = nativeObject;
	}

	@Override
	public Object getNativeObject()
	{
		return nativeObject;
	}

	@Override
	public String getClassName()
	{
		return binding.getType().getJavaClass().getSimpleName();
	}

	@Override
	public ScriptValue getProperty(String name)
	{
		if (binding.hasProperty(name))
		{
			return binding.getProperty(this, name);
		}
		return super.getProperty(name);
	}

	@Override
	public void put(String name, ScriptValue value)
	{
		if (binding.hasProperty(name))
		{
			// For a registered name the binding gets the write even when the name is not writable.
			// In that case setProperty does nothing and no script-side value is stored either.
			binding.setProperty(this, name, value);
			return;
		}
		super.put(name, value);
	}
}
