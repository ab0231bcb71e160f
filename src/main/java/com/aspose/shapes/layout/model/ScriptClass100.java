/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass100 extends ScriptVariable {

    public ScriptClass100() {
        super("ScriptClass100", null);
    }
}
