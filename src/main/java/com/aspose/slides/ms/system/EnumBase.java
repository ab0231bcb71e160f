/*
 * Keeps one name table per enum class so values can be written as names and names parsed back.
 * Subclasses register a table from their static initialiser; a lookup for a class not yet seen
 * forces that initialiser to run and then reads again. Values are cut to the underlying type's
 * width before lookup, and flags tables split a value into named parts.
 */
package com.aspose.slides.ms.system;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the classes that stand for .NET enums. A subclass holds its values as static constants
 * and registers their names in its static initialiser:
 * <pre>
 * register(new SimpleEnum(Foo.class, Integer.class) {{ addConstant("Name", 0L); }});
 * </pre>
 * Flags enums register a {@link c} table instead.
 */
public abstract class EnumBase {

	/**
	 * Concurrent because static initialisers of different enum classes can register from different
	 * threads.
	 */
	private static final Map<Class<?>, SimpleEnum> tables = new ConcurrentHashMap<Class<?>, SimpleEnum>();

	protected EnumBase() {
	}

	public static void register(SimpleEnum table) {
		tables.put(table.type, table);
	}

	/**
	 * The text .NET gives the value: the constant's name, the names of its flags joined by ", "
	 * for a flags enum, or the number itself when no name matches.
	 */
	public static String getName(Class<?> type, long value) {
		SimpleEnum table = table(type);
		// With no table registered the value is written as a plain number.
		if (table == null) {
			return Long.toString(value);
		}
		return table.format(table.normalize(value));
	}

	/**
	 * The value of the text as .NET parses it: a number, or names of constants separated by
	 * commas whose values are combined. Names are case-sensitive.
	 */
	public static long parse(Class<?> type, String text) {
		if (text == null) {
			throw new ArgumentNullException("value");
		}
		String value = text.trim();
		if (value.length() == 0) {
			throw new ArgumentException("Must specify valid information for parsing in the string.");
		}
		char first = value.charAt(0);
		// The numeric path ignores the table, so "3" parses even when no constant has the value 3.
		if (Character.isDigit(first) || first == '-' || first == '+') {
			return NumberFormatter.parseIntegral(value, NumberFormatter.INTEGER, 64);
		}
		SimpleEnum table = table(type);
		long result = 0;
		// Example with A=1 and B=2: "A, B" splits into "A" and "B", which are ORed to 3; an empty
		// part, as in "A,,B", finds no name and throws.
		for (String part : value.split(",")) {
			String name = part.trim();
			Long constant = null;
			if (table != null) {
				for (Map.Entry<Long, String> entry : table.names.entrySet()) {
					if (entry.getValue().equals(name)) {
						constant = entry.getKey();
						break;
					}
				}
			}
			if (constant == null) {
				throw new ArgumentException("Requested value '" + name + "' was not found.");
			}
			result |= constant;
		}
		return result;
	}

	private static SimpleEnum table(Class<?> type) {
		SimpleEnum table = tables.get(type);
		if (table == null) {
			try {
				// Initialising the class runs its static initialiser, where register is called; if
				// it registers nothing, the second lookup still gives null.
				Class.forName(type.getName(), true, type.getClassLoader());
			} catch (ClassNotFoundException ex) {
				throw new IllegalStateException(ex);
			}
			table = tables.get(type);
		}
		return table;
	}

	/**
	 * The names of an enum's constants. The underlying type says how a value is read: Byte
	 * values are unsigned.
	 */
	public static class SimpleEnum {

		private final Class<?> type;

		private final Class<?> underlyingType;

		final LinkedHashMap<Long, String> names = new LinkedHashMap<Long, String>();

		public SimpleEnum(Class<?> type, Class<?> underlyingType) {
			this.type = type;
			this.underlyingType = underlyingType;
		}

		protected final void addConstant(String name, long value) {
			// putIfAbsent keeps the first name added for a value, so a later alias is never
			// written.
			names.putIfAbsent(normalize(value), name);
		}

		final long normalize(long value) {
			if (underlyingType == Byte.class) {
				// A Byte table reads values as unsigned, so -1 becomes 255; Short and Integer
				// tables sign-extend the low bits, so 0xFFFF under Short becomes -1.
				return value & 0xFF;
			}
			if (underlyingType == Short.class) {
				return (short) value;
			}
			if (underlyingType == Integer.class) {
				return (int) value;
			}
			return value;
		}

		String format(long value) {
			String name = names.get(value);
			return name != null ? name : Long.toString(value);
		}
	}

	/**
	 * The names of a flags enum.
	 */
	public static class c extends SimpleEnum {

		public c(Class<?> type, Class<?> underlyingType) {
			super(type, underlyingType);
		}

		@Override
		String format(long value) {
			if (value == 0) {
				String name = names.get(0L);
				return name != null ? name : "0";
			}
			ArrayList<Long> values = new ArrayList<Long>(names.keySet());
			values.sort(null);
			ArrayList<String> parts = new ArrayList<String>();
			long rest = value;
			// Flags are taken from the largest value down: with A=1, B=2 and AB=3, value 3 prints
			// "AB", while 7 leaves 4 unnamed and so prints "7".
			for (int i = values.size() - 1; i >= 0 && rest != 0; i--) {
				long flag = values.get(i);
				if (flag != 0 && (rest & flag) == flag) {
					rest -= flag;
					parts.add(0, names.get(flag));
				}
			}
			if (rest != 0) {
				return Long.toString(value);
			}
			return String.join(", ", parts);
		}
	}
}
