package app.graph.view;

/**
 * Gives the view that a model is shown in.
 */
public interface GraphModel {
	/**
	 * Layout runs read and change this view.
	 */
	GraphView getView();
}
