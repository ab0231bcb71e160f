/*
 * Static helpers for equality, identity and type queries on any objects; the equality checks
 * accept nulls, while getType and do__3 dereference their argument.
 */
package com.aspose.slides.ms.system;

import java.util.Arrays;

/**
 * The static members of .NET's Object.
 */
public final class ObjectHelper {

	private ObjectHelper() {
	}

	/**
	 * Null-safe equality: two nulls are equal, otherwise a.equals(b).
	 */
	public static boolean areEqual(Object a, Object b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		return a.equals(b);
	}

	public static boolean do__2(Object a, Object b) {
		return areEqual(a, b);
	}

	/**
	 * Element-wise equality of two arrays; two nulls are equal.
	 */
	public static boolean arraysEqual(Object[] a, Object[] b) {
		// Arrays.equals compares elements with equals, so nested arrays are compared by reference.
		return Arrays.equals(a, b);
	}

	public static boolean referenceEquals(Object a, Object b) {
		// Identity only; referenceEquals, same and if__2 give the same result.
		return a == b;
	}

	public static boolean same(Object a, Object b) {
		return a == b;
	}

	public static boolean if__2(Object a, Object b) {
		return a == b;
	}

	public static Class<?> getType(Object obj) {
		// A null argument throws NullPointerException.
		return obj.getClass();
	}

	/**
	 * The object's text; throws NullPointerException for null.
	 */
	public static String do__3(Object obj) {
		return obj.toString();
	}
}
