package app.graph.view;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.base.ModelNode;
import app.ui.tree.ViewContext;

/**
 * Places the top nodes of a graph in rows, one row per batch; a group node ends a batch. Selected
 * nodes stay where they are. Work goes in steps: a task that cannot finish yet stays queued, and
 * while a task is blocking no new node is taken. A node's check blocks while the view is in a
 * batched update.
 */
public class AbstractNodePlacer {
	final ViewContext hierarchy;
	final GraphView container;
	final List tasks = new ArrayList();
	final List blockingTasks = new ArrayList();
	final AtomicInteger current = new AtomicInteger(-1);
	final List freeNodes = new ArrayList();
	private final double gap;
	private double nextRowY;
	private NodeGroupIterator iterator;

	public AbstractNodePlacer(ViewContext hierarchy, GraphView container, double gap) {
		this.hierarchy = hierarchy;
		this.container = container;
		this.gap = gap;
	}

	/**
	 * One step; true once every node is placed. Tasks left queued by an earlier step run again first.
	 */
	public boolean step() {
		// i is not increased after a removal, because the next task has moved into slot i.
		for (int i = 0; i < tasks.size();) {
			if (((StepTask) tasks.get(i)).step()) {
				tasks.remove(i);
			} else {
				i++;
			}
		}
		if (iterator == null) {
			// Made on the first step, once this placer is fully built.
			iterator = new NodeGroupIterator(this);
		}
		// The iterator steps even while tasks remain queued, and both must be done for true.
		return iterator.step() && tasks.isEmpty();
	}

	/**
	 * The index of the node taken last, -1 before the first.
	 */
	public int getCurrentIndex() {
		return current.get();
	}

	/**
	 * Puts the free nodes of a batch side by side in the next row.
	 */
	void placeRow(List nodes) {
		// Each row starts at x = 0. For example, widths 30 and 50 with gap 10 are placed at x 0
		// and 40, and heights 20 and 25 move the next row down by 35.
		double x = 0;
		double height = 0;
		for (Object o : nodes) {
			if (freeNodes.contains(o)) {
				GraphElement r = container.getRealizer((ModelNode) o);
				r.setLocation(x, nextRowY);
				x += r.getWidth() + gap;
				height = Math.max(height, r.getHeight());
			}
		}
		// A row with no free node takes no vertical space.
		if (height > 0) {
			nextRowY += height + gap;
		}
	}
}
