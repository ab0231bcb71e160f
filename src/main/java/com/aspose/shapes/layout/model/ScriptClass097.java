/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass097 extends ScriptVariable {

    public ScriptClass097() {
        super("ScriptClass097", null);
    }
}
