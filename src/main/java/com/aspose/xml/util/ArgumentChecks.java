/*
 * A null check that throws ArgumentNullException carrying the parameter name, for validating
 * arguments on method entry.
 */
package com.aspose.xml.util;

import com.aspose.slides.ms.system.ArgumentNullException;

/**
 * Argument checks that throw the .NET exceptions.
 */
public final class ArgumentChecks
{
    private ArgumentChecks()
    {
    }

    public static void checkNotNull(Object value, String name)
    {
        if (value == null)
            throw new ArgumentNullException(name);
    }
}
