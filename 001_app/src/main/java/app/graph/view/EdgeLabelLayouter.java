package app.graph.view;

import java.util.HashMap;
import java.util.Iterator;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.geom.Context;
import app.layout.AbstractLayoutStage;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.NodeLayout;
import app.layout.PortConstraintKeys;

/**
 * A layout stage that recomputes the end points of edges from the ports of
 * the corresponding edges of the original view.
 */
final class EdgeLabelLayouter extends AbstractLayoutStage {
	

	/**
	 * The stage that owns this layouter.
	 */
	private final PortLayoutStage owner;


	/**
	 * Creates an initialized layouter.
	 */
	EdgeLabelLayouter(PortLayoutStage owner) {
		this.owner = owner;
	}


	public boolean canLayout(LayoutGraph g) {
		return canLayoutCore(g);
	}


	/**
	 * The core layout runs first. With constraints, only constrained ends are moved and the method
	 * returns while not halted. Otherwise ends that share a port get one common location.
	 */
	public void doLayout(LayoutGraph g) {
		doLayoutCore(g);
		if (owner.isRespectingConstraints()) {
			placeLabelsAlongEdges(g);
			if (!GraphElement.halted) {
				return;
			}
		}
		placeLabelsAtNodes(g);
	}


	/**
	 * Moves the end points of all edges that have a source or target
	 * constraint registered under the keys of {@link PortConstraintKeys}
	 * to the port locations of the corresponding original edges.
	 */
	private void placeLabelsAlongEdges(LayoutGraph g) {
		boolean halted = GraphElement.halted;
		// fetch port constraints
		DataProvider cgr = g.getDataProvider(PortLayoutStage.ORIGINAL_EDGE_KEY);
		DataProvider oldSrcPcDpKeys = g.getDataProvider(PortConstraintKeys.SOURCE_KEY);
		DataProvider oldTgtPcDpKeys =
			g.getDataProvider(PortConstraintKeys.TARGET_KEY);
		// Without the mapping to original edges there is nothing to align. The constraint
		// providers may be null and are passed to hasConstraint as they are.
		if (cgr == null) {
			return;
		}
		if (g.edgeCount() > 0) {
			// The view is taken from the original of the first edge. All edges are treated as
			// coming from that same view.
			GraphView sharedView = (GraphView) ((Edge) cgr.get(g.firstEdge())).getGraph();
			// initialize reference helper node
			GraphNode tmp = new GraphNode(PortLayoutStage.getTemplateNode());
			NodePort oldAnchor = tmp.getPort(0);
			EdgeCursor iter = g.edges();
			// The loop ends at the end of the cursor. A halted run stops after the first edge.
			do {
				if (!iter.ok()) {
					return;
				}
				Edge curEdge = iter.edge();
				Edge curNode = (Edge) cgr.get(curEdge);
				NodePort anchor5 = NodePort.getPort(sharedView, curNode, true);
				if ((anchor5 != null) && PortLayoutStage.hasConstraint(oldSrcPcDpKeys, curEdge)) {
					NodeLayout node = g.getNodeLayout(curEdge.source());
					// align the temporal node with the real node
					tmp.setFrame(node.getX(), node.getY(), node.getWidth(), node.getHeight());
					oldAnchor.setModelParameter(anchor5.getModelParameter());
					Context newLocation = NodePort.getLocation(oldAnchor);

					EdgeLayout elb = g.getEdgeLayout(curEdge);
					// An end point is written only when it differs from the computed location.
					if (!newLocation.equals(elb.getSourcePoint())) {
						elb.setSourcePoint(newLocation);
					}
				}
				anchor5 = NodePort.getPort(sharedView, curNode, false);
				if ((anchor5 != null) && PortLayoutStage.hasConstraint(oldTgtPcDpKeys, curEdge)) {
					// handle the end node similarly
					NodeLayout node = g.getNodeLayout(curEdge.target());
					tmp.setFrame(node.getX(), node.getY(), node.getWidth(), node.getHeight());
					oldAnchor.setModelParameter(anchor5.getModelParameter());

					Context newLocation = NodePort.getLocation(oldAnchor);
					EdgeLayout elb = g.getEdgeLayout(curEdge);
					if (!newLocation.equals(elb.getTargetPoint())) {
						elb.setTargetPoint(newLocation);
					}
				}
				iter.next();
			} while (!halted);
		}
	}


	/**
	 * Computes one end point location per port of the original view and
	 * assigns it to all edge ends that share this port.
	 */
	private void placeLabelsAtNodes(LayoutGraph g) {
		boolean halted = GraphElement.halted;
		DataProvider cgr = g.getDataProvider(PortLayoutStage.ORIGINAL_EDGE_KEY);
		if (cgr == null) {
			return;
		}
		if (g.edgeCount() > 0) {
			GraphView sharedView = (GraphView) ((Edge) cgr.get(g.firstEdge())).getGraph();
			// initialize reference helper node
			GraphNode tmp = new GraphNode(PortLayoutStage.getTemplateNode());
			NodePort oldAnchor = tmp.getPort(0);
			// Maps each original port to one shared location and to the edge ends that use it.
			HashMap anchorLookup = new HashMap();
			EdgeCursor iter = g.edges();
			while (iter.ok()) {
				Edge curEdge = iter.edge();
				Edge curNode = (Edge) cgr.get(curEdge);
				NodePort anchor5 = NodePort.getPort(sharedView, curNode, true);
				if (halted) {
					return;
				}
				if (anchor5 != null) {
					PortLocationData nodeData = (PortLocationData) anchorLookup.get(anchor5);
					if (nodeData == null) {
						nodeData = new PortLocationData();
						anchorLookup.put(anchor5, nodeData);
					}
					// Parsed as isEmpty() || (isProvisional() && !isSelfLoop()). The first end
					// seen sets the location, and while the location is provisional a
					// non-self-loop end replaces it.
					if (nodeData.isEmpty() || nodeData.isProvisional() && !curEdge.isSelfLoop()) {
						NodeLayout node = g.getNodeLayout(curEdge.source());
						// align the temporal node with the real node
						tmp.setFrame(node.getX(), node.getY(), node.getWidth(), node.getHeight());
						// The parameter is derived from this end's current laid-out point, so the
						// shared location comes from a single edge end.
						oldAnchor.setModelParameter(anchor5.getModelParameter().getModel().createParameter(tmp, g.getSourcePoint(curEdge)));
						nodeData.setLocation(NodePort.getLocation(oldAnchor));
					}
					nodeData.addSourceEdge(curEdge);
				}
				anchor5 = NodePort.getPort(sharedView, curNode, false);
				if (anchor5 != null) {
					PortLocationData nodeData = (PortLocationData) anchorLookup.get(anchor5);
					if (nodeData == null) {
						nodeData = new PortLocationData();
						anchorLookup.put(anchor5, nodeData);
					}
					if (nodeData.isEmpty() || nodeData.isProvisional() && !curEdge.isSelfLoop()) {
						NodeLayout node = g.getNodeLayout(curEdge.target());
						tmp.setFrame(node.getX(), node.getY(), node.getWidth(), node.getHeight());
						oldAnchor.setModelParameter(anchor5.getModelParameter().getModel().createParameter(tmp, g.getTargetPoint(curEdge)));
						nodeData.setLocation(NodePort.getLocation(oldAnchor));
					}
					nodeData.addTargetEdge(curEdge);
				}
				iter.next();
				if (halted) {
					break;
				}
			}
			
		    // Second pass: the stored location is written to every collected source and target
		    // end.
		    for (Iterator it = anchorLookup.values().iterator(); it.hasNext();) {
		    	PortLocationData data = (PortLocationData) it.next();
		    	labels: while (true) {
		    		for (Iterator eit = data.targetEdges(); eit.hasNext();) {
		    			EdgeLayout label = g.getEdgeLayout((Edge)
		    					eit.next());
		    			// move the target end to the shared location
		    			label.setTargetPoint(data.getLocation());
		    			if (halted) {
		    				break;
		    			}
		    		}
		    		for (Iterator eit = data.sourceEdges(); eit.hasNext();) {
		    			EdgeLayout label = g.getEdgeLayout((Edge)
		    					eit.next());
		    			// move the source end to the shared location
		    			label.setSourcePoint(data.getLocation());
		    			if (halted) {
		    				continue labels;
		    			}
		    		}
		    		break;
		    	}
		    }
		}
	}
	
}
