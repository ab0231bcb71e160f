/*
 * Models a tree of layers. Each layer wraps one fixed t content, and addItem forwards elements to
 * that content's do__4. It keeps a list of nested layers that addLayer appends to, and a
 * ShapeGroup that is null until it is set.
 */
package com.aspose.pageconvert;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t;

/**
 * A layer of a converted page: its page layer with the elements drawn on it, the layers inside
 * it, and the chain of groups it sits in.
 */
public class Layer
{
	private final t content;
	private final List<Layer> layers = new List<Layer>();
	private ShapeGroup groupState;

	public Layer(t content)
	{
		this.content = content;
	}

	public t getContent()
	{
		return content;
	}

	public void addItem(GraphicElement item)
	{
		content.do__4(item);
	}

	public List<Layer> getLayers()
	{
		return layers;
	}

	public void addLayer(Layer layer)
	{
		layers.addItem(layer);
	}

	public ShapeGroup getGroupState()
	{
		return groupState;
	}

	public void setGroupState(ShapeGroup value)
	{
		groupState = value;
	}
}
