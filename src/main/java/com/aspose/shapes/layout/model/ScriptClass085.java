/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass085 extends ScriptVariable {

    public ScriptClass085() {
        super("ScriptClass085", null);
    }
}
