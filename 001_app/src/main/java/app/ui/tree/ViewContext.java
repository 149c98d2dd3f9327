package app.ui.tree;

import java.util.Iterator;

import app.base.ModelNode;
import app.base.NodeCursor;
import app.graph.base.Graph;

/**
 * The hierarchy a tree view shows: a root graph, group nodes and their inner graphs.
 */
public abstract class ViewContext {
	/**
	 * Flow flag; its default false lets the normal path run.
	 */
	public static boolean altFlow;

	/**
	 * The root graph.
	 */
	public abstract Graph getView();

	/**
	 * The group node that holds the given graph, null for the root graph.
	 */
	public abstract ModelNode getRootNode(Object graph);

	/**
	 * The nodes inside the given group node; null stands for the root graph.
	 */
	public abstract NodeCursor getChildren(ModelNode node);

	public abstract Iterator childIterator(ModelNode node);

	/**
	 * The group node whose inner graph holds the given node, null at the top level.
	 */
	public abstract ModelNode getParentNode(ModelNode node);

	public abstract boolean isGroupNode(ModelNode node);

	public abstract boolean isExpandedGroup(ModelNode node);

	public abstract Graph getInnerGraph(ModelNode node);

	/**
	 * Collapse and expand switch what a group shows; isExpandedGroup reports which state holds.
	 */
	public abstract void collapse(ModelNode node);

	public abstract void expand(ModelNode node);
}
