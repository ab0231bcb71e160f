/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass094 extends ScriptVariable {

    public ScriptClass094() {
        super("ScriptClass094", null);
    }
}
