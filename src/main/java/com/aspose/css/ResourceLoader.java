/*
 * Single-method contract that turns a requested address into a response.
 */
package com.aspose.css;

/**
 * Loads the resources a style sheet or a document refers to; context is the one that asks.
 */
public interface ResourceLoader
{
	ResourceResponse load(Object context, RequestUri uri);
}
