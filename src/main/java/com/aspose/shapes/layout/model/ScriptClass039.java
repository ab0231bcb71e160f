/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass039 extends ScriptVariable {

    public ScriptClass039() {
        super("ScriptClass039", null);
    }
}
