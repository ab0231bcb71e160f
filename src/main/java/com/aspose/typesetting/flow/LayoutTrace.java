/*
 * Logs a built run with its kind and an optional label at FINEST level through java.util.logging.
 * The level check keeps the message from being built when that level is off.
 */
package com.aspose.typesetting.flow;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the runs a layout builds to the layout log, when its finest level is on.
 */
public final class LayoutTrace
{
    private static final Logger LOG = Logger.getLogger(LayoutTrace.class.getName());

    private LayoutTrace()
    {
    }

    public static void record(Object run, String kind, String label)
    {
        if (LOG.isLoggable(Level.FINEST))
        {
            LOG.finest(kind + (label != null ? " " + label : "") + ": " + run);
        }
    }
}
