/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass047 extends ScriptVariable {

    public ScriptClass047() {
        super("ScriptClass047", null);
    }
}
