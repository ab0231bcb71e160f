package com.aspose.css.engine;

/**
 * The counters of a styled document.
 */
public class CounterRegistry
{
}
