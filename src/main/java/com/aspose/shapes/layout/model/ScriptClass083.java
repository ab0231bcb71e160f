/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass083 extends ScriptVariable {

    public ScriptClass083() {
        super("ScriptClass083", null);
    }
}
