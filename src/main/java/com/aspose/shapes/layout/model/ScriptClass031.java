/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass031 extends ScriptVariable {

    public ScriptClass031() {
        super("ScriptClass031", null);
    }
}
