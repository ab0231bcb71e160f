/*
 * Caches one TypeInfo per Class in a static concurrent map, so of returns the same instance every
 * time it is called for a class. computeIfAbsent stops two racing threads from creating two
 * instances, and entries are never removed from the map.
 */
package com.aspose.slides.ms.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A .NET Type: the runtime type of a class. There is one instance per class, so instances can be
 * compared with ==.
 */
public final class TypeInfo {

	private static final ConcurrentHashMap<Class<?>, TypeInfo> types = new ConcurrentHashMap<Class<?>, TypeInfo>();

	private final Class<?> type;

	private TypeInfo(Class<?> type) {
		this.type = type;
	}

	public static TypeInfo of(Class<?> type) {
		return types.computeIfAbsent(type, TypeInfo::new);
	}

	public Class<?> getJavaClass() {
		return type;
	}

	@Override
	public String toString() {
		return type.getName();
	}
}
