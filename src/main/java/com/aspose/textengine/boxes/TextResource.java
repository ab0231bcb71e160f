/*
 * Implementers get one call per placed id, with the page that object landed on.
 */
package com.aspose.textengine.boxes;

import com.aspose.p7cce53cf.layout.PageInfo;

/**
 * A link or an area whose text waits for the page of an object it cites: it is told the page
 * once the object with the id is placed on one.
 */
public interface TextResource {
    void resolveIDRef(String id, PageInfo page);
}
