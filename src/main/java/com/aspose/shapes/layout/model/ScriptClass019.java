/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass019 extends ScriptVariable {

    public ScriptClass019() {
        super("ScriptClass019", null);
    }
}
