package app.graph.view;

import javax.swing.JComponent;

/**
 * Interface for node cell renderers.
 * A class implementing this interface provides a component which may be used for
 * node rendering.
 */
public interface NodeCellRenderer {


	/**
	 * Returns a cell renderer component for the given graph view node with the given value.
	 */
	JComponent getNodeCellRendererComponent(GraphModel model, GraphElement node, Object value, boolean isSelected);

}
