/*
 * Holds a scale, start coordinates and a link to the previous entry, so entries chain into a
 * stack; the cache field is the only mutable one.
 */
package app.graph.view;

import app.util.CacheEntry;

/**
 * Node of a linked stack of view states.
 */
final class ViewStateNode extends ViewState {
	final ViewHistory owner;
	final double startX;
	final double startY;
	final ViewStateNode parent;
	CacheEntry cache;
	
	public ViewStateNode(ViewHistory owner, double scale, double startX, double startY, ViewStateNode parent) {
		super(scale, null);
		this.owner = owner;
		this.startX = startX;
		this.startY = startY;
		this.parent = parent;
	}
	
}
