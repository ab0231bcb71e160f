/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass046 extends ScriptVariable {

    public ScriptClass046() {
        super("ScriptClass046", null);
    }
}
