/*
 * Implements a first-in first-out queue over a LinkedList: enqueue adds at the tail and dequeue
 * removes from the head, so the oldest item leaves first. Dequeuing an empty queue throws
 * InvalidOperationException instead of returning null.
 */
package com.aspose.slides.Collections;

import java.util.LinkedList;

import com.aspose.slides.ms.system.InvalidOperationException;

/**
 * A first-in first-out queue.
 */
public class Queue {

	private final LinkedList<Object> items = new LinkedList<Object>();

	public void enqueue(Object item) {
		items.addLast(item);
	}

	public Object dequeue() {
		if (items.isEmpty()) {
			throw new InvalidOperationException("Queue empty.");
		}
		return items.removeFirst();
	}

	public int size() {
		return items.size();
	}
}
