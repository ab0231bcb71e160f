/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass060 extends ScriptVariable {

    public ScriptClass060() {
        super("ScriptClass060", null);
    }
}
