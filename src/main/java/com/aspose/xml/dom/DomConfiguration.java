/*
 * Maps parameter names to values in a HashMap; getParameter and setParameter read and write it
 * directly.
 */
package com.aspose.xml.dom;

import java.util.HashMap;

/**
 * The parameters of a document by name, such as "error-handler". An unset parameter reads null.
 */
public class DomConfiguration
{
    private final HashMap<java.lang.String, Object> parameters = new HashMap<java.lang.String, Object>();

    public final Object getParameter(java.lang.String name)
    {
        return this.parameters.get(name);
    }

    /**
     * Setting a name again replaces its value. A parameter set to null reads the same as one never
     * set.
     */
    public final void setParameter(java.lang.String name, Object value)
    {
        this.parameters.put(name, value);
    }
}
