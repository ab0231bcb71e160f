/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass101 extends ScriptVariable {

    public ScriptClass101() {
        super("ScriptClass101", null);
    }
}
