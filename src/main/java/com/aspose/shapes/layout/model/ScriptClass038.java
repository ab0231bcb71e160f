/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass038 extends ScriptVariable {

    public ScriptClass038() {
        super("ScriptClass038", null);
    }
}
