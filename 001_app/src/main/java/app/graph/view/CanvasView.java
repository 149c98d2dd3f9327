package app.graph.view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

import app.graph.base.NodeCursor;

/**
 * The component that shows a view at a zoom; it is the context of the actions it starts. A wheel
 * turn zooms in or out by 1.25 per notch.
 */
public class CanvasView extends JComponent implements ActionContext, MouseWheelListener {
	private final GraphView graph;
	private double zoom = 1.0;
	private final Point2D.Double mousePoint = new Point2D.Double();

	public CanvasView(GraphView graph) {
		this.graph = graph;
		graph.addCanvas(this);
		addMouseWheelListener(this);
		addMouseMotionListener(new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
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
		setZoom(zoom * Math.pow(1.25, -e.getWheelRotation()));
		updateView();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(zoom, zoom);
		for (NodeCursor c = graph.nodes(); c.isValid(); c.next()) {
			graph.getRealizer(c.node()).paint(g2);
		}
		g2.dispose();
	}
}
