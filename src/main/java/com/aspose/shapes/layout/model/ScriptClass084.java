/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass084 extends ScriptVariable {

    public ScriptClass084() {
        super("ScriptClass084", null);
    }
}
