package app.graph.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

import app.geom.Context;
import app.graph.base.EdgeCursor;
import app.graph.base.NodeCursor;
import app.graph.view.hierarchy.HierarchyManager;

/**
 * The component that shows a view at a zoom; it is the context of the actions it starts. A wheel
 * turn zooms in or out by 1.25 per notch.
 */
public class CanvasView extends JComponent implements ActionContext, MouseWheelListener {
	private final GraphView graph;
	private double zoom = 1.0;
	private final Point2D.Double mousePoint = new Point2D.Double();
	private final ArrowPainter arrow = new ArrowPainter();

	public CanvasView(GraphView graph) {
		this.graph = graph;
		graph.addCanvas(this);
		addMouseWheelListener(new MouseWheelForwarder(this));
		addMouseMotionListener(new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				// Stored divided by the zoom, in the coordinates the graph is painted in.
				mousePoint.setLocation(e.getX() / zoom, e.getY() / zoom);
			}
		});
	}

	public GraphView getGraph() {
		return graph;
	}

	public GraphView getView() {
		return graph;
	}

	public Point2D getMousePoint() {
		return mousePoint;
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public void updateView() {
		repaint();
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// A notch away from the user gives a negative rotation and zooms in. For example, two
		// notches from 1.0 give 1.5625.
		setZoom(zoom * Math.pow(1.25, -e.getWheelRotation()));
		updateView();
	}

	protected void paintComponent(Graphics g) {
		// A copy, so the scale does not stay on the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(zoom, zoom);
		paintGraph(g2, graph);
		g2.dispose();
	}

	// The edges, each from its source point to its target point with an arrow where it meets the
	// target node's border, then the nodes, each expanded group with the graph inside it on top.
	private void paintGraph(Graphics2D g, GraphView view) {
		for (EdgeCursor c = view.edges(); c.isValid(); c.next()) {
			Context s = view.getSourcePoint(c.edge());
			Context t = view.getTargetPoint(c.edge());
			g.setColor(Color.black);
			g.draw(new Line2D.Double(s.x, s.y, t.x, t.y));
			// A copy, so the tip's translation and rotation do not carry over to the next edge.
			Graphics2D tip = (Graphics2D) g.create();
			GraphElement r = view.getRealizer(c.edge().target());
			// u is how far along the edge, from 0 to 1, the line enters the target node's box.
			double dx = t.x - s.x, dy = t.y - s.y, u = 0;
			if (dx != 0) {
				// The later of the two side crossings is where the line enters the box. For
				// example, source (0, 0), target (100, 0) and a node with x 80 and width 40 give u
				// 0.8, putting the tip at (80, 0).
				u = Math.max(u, (r.getX() + (dx > 0 ? 0 : r.getWidth()) - s.x) / dx);
			}
			if (dy != 0) {
				u = Math.max(u, (r.getY() + (dy > 0 ? 0 : r.getHeight()) - s.y) / dy);
			}
			// The tip never goes past the target point, and u starting at 0 keeps it from going
			// before the source.
			u = Math.min(u, 1);
			tip.translate(s.x + u * dx, s.y + u * dy);
			tip.rotate(Math.atan2(t.y - s.y, t.x - s.x));
			arrow.paint(tip);
			tip.dispose();
		}
		HierarchyManager hierarchy = view.getHierarchyManager();
		for (NodeCursor c = view.nodes(); c.isValid(); c.next()) {
			view.getRealizer(c.node()).paint(g);
			// Inner graphs are painted after their group node, so they show on top of it.
			if (hierarchy != null && hierarchy.isExpandedGroup(c.node())
					&& hierarchy.getInnerGraph(c.node()) instanceof GraphView) {
				paintGraph(g, (GraphView) hierarchy.getInnerGraph(c.node()));
			}
		}
	}
}
