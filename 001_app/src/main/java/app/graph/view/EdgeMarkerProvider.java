package app.graph.view;

import app.base.DataProvider;

/**
 * Marks for routing every edge that has a state.
 */
class EdgeMarkerProvider implements DataProvider {
	private final RouterLayoutAdapter owner;
	private final DataProvider states;

	EdgeMarkerProvider(RouterLayoutAdapter owner, DataProvider states) {
		this.owner = owner;
		this.states = states;
	}

	public Object get(Object edge) {
		// Without a state provider, every edge gives false; otherwise an edge gives true where a
		// state exists.
		return Boolean.valueOf(states != null && states.get(edge) != null);
	}
}
