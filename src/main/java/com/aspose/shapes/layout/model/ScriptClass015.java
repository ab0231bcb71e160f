/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass015 extends ScriptVariable {

    public ScriptClass015() {
        super("ScriptClass015", null);
    }
}
