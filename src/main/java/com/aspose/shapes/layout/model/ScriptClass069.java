/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass069 extends ScriptVariable {

    public ScriptClass069() {
        super("ScriptClass069", null);
    }
}
