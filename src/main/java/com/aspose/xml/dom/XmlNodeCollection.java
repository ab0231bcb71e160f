/*
 * Holds a node's items in an ArrayList in insertion order, with lookups by index, by name and by
 * namespace plus local name. Every name-based operation goes through indexOf, a linear scan for
 * the first item whose getName equals the given name. As long as items only enter through
 * appendItem, insertItem and createItem, at most one item is kept per name. createItem also needs
 * the owner, because it asks the owner's document to create the attribute it adds. Iteration hands
 * out the backing list's own iterator.
 */
package com.aspose.xml.dom;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Nodes owned by one node, kept in order and found by name. A node added under the name of one
 * already held takes that node's place.
 */
public class XmlNodeCollection<T extends com.aspose.xml.dom.Node> implements com.aspose.xml.dom.api.NodeCollection, Iterable<T>
{
    /**
     * Read only by createItem, to reach the owner document.
     */
    private final com.aspose.xml.dom.Node owner;
    private final ArrayList<T> items;

    public XmlNodeCollection(com.aspose.xml.dom.Node owner)
    {
        // Capacity 0 only sizes the backing list; it still grows as items are added.
        this(owner, (short) 0);
    }

    public XmlNodeCollection(com.aspose.xml.dom.Node owner, short capacity)
    {
        this.owner = owner;
        this.items = new ArrayList<T>(capacity);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final T getItem(int index)
    {
        return this.items.get(index);
    }

    public final T getAt(int index)
    {
        return this.getItem(index);
    }

    public final void removeAt(int index)
    {
        // Later items shift down by one; an index outside 0..count-1 throws from ArrayList.
        this.items.remove(index);
    }

    /**
     * Removes the item itself, matched by reference; other items of the same name stay.
     */
    public final void remove(T item)
    {
        // Stops at the first hit; an item that is not held leaves the list unchanged.
        for (int i = 0; i < this.items.size(); i++)
        {
            if (this.items.get(i) == item)
            {
                this.items.remove(i);
                return;
            }
        }
    }

    @Override
    public final T getNamedItem(java.lang.String name)
    {
        int index = this.indexOf(name);
        return index < 0 ? null : this.items.get(index);
    }

    /**
     * name may be qualified; only its local part is compared, together with the namespace.
     */
    public final T getNamedItemNs(java.lang.String namespace, java.lang.String name)
    {
        java.lang.String localName = com.aspose.xml.dom.QualifiedName.of(name).getLocalName();
        for (T item : this.items)
        {
            if (StringHelper.areEqual(item.getNamespaceUri(), namespace) && StringHelper.areEqual(item.getLocalName(), localName))
                return item;
        }

        return null;
    }

    public final T findNamedItemNs(java.lang.String namespace, java.lang.String name)
    {
        return this.getNamedItemNs(namespace, name);
    }

    public final T appendItem(T item)
    {
        // An item whose name is already held overwrites that slot and keeps the old position:
        // items [a, b, c] plus a new b give [a, b', c].
        int index = this.indexOf(item.getName());
        if (index < 0)
            this.items.add(item);
        else
            this.items.set(index, item);
        return item;
    }

    public final T insertItem(T item)
    {
        // Unlike appendItem, the old item is removed and the new one goes first: [a, b, c] plus a
        // new c give [c', a, b].
        int index = this.indexOf(item.getName());
        if (index >= 0)
            this.items.remove(index);
        this.items.add(0, item);
        return item;
    }

    /**
     * Returns the item of that name, or a new attribute of that name made by the owner document
     * and added last.
     */
    @SuppressWarnings("unchecked")
    public final T createItem(java.lang.String name)
    {
        int index = this.indexOf(name);
        if (index >= 0)
            return this.items.get(index);
        // The new attribute is appended through appendItem, since indexOf has just found no item
        // of that name.
        return this.appendItem((T) Operators.as(this.owner.getOwnerDocument().createAttribute(name), com.aspose.xml.dom.Node.class));
    }

    @Override
    public final Iterator<T> iterator()
    {
        // Adding or removing items while this iterator is in use makes ArrayList's iterator throw
        // ConcurrentModificationException.
        return this.items.iterator();
    }

    private int indexOf(java.lang.String name)
    {
        // The first match wins, so if two items ever share a name, the later one is never found by
        // a name lookup.
        for (int i = 0; i < this.items.size(); i++)
        {
            if (StringHelper.areEqual(this.items.get(i).getName(), name))
                return i;
        }

        return -1;
    }
}
