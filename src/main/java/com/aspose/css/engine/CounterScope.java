/*
 * Records counter resets and increments per box, keyed first by pseudo-element name and then by
 * counter name. Readers and writers share one lookup that creates an empty table the first time it
 * is touched, so the table is never null. setCounter* write increments and addCounter* write
 * resets.
 */
package com.aspose.css.engine;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The counters an element resets and increments, for itself (pseudo-element null) and for its
 * ::before and ::after boxes.
 */
public class CounterScope
{
	/**
	 * LinkedHashMap keeps counter names in the order they were first set; setting a name again
	 * overwrites its value but keeps its place.
	 */
	private final HashMap<String, LinkedHashMap<String, Float>> resets = new HashMap<String, LinkedHashMap<String, Float>>();
	private final HashMap<String, LinkedHashMap<String, Float>> increments = new HashMap<String, LinkedHashMap<String, Float>>();

	/**
	 * Increments the counter by one.
	 */
	public final void setCounter(String name, String pseudoElement)
	{
		setCounterValue(name, 1f, pseudoElement);
	}

	public final void setCounterValue(String name, float value, String pseudoElement)
	{
		counters(increments, pseudoElement).put(name, value);
	}

	/**
	 * Resets the counter to zero.
	 */
	public final void addCounter(String name, String pseudoElement)
	{
		addCounterValue(name, 0f, pseudoElement);
	}

	public final void addCounterValue(String name, float value, String pseudoElement)
	{
		counters(resets, pseudoElement).put(name, value);
	}

	/**
	 * The value the counter is reset to; null when it is not reset.
	 */
	public final Float getReset(String name, String pseudoElement)
	{
		return counters(resets, pseudoElement).get(name);
	}

	/**
	 * The amount the counter is incremented by; null when it is not incremented.
	 */
	public final Float getIncrement(String name, String pseudoElement)
	{
		return counters(increments, pseudoElement).get(name);
	}

	private static LinkedHashMap<String, Float> counters(HashMap<String, LinkedHashMap<String, Float>> map, String pseudoElement)
	{
		// HashMap accepts the null key, so the element's own counters are stored under null.
		LinkedHashMap<String, Float> counters = map.get(pseudoElement);
		if (counters == null)
		{
			counters = new LinkedHashMap<String, Float>();
			map.put(pseudoElement, counters);
		}
		return counters;
	}
}
