package app.graph.view;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;

import app.base.NodeCursor;
import app.graph.base.Node;
import app.graph.view.hierarchy.HierarchyManager;

/**
 * Undo and redo for a view. Between the outermost beginUpdate and endUpdate, recorded nodes keep
 * their painter and group state; endUpdate closes them into one step. Undo brings a step's state
 * back and keeps the present one for redo.
 */
public class HistoryManager {
	private final GraphView view;
	private final LinkedList undoSteps = new LinkedList();
	private final LinkedList redoSteps = new LinkedList();
	private List pending;
	private final UndoAction undoAction;
	private final RedoAction redoAction;

	public HistoryManager(GraphView view) {
		this.view = view;
		this.undoAction = new UndoAction(this);
		this.redoAction = new RedoAction(this);
		// Registers with the view, so its endUpdate and recordNodes reach this manager.
		view.setHistoryManager(this);
	}

	public Action getUndoAction() {
		return undoAction;
	}

	public Action getRedoAction() {
		return redoAction;
	}

	void record(GraphView graph, NodeCursor nodes) {
		// Recording outside a batch still collects; the states join the step closed at the next
		// outermost endUpdate.
		if (pending == null) {
			pending = new ArrayList();
		}
		for (; nodes.ok(); nodes.next()) {
			pending.add(new NodeState(graph, (Node) nodes.node()));
		}
	}

	void closeStep() {
		// A batch that recorded nothing adds no step and leaves redo as it was.
		if (pending != null && !pending.isEmpty()) {
			undoSteps.addFirst(pending);
			// A new step makes the redo list stale.
			redoSteps.clear();
			refreshActions(this);
		}
		pending = null;
	}

	public boolean canUndo() {
		return !undoSteps.isEmpty();
	}

	public boolean canRedo() {
		return !redoSteps.isEmpty();
	}

	public void undo() {
		if (canUndo()) {
			// The replaced state goes to redo, so undo and redo alternate over the same step.
			redoSteps.addFirst(replay((List) undoSteps.removeFirst()));
		}
	}

	public void redo() {
		if (canRedo()) {
			undoSteps.addFirst(replay((List) redoSteps.removeFirst()));
		}
	}

	// Brings back the given states, last recorded first, and returns the states they replaced.
	private List replay(List step) {
		List present = new ArrayList();
		// Last recorded goes first, so for a node recorded more than once in a step, its earliest
		// state is restored last and wins.
		for (int i = step.size() - 1; i >= 0; i--) {
			NodeState s = (NodeState) step.get(i);
			// Inserted at the front, so the present states keep the step's recorded order.
			present.add(0, new NodeState(s.graph, s.node));
			s.restore();
		}
		view.updateViews();
		return present;
	}

	static void refreshActions(HistoryManager history) {
		history.undoAction.setEnabled(history.canUndo());
		history.redoAction.setEnabled(history.canRedo());
	}

	/**
	 * A node's painter (copied) and whether it is an expanded group.
	 */
	private static final class NodeState {
		final GraphView graph;
		final Node node;
		final GraphElement realizer;
		final boolean expanded;

		NodeState(GraphView graph, Node node) {
			this.graph = graph;
			this.node = node;
			GraphElement r = graph.getRealizer(node);
			// A copy, so later changes to the node's painter do not alter the kept state.
			this.realizer = r.createCopy(r);
			HierarchyManager hm = graph.getHierarchyManager();
			this.expanded = hm != null && hm.isExpandedGroup(node);
		}

		void restore() {
			// Copied again, so the kept copy never becomes the node's live painter.
			graph.setRealizer(node, realizer.createCopy(realizer));
			HierarchyManager hm = graph.getHierarchyManager();
			// Expanded or collapsed only if the node is a group at restore time.
			if (hm != null && hm.isGroupNode(node)) {
				if (expanded) {
					hm.expand(node);
				} else {
					hm.collapse(node);
				}
			}
		}
	}
}
