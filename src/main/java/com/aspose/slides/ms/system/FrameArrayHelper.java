/*
 * Works on arrays of any element type through java.lang.reflect.Array, so one method serves int[],
 * byte[] and object arrays alike. It creates, copies, clears and searches arrays and turns them
 * into List and IGenericEnumerable; the pass-through methods return the same reference unchanged.
 */
package com.aspose.slides.ms.system;

import java.lang.reflect.Array;
import java.util.Arrays;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.core.TypeInfo;

/**
 * Array helpers. An array of any element type, primitive ones included, is passed as an Object.
 */
public class FrameArrayHelper {

	public static Object wrap(Object array) {
		return array;
	}

	public static Object asArray(Object array) {
		return array;
	}

	public static Object do__4(Object array) {
		return array;
	}

	public static Object do__7(Object array) {
		return array;
	}

	/**
	 * Creates an array of the given element type and length. As in .NET, an array of a value type
	 * (a class with cloneValue()) holds default values, not nulls.
	 */
	public static Object do__33(TypeInfo type, int length) {
		Object array = Array.newInstance(type.getJavaClass(), length);
		try {
			// A public cloneValue() method marks a value type here; for a primitive class or a
			// class without it, getMethod throws and the array keeps its zeros or nulls.
			type.getJavaClass().getMethod("cloneValue");
			for (int i = 0; i < length; i++) {
				// Each slot gets its own new instance, so changing one element never changes
				// another.
				Array.set(array, i, type.getJavaClass().getConstructor().newInstance());
			}
		} catch (ReflectiveOperationException notValueType) {
			// reference types start out null
		}
		return array;
	}

	/**
	 * Copies length elements of src from srcIndex to dst from dstIndex.
	 */
	public static void copy(Object src, int srcIndex, Object dst, int dstIndex, int length) {
		// System.arraycopy copies overlapping ranges of one array correctly and throws if the
		// element types do not fit.
		System.arraycopy(src, srcIndex, dst, dstIndex, length);
	}

	/**
	 * Sets length elements from index to zero, false or null.
	 */
	public static void clear(Object array, int index, int length) {
		Class<?> type = array.getClass().getComponentType();
		Object empty = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
		for (int i = index; i < index + length; i++) {
			Array.set(array, i, empty);
		}
	}

	/**
	 * Returns the index of the first element equal to value, or -1.
	 */
	public static int indexOf(Object array, Object value) {
		int length = Array.getLength(array);
		for (int i = 0; i < length; i++) {
			Object item = Array.get(array, i);
			// Primitives are boxed and compared with equals, so 5 is found in an int[] but not in
			// a long[], since Long.equals(Integer) is false.
			if (item == null ? value == null : item.equals(value)) {
				return i;
			}
		}
		return -1;
	}

	public static void fillInts(int[] array, int value) {
		Arrays.fill(array, value);
	}

	public static void fillBytes(byte[] array, byte value) {
		Arrays.fill(array, value);
	}

	public static int[] toIntArray(List<Integer> list) {
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; i++) {
			// Unboxing throws NullPointerException if the list holds null.
			array[i] = list.get_Item(i);
		}
		return array;
	}

	public static <T> List<T> toList(T[] array) {
		return new List<T>(Arrays.asList(array));
	}

	public static <T> IGenericEnumerable<T> asIterable(T[] array) {
		return toList(array);
	}

	public static <T> IGenericEnumerable<T> copyEntries(T[] array) {
		return toList(array);
	}

	public static <T> IGenericEnumerable<T> join(T[] array) {
		return toList(array);
	}

	public static <T> IGenericEnumerable<T> do__8(T[] array) {
		return toList(array);
	}

	/**
	 * Enumerates the elements of an array of any element type, boxing primitive ones.
	 */
	@SuppressWarnings("unchecked")
	public static <T> IGenericEnumerable<T> if__4(Object array) {
		int length = Array.getLength(array);
		List<T> items = new List<T>(length);
		for (int i = 0; i < length; i++) {
			// Array.get boxes primitive elements, so an int[] yields Integers.
			items.addItem((T) Array.get(array, i));
		}
		return items;
	}
}
