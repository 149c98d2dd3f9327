package app.graph.view;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import app.base.ModelNode;
import app.base.NodeCursor;
import app.base.NodeList;
import app.geom.Context;
import app.ui.tree.Adaptable;
import app.ui.tree.Bordered;
import app.ui.tree.ViewContext;
import app.layout.LayoutTool;

/**
 * An action that processes all nodes of a graph view which are accepted by
 * {@link #canSelect(GraphView, ModelNode)}. Each processed node is collapsed
 * in its hierarchy context and moved back to its former location.
 */
public class NodeSelectionAction extends AbstractGraphAction {


	/**
	 * Read by refreshNodeFlags. When true, the auto-select state a leaf had before its realizer
	 * switch is put back afterwards.
	 */
	private boolean autoSelect;

	/**
	 * Creates a new action without a graph model.
	 */
	public NodeSelectionAction() {
		this(null);
	}


	/**
	 * Creates a new action for use with the given graph model.
	 */
	public NodeSelectionAction(ActionContext model) {
		super(ActionFactory.SELECT_NODES.toString(), model);
	}


	public void actionPerformed(ActionEvent evt) {
		GraphModel model = getContext(evt);
		if (model != null) {
			selectNodes(model);
		}
	}


	/**
	 * Processes all accepted nodes of the view of the given model. Nodes whose
	 * parent node is known are processed while the parent's adaptable part is
	 * disabled. Afterwards the previously selected nodes are selected again if
	 * {@link #isRestoringSelection()} is set.
	 */
	public void selectNodes(GraphModel model) {
		// The halted flag is read once, and every loop in this method tests this captured value.
		boolean halted = GraphElement.halted;
		GraphView view = model.getView();
		ViewContext mapper = getMapper(view);
		if (mapper != null) {
			// Candidates are all gathered before any node is collapsed, so no processing runs
			// while the view's node cursor is open.
			NodeList nodesToSelect = new NodeList();
			for (NodeCursor iter = view.nodes(); iter.ok();) {
				ModelNode node = iter.node();
				if (halted) {
					return;
				}
				
				if (canSelect(view, node)) {
					nodesToSelect.add(node);
				}
				
				iter.next();
			}
			
			// The selection is copied before anything changes so that it can be applied again
			// after the update.
			NodeList selectedNodes = new NodeList(view.selectedNodes());
			view.beginUpdate();
			// endUpdate is paired with beginUpdate both on normal completion and when an exception
			// propagates out of the loop.
			update: {
				try {
					// All candidates are recorded in one call before any of them is changed.
					view.recordNodes(nodesToSelect.cursor());
					for (NodeCursor iter = nodesToSelect.cursor(); iter.ok();) {
						ModelNode modelNode = iter.node();
						ModelNode viewNode = mapper.getParentNode(modelNode);
						if (halted) {
							// leaves without closing the update
							break update;
						}
						
						if (viewNode != null) {
							Adaptable border = view.getRealizer(viewNode).getAdaptable();
							// Only an adaptable part that is currently enabled gets disabled. The
							// finally block re-enables only what was disabled here, so a part that
							// was already disabled stays disabled even if processNode throws.
							boolean disable = (border != null) && border.isEnabled();
							if (disable) {
								border.setEnabled(false);
							}
							try {
								processNode(modelNode, view);
							} finally {
								if (disable) {
									border.setEnabled(true);
								}
							}
						} else {
							processNode(modelNode, view);
						}
						
						iter.next();
					}
				} catch (Throwable e) {
					view.endUpdate();
					throw e;
				}
				view.endUpdate();
			}
			
			// Reselection runs after the batched update has been closed.
			if (isRestoringSelection()) {
				for (NodeCursor iter = selectedNodes.cursor(); iter.ok();) {
					view.setSelected(iter.node(), true);
					iter.next();
					if (halted) {
						return;
					}
				}
			}
		}
	}


	/**
	 * Checks whether the given node is to be processed by this action.
	 */
	protected boolean canSelect(GraphView view, ModelNode modelNode) {
		// Assumes a mapper exists for the view. selectNodes calls this only after checking that.
		ViewContext mapper = getMapper(view);
		return view.isNodeEditable(modelNode) && mapper.isExpandedGroup(modelNode);
	}


	/**
	 * Processes a single node within its own update of the given view.
	 */
	public void processNode(ModelNode node, GraphView view) {
		// Each node gets its own nested update. updateViews runs only after that update is closed.
		view.beginUpdate();
		try {
			prepareNode(node, view);
			// position node
			adjustNodePosition(view, node);
			completeNode(node, view);
		} finally {
			view.endUpdate();
		}
		view.updateViews();
	}


	/**
	 * Collapses the given node and moves it, together with its former inner
	 * nodes, back to the location the node had before.
	 */
	private void adjustNodePosition(GraphView view, ModelNode node) {
		ViewContext mapper = getMapper(view);
		// The location is read before collapsing so that the pre-collapse position is kept.
		Context loc = view.getLocation(node);
		// Inner nodes are copied while they can still be reached through the inner graph, before
		// the collapse.
		NodeList siblings = new NodeList(mapper.getInnerGraph(node).nodes());
		mapper.collapse(node);

		GraphElement vNode = view.getRealizer(node);
		refreshNodeFlags(vNode);
		// Bounds are recomputed so that bbox describes the collapsed node. The offset is the old
		// location minus the new box origin: loc (100,50) and bbox at (80,40) give a move of
		// (20,10).
		vNode.updateBounds(new Rectangle2D.Double());
		Rectangle2D.Double bbox = vNode.getBoundingBox();
		// When there are inner nodes, the node and its inner nodes are all shifted by the same
		// offset, and the method returns while not halted. The single move below covers a node
		// without inner nodes.
		if (siblings.size() > 0) {
			siblings.add(node);
			LayoutTool.moveNodes(view, siblings.cursor(), loc.x - bbox.x, loc.y - bbox.y);
			if (!GraphElement.halted) {
				return;
			}
		}
		LayoutTool.moveNode(view, node, loc.x - bbox.x, loc.y - bbox.y);
	}


	/**
	 * Switches a leaf to its first realizer and clears the expanded state.
	 */
	protected void refreshNodeFlags(GraphElement vNode) {
		if (vNode instanceof GraphLeaf) {
			GraphLeaf leaf = (GraphLeaf) vNode;
			boolean oldAutoSelect = leaf.isAutoSelect();
			// Index 0 is the collapsed representation. GroupSelectionAction switches to index 1
			// when expanding.
			GraphElement bundle = leaf.getRealizer(0);
			vNode = bundle;
			leaf.setCurrentRealizer(bundle);
			if (isAutoSelect()) {
				// restore original autoselection state
				leaf.setAutoSelect(oldAutoSelect);
			}
			// The expanded flag is cleared on the newly current realizer, not on the leaf.
			if (!(vNode instanceof Bordered) || !((Bordered) vNode).isExpanded()) {
				return;
			}
			((Bordered) vNode).setExpanded(false);
			if (!GraphElement.halted) {
				return;
			}
		}
		if ((vNode instanceof Bordered) && ((Bordered) vNode).isExpanded()) {
			((Bordered) vNode).setExpanded(false);
		}
	}


	/**
	 * Returns whether the previous auto-select state of a switched leaf is restored.
	 */
	public boolean isAutoSelect() {
		return autoSelect;
	}


	/**
	 * Defines whether the previous auto-select state of a switched leaf is restored.
	 */
	public void setAutoSelect(boolean forcingSelections) {
		this.autoSelect = forcingSelections;
	}

}
