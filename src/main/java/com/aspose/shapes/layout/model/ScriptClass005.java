/*
 * Script variable that passes its class name and null to the ScriptVariable constructor.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass005 extends ScriptVariable {

    public ScriptClass005() {
        super("ScriptClass005", null);
    }
}
