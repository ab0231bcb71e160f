/*
 * Implements the C# type tests, as-casts, casts and typeof over Java classes, plus numeric casts
 * and Convert-style conversions keyed by a source type code. Every type operator first maps a
 * primitive class to its wrapper through boxed, so int.class matches an Integer. The numeric
 * members route through three helpers: integral reads an integer source with the sign its code
 * implies, truncate drops the fraction of real sources, and checked rounds with Math.rint and then
 * checks the range. Many members are aliases that only delegate to one of these.
 */
package com.aspose.slides.ms.lang;

import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.OverflowException;

/**
 * The C# type operators (is, as, casts, boxing, typeof) and the numeric conversions.
 * <p>
 * The int argument of a numeric conversion is the .NET TypeCode of the source value: 4 Char,
 * 5 SByte, 6 Byte, 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 13 Single, 14 Double,
 * 15 Decimal. Byte, UInt16 and UInt32 sources are read as unsigned whatever Java type holds them.
 * The castTo and fixed-point members are C# casts: they truncate and wrap. The to and convert
 * members are Convert.ToXxx: they round half to even and throw OverflowException when the value
 * does not fit.
 */
public final class Operators {

	/**
	 * These codes match the list in the class comment. From a boxed value, typeCode produces only
	 * CHAR, BYTE, INT16, INT32, INT64, SINGLE, DECIMAL and DOUBLE.
	 */
	private static final int CHAR = 4;
	private static final int SBYTE = 5;
	private static final int BYTE = 6;
	private static final int INT16 = 7;
	private static final int UINT16 = 8;
	private static final int INT32 = 9;
	private static final int UINT32 = 10;
	private static final int INT64 = 11;
	private static final int SINGLE = 13;
	private static final int DOUBLE = 14;
	private static final int DECIMAL = 15;

	private Operators() {
	}

	// Type tests: null is never an instance.

	public static boolean is(Object value, Class<?> type) {
		// boxed lets a primitive class test a wrapper, so is(5, int.class) is true because 5
		// arrives as an Integer.
		return value != null && boxed(type).isInstance(value);
	}

	/**
	 * This method and the others down to if__3 only call is, so they share its null and boxing
	 * rules.
	 */
	public static boolean isType(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean isInstance(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean isInstanceOf(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean isOfType(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean instanceOf(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean implementsType(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean implementsInterface(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean canCast(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean canCastTo(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean isDisposable(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean do__3(Object value, Class<?> type) {
		return is(value, type);
	}

	public static boolean if__3(Object value, Class<?> type) {
		return is(value, type);
	}

	// The as operator: null when the value is not an instance.

	@SuppressWarnings("unchecked")
	public static <T> T as(Object value, Class<T> type) {
		// The unchecked cast cannot fail here, because is has already confirmed that value is an
		// instance of the boxed type.
		return is(value, type) ? (T) value : null;
	}

	public static <T> T asType(Object value, Class<T> type) {
		return as(value, type);
	}

	public static <T> T castAs(Object value, Class<T> type) {
		return as(value, type);
	}

	public static <T> T castOrNull(Object value, Class<T> type) {
		return as(value, type);
	}

	public static <T> T tryCast(Object value, Class<T> type) {
		return as(value, type);
	}

	public static <T> T safeCast(Object value, Class<T> type) {
		return as(value, type);
	}

	public static <T> T do__2(Object value, Class<T> type) {
		return as(value, type);
	}

	// Casts and unboxing: a value of another type throws ClassCastException, null passes.

	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> type) {
		// Using Class.cast on the boxed type makes cast(5, int.class) return an Integer instead of
		// failing on the primitive class.
		return (T) boxed(type).cast(value);
	}

	public static <T> T castTo(Object value, Class<T> type) {
		return cast(value, type);
	}

	public static <T> T unbox(Object value, Class<T> type) {
		return cast(value, type);
	}

	public static <T> T unboxTo(Object value, Class<T> type) {
		return cast(value, type);
	}

	public static <T> T unboxing(Object value, Class<T> type) {
		return cast(value, type);
	}

	public static <T> T int__3(Object value, Class<T> type) {
		return cast(value, type);
	}

	/**
	 * Returns its argument unchanged; any boxing of a primitive happens at the call site, where
	 * Java autoboxes it to fit T.
	 */
	public static <T> T box(T value) {
		return value;
	}

	public static <T> T do__6(T value) {
		return value;
	}

	public static TypeInfo typeOf(Class<?> type) {
		return TypeInfo.of(type);
	}

	public static TypeInfo do__7(Class<?> type) {
		return TypeInfo.of(type);
	}

	public static TypeInfo getType(Object value) {
		// A null value throws NullPointerException from getClass.
		return TypeInfo.of(value.getClass());
	}

	public static <T> Class<T> toClass(Class<T> type) {
		return type;
	}

	/**
	 * Convert.ChangeType to a primitive type: numbers go through Convert.ToXxx, strings are
	 * parsed, and a value that already has the type is returned as it is.
	 */
	public static Object convert(Object value, Class<?> type) {
		Class<?> target = boxed(type);
		// A null value, or a value already of the target type, comes back as the same reference
		// with no conversion.
		if (value == null || target.isInstance(value)) {
			return value;
		}
		int code;
		// Trace convert(" 3.5 ", int.class): the string is trimmed and parsed to the Double 3.5
		// with code DOUBLE, and toInt32 then rounds it with Math.rint to 4. A string that does not
		// parse throws NumberFormatException, and a target other than the six wrappers handled
		// below, such as Boolean, throws ClassCastException.
		if (value instanceof String) {
			value = Double.valueOf(((String) value).trim());
			code = DOUBLE;
		} else {
			code = typeCode(value);
		}
		if (target == Integer.class) {
			return toInt32(value, code);
		}
		if (target == Float.class) {
			return toSingle(value, code);
		}
		if (target == Double.class) {
			return toDouble(value, code);
		}
		if (target == Long.class) {
			return toInt64(value, code);
		}
		if (target == Short.class) {
			return toInt16(value, code);
		}
		// The Byte range is 0 to 255, and the cast to byte then stores values above 127 as
		// negative numbers, so 200 becomes -56.
		if (target == Byte.class) {
			return (byte) checked(value, code, 0, 0xFF, "Byte");
		}
		throw new ClassCastException("Cannot convert " + value.getClass().getName() + " to " + target.getName());
	}

	// C# casts.

	public static byte castToSByte(Object value, int typeCode) {
		// castToSByte and castToByte both keep the low 8 bits of the truncated value, so 300 gives
		// 44 and 200 gives -56; a caller that wants 200 back must mask the result with 0xFF.
		return (byte) truncate(value, typeCode);
	}

	public static byte castToByte(Object value, int typeCode) {
		return (byte) truncate(value, typeCode);
	}

	public static byte toFixedByte(Object value, int typeCode) {
		return (byte) truncate(value, typeCode);
	}

	public static short castToInt16(Object value, int typeCode) {
		return (short) truncate(value, typeCode);
	}

	public static short for__3(Object value, int typeCode) {
		return (short) truncate(value, typeCode);
	}

	public static int castToUInt16(Object value, int typeCode) {
		// The mask keeps 16 bits as a non-negative int, so castToUInt16(-1, INT32) gives 65535.
		return (int) (truncate(value, typeCode) & 0xFFFF);
	}

	public static int int__2(Object value, int typeCode) {
		return castToUInt16(value, typeCode);
	}

	public static int toFixed(Object value, int typeCode) {
		return castToUInt16(value, typeCode);
	}

	public static int castToInt32(Object value, int typeCode) {
		// A real source is truncated toward zero and then wraps: 3.9 gives 3, -3.9 gives -3, and
		// 3e10 gives -64771072.
		return (int) truncate(value, typeCode);
	}

	public static int castToInt(Object value, int typeCode) {
		return castToInt32(value, typeCode);
	}

	public static int castPrimitive(Object value, int typeCode) {
		return castToInt32(value, typeCode);
	}

	public static int new__2(Object value, int typeCode) {
		return castToInt32(value, typeCode);
	}

	public static int fromFixed(Object value, int typeCode) {
		return castToInt32(value, typeCode);
	}

	public static long castToUInt32(Object value, int typeCode) {
		// The mask keeps 32 bits as a non-negative long, so castToUInt32(-1, INT32) gives
		// 4294967295.
		return truncate(value, typeCode) & 0xFFFFFFFFL;
	}

	public static long try__2(Object value, int typeCode) {
		return castToUInt32(value, typeCode);
	}

	public static long castToInt64(Object value, int typeCode) {
		return truncate(value, typeCode);
	}

	public static long byte_(Object value, int typeCode) {
		return truncate(value, typeCode);
	}

	public static float castToFloat(Object value, int typeCode) {
		// An integral source keeps its unsigned reading, so castToFloat(-1, UINT32) gives
		// 4.2949673E9, not -1.
		return isReal(typeCode) ? (float) real(value) : (float) integral(value, typeCode);
	}

	public static float char_(Object value, int typeCode) {
		return castToFloat(value, typeCode);
	}

	public static double castToDouble(Object value, int typeCode) {
		return isReal(typeCode) ? real(value) : (double) integral(value, typeCode);
	}

	public static double else_(Object value, int typeCode) {
		return castToDouble(value, typeCode);
	}

	public static double toFixedDouble(Object value, int typeCode) {
		return castToDouble(value, typeCode);
	}

	// Convert.ToXxx.

	public static short toInt16(Object value, int typeCode) {
		// toInt16(40000, INT32) throws OverflowException, because 40000 is above 32767.
		return (short) checked(value, typeCode, Short.MIN_VALUE, Short.MAX_VALUE, "Int16");
	}

	public static short toInt16(int value) {
		return toInt16(Integer.valueOf(value), INT32);
	}

	public static int toUInt16(Object value, int typeCode) {
		// Accepts 0 to 65535, and the two aliases below return this same range and throw outside
		// it.
		return (int) checked(value, typeCode, 0, 0xFFFF, "UInt16");
	}

	public static int convertInt32(Object value, int typeCode) {
		return toUInt16(value, typeCode);
	}

	public static int convertDouble(Object value, int typeCode) {
		return toUInt16(value, typeCode);
	}

	public static int toInt32(Object value, int typeCode) {
		// Real sources are rounded half to even before the range check, so 2.5 gives 2, 3.5 gives
		// 4 and -2.5 gives -2.
		return (int) checked(value, typeCode, Integer.MIN_VALUE, Integer.MAX_VALUE, "Int32");
	}

	public static int toInt(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static int convert(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static int round(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static int convertToInt(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static int convertObject(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static int toIntFromLong(Object value, int typeCode) {
		return toInt32(value, typeCode);
	}

	public static long toUInt32(Object value, int typeCode) {
		return checked(value, typeCode, 0, 0xFFFFFFFFL, "UInt32");
	}

	public static long toInt64(Object value, int typeCode) {
		return checked(value, typeCode, Long.MIN_VALUE, Long.MAX_VALUE, "Int64");
	}

	public static long toLong(Object value, int typeCode) {
		return toInt64(value, typeCode);
	}

	public static long toUnsignedLong(Object value, int typeCode) {
		// Accepts only 0 to Long.MAX_VALUE, the range that a signed long can return.
		return checked(value, typeCode, 0, Long.MAX_VALUE, "UInt64");
	}

	public static float toSingle(Object value, int typeCode) {
		return castToFloat(value, typeCode);
	}

	public static double toDouble(Object value, int typeCode) {
		return castToDouble(value, typeCode);
	}

	public static Decimal toDecimal(Object value, int typeCode) {
		// Real codes build the Decimal from the float or double value, and DECIMAL goes through
		// cloneValue rather than returning the argument. Every other code passes the sign-correct
		// integral reading, so toDecimal(-1, UINT32) passes 4294967295 to the constructor.
		switch (typeCode) {
			case SINGLE:
				return new Decimal(((Number) value).floatValue());
			case DOUBLE:
				return new Decimal(((Number) value).doubleValue());
			case DECIMAL:
				return ((Decimal) value).cloneValue();
			default:
				return new Decimal(integral(value, typeCode));
		}
	}

	/**
	 * Convert.ToString(object): "" for null.
	 */
	public static String break__3(Object value) {
		return value == null ? "" : value.toString();
	}

	public static int byte__6(char value) {
		// Widens the char to its code unit, a value from 0 to 65535.
		return value;
	}

	public static int byte__10(double value) {
		return toInt32(Double.valueOf(value), DOUBLE);
	}

	/**
	 * Convert.ToInt32(string): 0 for null.
	 */
	public static int byte__12(String value) {
		// Integer.parseInt accepts only an optional sign and digits, so "3.5" throws
		// NumberFormatException rather than being rounded.
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public static int case__10(double value) {
		return toUInt16(Double.valueOf(value), DOUBLE);
	}

	public static char if__8(int value) {
		// Checks that the int fits 0 to 65535, so 65 gives 'A' and -1 throws OverflowException.
		return (char) checked(Integer.valueOf(value), INT32, 0, 0xFFFF, "Char");
	}

	/**
	 * Convert.ToDecimal(object, provider): 0 for null, strings are parsed.
	 */
	public static Decimal this__3(Object value, Object provider) {
		if (value == null) {
			return new Decimal();
		}
		if (value instanceof String) {
			// The style number 111 and the provider are passed to Decimal.parse unchanged.
			return Decimal.parse((String) value, 111, provider);
		}
		// Any other value gets its code from typeCode; a non-numeric object such as a Boolean gets
		// DOUBLE and then fails the Number cast in toDecimal.
		return toDecimal(value, typeCode(value));
	}

	public static Decimal this__9(double value) {
		return new Decimal(value);
	}

	public static Decimal this__12(String value) {
		return value == null ? new Decimal() : Decimal.parse(value, 111, null);
	}

	public static Decimal this__14(String value, Object provider) {
		return value == null ? new Decimal() : Decimal.parse(value, 111, provider);
	}

	private static Class<?> boxed(Class<?> type) {
		// Reference types pass through unchanged, and void.class, the only primitive not listed
		// below, maps to Void.
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		}
		if (type == float.class) {
			return Float.class;
		}
		if (type == double.class) {
			return Double.class;
		}
		if (type == long.class) {
			return Long.class;
		}
		if (type == boolean.class) {
			return Boolean.class;
		}
		if (type == byte.class) {
			return Byte.class;
		}
		if (type == short.class) {
			return Short.class;
		}
		if (type == char.class) {
			return Character.class;
		}
		return Void.class;
	}

	private static int typeCode(Object value) {
		// A Java Byte is classed as the unsigned BYTE, so convert((byte) -1, int.class) gives 255.
		// Unlisted types, Double included, fall through to DOUBLE.
		if (value instanceof Character) {
			return CHAR;
		}
		if (value instanceof Byte) {
			return BYTE;
		}
		if (value instanceof Short) {
			return INT16;
		}
		if (value instanceof Integer) {
			return INT32;
		}
		if (value instanceof Long) {
			return INT64;
		}
		if (value instanceof Float) {
			return SINGLE;
		}
		if (value instanceof Decimal) {
			return DECIMAL;
		}
		return DOUBLE;
	}

	private static boolean isReal(int typeCode) {
		// DECIMAL counts as real here, so Decimal sources are read through Number.doubleValue.
		return typeCode == SINGLE || typeCode == DOUBLE || typeCode == DECIMAL;
	}

	private static double real(Object value) {
		return ((Number) value).doubleValue();
	}

	/**
	 * An integral source value, read as signed or unsigned according to its type code.
	 */
	private static long integral(Object value, int typeCode) {
		// Character is not a Number, so it is unboxed separately. The switch then reinterprets the
		// low bits: a Byte holding -1 gives 255 under BYTE and -1 under SBYTE.
		long v = value instanceof Character ? ((Character) value).charValue() : ((Number) value).longValue();
		switch (typeCode) {
			case SBYTE:
				return (byte) v;
			case BYTE:
				return v & 0xFF;
			case INT16:
				return (short) v;
			case CHAR:
			case UINT16:
				return v & 0xFFFF;
			case INT32:
				return (int) v;
			case UINT32:
				return v & 0xFFFFFFFFL;
			default:
				return v;
		}
	}

	private static long truncate(Object value, int typeCode) {
		// The (long) cast of a real value truncates toward zero, turns NaN into 0 and clamps
		// values beyond the long range to its bounds, all before any narrowing.
		return isReal(typeCode) ? (long) real(value) : integral(value, typeCode);
	}

	private static long checked(Object value, int typeCode, long min, long max, String target) {
		long result;
		if (isReal(typeCode)) {
			// Math.rint rounds half to even, which gives Convert's rounding rather than the
			// rounding of Math.round.
			double d = Math.rint(real(value));
			// The test is written as a negated conjunction so that NaN, for which both comparisons
			// are false, also throws.
			if (!(d >= min && d <= max)) {
				throw new OverflowException("Value was either too large or too small for " + target + ".");
			}
			result = (long) d;
		} else {
			// Integral sources are compared only after integral applies their sign, so
			// toUInt16(-1, INT32) throws while toUInt16(65535, UINT16) passes.
			result = integral(value, typeCode);
			if (result < min || result > max) {
				throw new OverflowException("Value was either too large or too small for " + target + ".");
			}
		}
		return result;
	}
}
