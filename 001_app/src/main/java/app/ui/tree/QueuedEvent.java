package app.ui.tree;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * A tree event held back while a batch is open; the tag says how to send it: 1 inserted,
 * 0 removed, 2 changed.
 */
class QueuedEvent {
	final TreeModelEvent event;
	private final byte tag;

	QueuedEvent(TreeModelEvent event, byte tag) {
		this.event = event;
		this.tag = tag;
	}

	void dispatch(List listeners) {
		// Sends through a copy of the list, so a listener may add or remove listeners while the
		// event goes out.
		for (Object o : listeners.toArray()) {
			TreeModelListener l = (TreeModelListener) o;
			if (tag == 1) {
				l.treeNodesInserted(event);
			} else if (tag == 0) {
				l.treeNodesRemoved(event);
			} else {
				l.treeNodesChanged(event);
			}
		}
	}
}
