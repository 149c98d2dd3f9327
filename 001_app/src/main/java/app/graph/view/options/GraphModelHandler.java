package app.graph.view.options;

import app.graph.view.GraphModel;

/**
 * A layout option handler that is given the model about to be laid out.
 */
public interface GraphModelHandler {
	/**
	 * Receives the model that the coming layout run works on.
	 */
	void setModel(GraphModel model);
}
