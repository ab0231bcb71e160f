/*
 * Wraps java.lang.Math under the names callers expect, with several aliases per operation, and
 * passes TypeCode-based conversions and type tests on to Operators. Rounding uses Math.rint
 * throughout, so every round method rounds halves to even.
 */
package com.aspose.slides.ms.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * .NET's Math. round is Math.Round: halves go to the even neighbour.
 */
public final class MathHelper {

	private MathHelper() {
	}

	public static int abs(int value) {
		// Math.abs(Integer.MIN_VALUE) stays negative, because its positive value does not fit in
		// an int; the long overloads behave the same with Long.MIN_VALUE.
		return Math.abs(value);
	}

	public static long abs(long value) {
		return Math.abs(value);
	}

	public static float abs(float value) {
		return Math.abs(value);
	}

	public static double abs(double value) {
		return Math.abs(value);
	}

	public static long absLong(long value) {
		return Math.abs(value);
	}

	public static double do__3(double value) {
		return Math.abs(value);
	}

	public static float do__4(float value) {
		return Math.abs(value);
	}

	public static long do__6(long value) {
		return Math.abs(value);
	}

	/**
	 * The mean of the values; 0 for an empty list.
	 */
	public static double aggregate(List<Double> values) {
		// Sums first and divides once; a null element throws NullPointerException when unboxed.
		double sum = 0;
		for (int i = 0; i < values.size(); i++) {
			sum += values.get_Item(i);
		}
		// The size check keeps an empty list from giving 0/0, which would be NaN.
		return values.size() == 0 ? 0 : sum / values.size();
	}

	public static int max(int a, int b) {
		return Math.max(a, b);
	}

	public static long max(long a, long b) {
		return Math.max(a, b);
	}

	public static float max(float a, float b) {
		// Math.max on floats gives NaN if either argument is NaN and ranks -0.0 below 0.0.
		return Math.max(a, b);
	}

	public static double max(double a, double b) {
		return Math.max(a, b);
	}

	public static int if__5(int a, int b) {
		return Math.max(a, b);
	}

	public static float do__15(float a, float b) {
		return Math.max(a, b);
	}

	public static double for__2(double a, double b) {
		return Math.max(a, b);
	}

	public static int min(int a, int b) {
		return Math.min(a, b);
	}

	public static long min(long a, long b) {
		return Math.min(a, b);
	}

	public static float min(float a, float b) {
		return Math.min(a, b);
	}

	public static double min(double a, double b) {
		return Math.min(a, b);
	}

	public static int int__3(int a, int b) {
		return Math.min(a, b);
	}

	public static float if__9(float a, float b) {
		return Math.min(a, b);
	}

	public static double ceiling(double value) {
		return Math.ceil(value);
	}

	public static double if__3(double value) {
		return Math.ceil(value);
	}

	public static double floor(double value) {
		return Math.floor(value);
	}

	public static double for_(double value) {
		return Math.floor(value);
	}

	public static double round(double value) {
		// Examples: 0.5 gives 0.0, 1.5 gives 2.0, 2.5 gives 2.0 and -2.5 gives -2.0.
		return Math.rint(value);
	}

	public static double roundDouble(double value) {
		return Math.rint(value);
	}

	public static float roundFloat(float value) {
		// The float widens to double without loss, so rounding there and narrowing back gives the
		// same result as rounding the float.
		return (float) Math.rint(value);
	}

	public static double new__3(double value) {
		return Math.rint(value);
	}

	/**
	 * Convert.ToInt32 of a value with the given TypeCode.
	 */
	public static int round(Object value, int typeCode) {
		return Operators.toInt32(value, typeCode);
	}

	/**
	 * A C# cast to int of a value with the given TypeCode: it truncates.
	 */
	public static int roundFixedPoint(Object value, int typeCode) {
		return Operators.castToInt32(value, typeCode);
	}

	/**
	 * A C# cast to double of a value with the given TypeCode.
	 */
	public static double toFixed(Object value, int typeCode) {
		return Operators.castToDouble(value, typeCode);
	}

	public static double clamp(double value, double min, double max) {
		// A NaN value fails both comparisons and comes back as NaN; clamp(5, 0, 1) gives 1.
		return value < min ? min : value > max ? max : value;
	}

	public static double sqrt(double value) {
		// A negative argument gives NaN.
		return Math.sqrt(value);
	}

	public static double final_(double value) {
		return Math.sqrt(value);
	}

	public static double pow(double x, double y) {
		return Math.pow(x, y);
	}

	public static double sin(double value) {
		return Math.sin(value);
	}

	public static double cos(double value) {
		return Math.cos(value);
	}

	public static double atan2(double y, double x) {
		// The y coordinate comes first; atan2(1, 0) gives pi/2.
		return Math.atan2(y, x);
	}

	public static boolean isInstance(Object value, Class<?> type) {
		return Operators.is(value, type);
	}
}
