package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;
import com.aspose.css.CssValueList;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * A list-valued entry. Each item of the list is one node; a single value is a list of one, and
 * no value an empty list.
 */
public class Property276Node extends ModelNode {
    public Property276Node(CssValue entry) {
        super(entry);
    }

    public final IGenericList<Item> getItems() {
        List<Item> items = new List<Item>();
        CssValueList list = Operators.as(getEntry(), CssValueList.class);
        if (list != null) {
            for (int i = 0; i < list.getLength(); i++) {
                items.addItem(new Item(list.item(i)));
            }
        } else if (getEntry() != null) {
            items.addItem(new Item(getEntry()));
        }
        return items;
    }

    public static class Item extends ModelNode {
        public Item(CssValue entry) {
            super(entry);
        }
    }
}
