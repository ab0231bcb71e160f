/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass042 extends ScriptVariable {

    public ScriptClass042() {
        super("ScriptClass042", null);
    }
}
