package com.aspose.typesetting.flow;

/**
 * Thrown from the checks of a line breaker to have the run broken again.
 */
public class RetryException extends RuntimeException
{
}
