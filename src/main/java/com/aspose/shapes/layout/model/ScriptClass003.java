/*
 * Script variable that passes its class name and null to the ScriptVariable constructor.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass003 extends ScriptVariable {

    public ScriptClass003() {
        super("ScriptClass003", null);
    }
}
