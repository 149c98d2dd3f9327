/*
 * Groups the chosen nodes of a graph view under a new group node. actionPerformed resolves the
 * context and groupSelectedNodes collects every node isGroupable accepts, by default the selected
 * ones. createOrGroup wraps the work in beginChanges and endChanges. With nodes, groupNodes
 * creates the group under their nearest common ancestor, moves them into it, labels it and sizes
 * it around its inner graph. With no nodes, a lone group is made at the mouse point, but only when
 * selectAfterCreate is set.
 */
package app.graph.view;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

import app.graph.base.Node;
import app.graph.base.NodeCursor;
import app.graph.base.NodeList;
import app.graph.view.hierarchy.GroupRealizer;
import app.graph.view.hierarchy.HierarchyManager;

public class GroupAction extends AbstractGraphAction {
	private boolean selectAfterCreate;

	public GroupAction() {
		this(null);
	}

	public GroupAction(final ActionContext context) {
		super(ActionFactory.GROUP.toString(), context);
		this.selectAfterCreate = false;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final ActionContext fg = this.getContext(e);
		if (fg != null) {
			this.groupSelectedNodes(fg);
			// Views are refreshed once, after the change bracket in createOrGroup has closed.
			fg.getGraph().updateViews();
		}
	}

	public void groupSelectedNodes(final ActionContext fg) {
		final GraphView tv = fg.getGraph();
		final HierarchyManager mapper = this.getMapper(tv);
		// Without a hierarchy manager nothing is grouped or selected.
		if (mapper != null) {
			final NodeList nodes = new NodeList();
			final NodeCursor f = tv.nodes();
			while (f.isValid()) {
				final Node node = f.node();
				if (this.isGroupable(tv, node)) {
					nodes.add(node);
				}
				f.next();
			}
			final Node groupNode = this.createOrGroup(nodes, fg);
			if (this.isSelectResult() && groupNode != null) {
				tv.setSelected(groupNode, true);
			}
		}
	}

	protected Node createOrGroup(final NodeList nodes, final ActionContext fg) {
		final GraphView tv = fg.getGraph();
		tv.beginChanges();
		try {
			Node result = null;
			// An empty node list creates a group only when selectAfterCreate is on. Otherwise null
			// is returned and nothing gets selected.
			if (nodes.isEmpty()) {
				if (this.isSelectAfterCreate()) {
					result = this.createGroupNode(fg);
				}
			} else {
				result = this.groupNodes(nodes, fg);
			}
			return result;
		} finally {
			tv.endChanges();
		}
	}

	protected Node createGroupNode(final ActionContext fg) {
		final GraphView tv = fg.getGraph();
		final HierarchyManager mapper = this.getMapper(tv);
		final Node groupNode = mapper.createGroupNode(tv);
		tv.setCenter(groupNode, fg.getMousePoint().getX(), fg.getMousePoint().getY());
		this.updateLabels(groupNode, fg);
		return groupNode;
	}

	protected Node groupNodes(final NodeList nodes, final ActionContext fg) {
		final GraphView tv = fg.getGraph();
		final HierarchyManager mapper = this.getMapper(tv);
		// The group is created under the nearest common ancestor of the nodes, so nodes sharing a
		// parent group get a new group inside that parent.
		final Node groupNode = mapper.createGroupNodeUnder(mapper.getNearestCommonAncestor(nodes));
		mapper.groupSubgraph(nodes, groupNode);
		this.updateLabels(groupNode, fg);
		tv.getRealizer(groupNode).calcBounds(new Rectangle2D.Double());
		// The handler is told the group was added before finishGroup and layout run, and that it
		// was removed after they finish.
		this.onNodeAdded(groupNode, tv);
		mapper.finishGroup(groupNode);
		this.layoutGroup(tv.getRealizer(groupNode));
		this.onNodeRemoved(groupNode, tv);
		return groupNode;
	}

	protected void layoutGroup(Painter painter) {
		if (painter instanceof CompositeNode) {
			final CompositeNode cn = (CompositeNode) painter;
			// State realizer 1 is the one updateLabels gives the folder label. It becomes the
			// current realizer and, if it is a GroupRealizer, it is made to fit its content.
			painter = cn.getStateRealizer(1);
			cn.setCurrentRealizer(painter);
			if (painter instanceof GroupRealizer
					&& !((GroupRealizer) painter).isFitToContent()) {
				((GroupRealizer) painter).setFitToContent(true);
			}
		} else if (painter instanceof GroupRealizer
				&& !((GroupRealizer) painter).isFitToContent()) {
			((GroupRealizer) painter).setFitToContent(true);
		}
		final GraphView tv = painter.getGraph();
		final Node groupNode = painter.getNode();
		// The node is the inner graph's bounding box padded by 5 on each side. A box at (100, 40)
		// sized 200 by 80 gives a node at (95, 35) sized 210 by 90.
		final Rectangle r = ((GraphView) tv.getHierarchyManager().getInnerGraph(groupNode)).getBoundingBox();
		tv.setSize(groupNode, r.width + 10, r.height + 10);
		tv.setLocation(groupNode, r.x - 5, r.y - 5);
	}

	protected void updateLabels(final Node groupNode, final ActionContext fg) {
		final Painter tp = fg.getGraph().getRealizer(groupNode);
		if (tp instanceof CompositeNode) {
			final CompositeNode cn = (CompositeNode) tp;
			// For composite nodes, state 0 gets the group label and state 1 gets the folder label.
			// Other painters get only the group label.
			cn.getStateRealizer(0).setLabelText(this.getGroupLabel(groupNode, fg));
			cn.getStateRealizer(1).setLabelText(this.getFolderLabel(groupNode, fg));
		} else {
			tp.setLabelText(this.getGroupLabel(groupNode, fg));
		}
	}

	protected String getFolderLabel(final Node groupNode, final ActionContext fg) {
		return "Folder";
	}

	protected String getGroupLabel(final Node groupNode, final ActionContext fg) {
		return "Group";
	}

	protected boolean isGroupable(final GraphView tv, final Node node) {
		return tv.isSelected(node);
	}

	public boolean isSelectAfterCreate() {
		return this.selectAfterCreate;
	}

	public void setSelectAfterCreate(final boolean value) {
		this.selectAfterCreate = value;
	}
}
