/*
 * Caches one PrimitiveValue per lowercased keyword in a static map, creating it on first request;
 * the named constants are fetched through the same cache.
 */
package com.aspose.css.values;

import com.aspose.css.engine.values.PrimitiveValue;

import java.util.HashMap;
import java.util.Locale;

/**
 * Identifier values, one instance per keyword, so keywords compare by reference.
 */
public final class Keywords
{
	/**
	 * Declared before the constants because static fields initialize in order and get needs the
	 * map to exist.
	 */
	private static final HashMap<String, PrimitiveValue> KEYWORDS = new HashMap<String, PrimitiveValue>();

	public static final PrimitiveValue NONE = get("none");
	public static final PrimitiveValue INHERIT = get("inherit");
	public static final PrimitiveValue BEFORE = get("before");
	public static final PrimitiveValue AFTER = get("after");

	private Keywords()
	{
	}

	/**
	 * The keyword's value; case is ignored.
	 */
	public static synchronized PrimitiveValue get(String name)
	{
		// Synchronized so that concurrent first calls for one name still yield a single instance.
		String key = name.toLowerCase(Locale.ROOT);
		PrimitiveValue value = KEYWORDS.get(key);
		if (value == null)
		{
			value = new PrimitiveValue((short) 21, key, key);
			KEYWORDS.put(key, value);
		}
		return value;
	}
}
