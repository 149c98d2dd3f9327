package app.graph.view;

import java.awt.event.ActionEvent;
import java.util.HashSet;

import app.base.ModelNode;
import app.base.NodeCursor;
import app.base.NodeList;
import app.ui.tree.Adaptable;
import app.ui.tree.Bordered;
import app.ui.tree.ViewContext;

/**
 * An action that processes all group nodes of a graph view which are accepted
 * by {@link #canSelectGroup(GraphView, ModelNode)}. Each processed group node
 * is expanded in its hierarchy context. If recursive selection is enabled,
 * group nodes inside accepted group nodes are processed as well.
 */
public class GroupSelectionAction extends AbstractGraphAction {


	/**
	 * Whether the previous auto-select state of a switched leaf is restored.
	 */
	private boolean selectSubgroups;

	/**
	 * Whether accepted group nodes are searched for further group nodes.
	 */
	private boolean recursiveSelection = false;
	

	/**
	 * Getter for property recursive.
	 * 
	 * @return Value of property recursive.
	 * @see #setRecursiveSelection(boolean)
	 */
	public boolean isRecursiveSelection() {
		return recursiveSelection;
	}
	

	/**
	 * Determines whether group nodes inside accepted group nodes are
	 * processed as well.
	 */
	public void setRecursiveSelection(boolean recursive) {
		this.recursiveSelection = recursive;
	}
	

	/**
	 * Creates a new action without a graph model.
	 */
	public GroupSelectionAction() {
		this(null);
	}
	
	
	/**
	 * Creates a new action for use with the given graph model.
	 */
	public GroupSelectionAction(ActionContext model) {
		super(ActionFactory.SELECT_GROUPS.toString(), model);
	}


	public void actionPerformed(ActionEvent evt) {
		GraphModel model = getContext(evt);
		if (model != null) {
			selectGroups(model);
		}
	}


	/**
	 * Processes all accepted group nodes of the view of the given model.
	 * Afterwards the previously selected nodes that are still contained in the
	 * view are selected again if {@link #isRestoringSelection()} is set.
	 */
	public void selectGroups(GraphModel model) {
		boolean halted = GraphElement.halted;
		GraphView view = model.getView();
		ViewContext mapper = getMapper(view);
		if (mapper != null) {
			NodeList groupNodes = new NodeList();
			collectGroupNodes(mapper, mapper.getRootNode(view), groupNodes, view);

			NodeList selectedNodes = new NodeList(view.selectedNodes());
			view.beginUpdate();
			// Assigned on every exit from the block below, as Java requires before reselect is
			// read after it.
			boolean reselect;
			update: {
				try {
					// Holds every node already listed, so each parent is added at most once and
					// never duplicates a collected group.
					HashSet groupNodeLookup = new HashSet(groupNodes);
					NodeList groupNodesToSelect = new NodeList(groupNodes);
					for (NodeCursor iter = groupNodes.cursor(); iter.ok();) {
						ModelNode viewGroupNode = mapper.getParentNode(iter.node());
						if (halted) {
							// leaves without closing the update
							reselect = view.containsNode(viewGroupNode);
							break update;
						}
						// Parents are recorded together with the groups, because processGroupNode
						// changes the parent's adaptable part.
						if (viewGroupNode != null && groupNodeLookup.add(viewGroupNode)) {
							groupNodesToSelect.add(viewGroupNode);
						}
						iter.next();
					}
					view.recordNodes(groupNodesToSelect.cursor());
					
					for (NodeCursor iter = groupNodes.cursor(); iter.ok();) {
						ModelNode groupNode = iter.node();
						// Groups that are no longer contained in the view are skipped.
						boolean contained = view.containsNode(groupNode);
						if (halted) {
							reselect = contained;
							break update;
						}
						if (contained) {
							processGroupNode(groupNode, view);
						}
						iter.next();
					}
				} catch (Throwable e) {
					view.endUpdate();
					throw e;
				}
				view.endUpdate();
				reselect = isRestoringSelection();
			}
			
			if (reselect) {
				for (NodeCursor iter = selectedNodes.cursor(); iter.ok();) {
					ModelNode node = iter.node();
					// Nodes that have left the view are not selected again.
					if (view.containsNode(node)) {
						view.setSelected(node, true);
					}
					iter.next();
					if (halted) {
						return;
					}
				}
			}
		}
	}


	/**
	 * Adds the accepted group nodes among the children of the given node to
	 * the given list, searching non-accepted group nodes recursively.
	 */
	private void collectGroupNodes(ViewContext mapper, ModelNode modelNode, NodeList selection, GraphView view) {
		// Non-accepted group nodes are always searched. With recursiveSelection, nested groups are
		// added before their accepted parent. While not halted, an accepted node skips the search
		// below.
		boolean halted = GraphElement.halted;
		NodeCursor iter = mapper.getChildren(modelNode);
		while (iter.ok()) {
			ModelNode node = iter.node();
			check: {
				if (canSelectGroup(view, node)) {
					if (recursiveSelection && mapper.isGroupNode(node)) {
						collectGroupNodes(mapper, node, selection, view);
					}
					selection.add(node);
					if (!halted) {
						break check;
					}
				}
				if (mapper.isGroupNode(node)) {
					collectGroupNodes(mapper, node, selection, view);
				}
			}
			iter.next();
			if (halted) {
				break;
			}
		}
	}


	/**
	 * Checks whether the given node is a group node to be processed.
	 * Subclasses may override this method to customize the selection criteria.
	 */
	protected boolean canSelectGroup(GraphView view, ModelNode modelNode) {
		ViewContext mapper = getMapper(view);
		return view.isNodeEditable(modelNode) && mapper.isGroupNode(modelNode);
	}
	
	
	/**
	 * Processes a single group node within its own update of the given view.
	 * The adaptable part of its parent node is disabled meanwhile.
	 */
	public void processGroupNode(ModelNode node, GraphView view) {
		view.beginUpdate();
		try {
			ModelNode viewNode = getMapper(view).getParentNode(node);
			// border stays null unless a parent exists. disable is then false, so the finally
			// block never touches border.
			Adaptable border = null;
			boolean disable = false;
			if (viewNode != null) {
				border = view.getRealizer(viewNode).getAdaptable();
				disable = (border != null) && border.isEnabled();
				if (disable) {
					border.setEnabled(false);
				}
			}
			try {
				prepareNode(node, view);
				updateGroup(view, node);
				completeNode(node, view);
			} finally {
				if (disable) {
					border.setEnabled(true);
				}
			}
		} finally {
			view.endUpdate();
		}
		view.updateViews();
	}


	/**
	 * Expands the given group node and updates the state of its realizer.
	 */
	private void updateGroup(GraphView view, ModelNode node) {
		getMapper(view).expand(node);
		updateNodeState(view.getRealizer(node));
	}


	/**
	 * Switches a leaf to its second realizer at the location of the first one
	 * and sets the expanded state.
	 */
	protected void updateNodeState(GraphElement vNode) {
		if (vNode instanceof GraphLeaf) {
			GraphLeaf leaf = (GraphLeaf) vNode;
			boolean oldAutoSelect = leaf.isAutoSelect();
			// Index 1 is the expanded representation. It takes the position of realizer 0 so that
			// the node does not jump when expanded.
			GraphElement bundle = leaf.getRealizer(1);
			vNode = bundle;
			leaf.setCurrentRealizer(bundle);
			if (isSelectSubgroups()) {
				// restore original autoselection state
				leaf.setAutoSelect(oldAutoSelect);
			}
			vNode.setLocation(leaf.getRealizer(0).getX(), leaf.getRealizer(
					0).getY());
			if (!(vNode instanceof Bordered) || ((Bordered) vNode).isExpanded()) {
				return;
			}
			((Bordered) vNode).setExpanded(true);
			if (!GraphElement.halted) {
				return;
			}
		}
		if ((vNode instanceof Bordered) && !((Bordered) vNode).isExpanded()) {
			((Bordered) vNode).setExpanded(true);
		}
	}


	/**
	 * Returns whether the previous auto-select state of a switched leaf is restored.
	 */
	public boolean isSelectSubgroups() {
		return selectSubgroups;
	}


	/**
	 * Defines whether the previous auto-select state of a switched leaf is restored.
	 */
	public void setSelectSubgroups(boolean forcingSelections) {
		this.selectSubgroups = forcingSelections;
	}

}
