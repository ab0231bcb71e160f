/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass043 extends ScriptVariable {

    public ScriptClass043() {
        super("ScriptClass043", null);
    }
}
