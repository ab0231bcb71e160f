/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass063 extends ScriptVariable {

    public ScriptClass063() {
        super("ScriptClass063", null);
    }
}
