/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass021 extends ScriptVariable {

    public ScriptClass021() {
        super("ScriptClass021", null);
    }
}
