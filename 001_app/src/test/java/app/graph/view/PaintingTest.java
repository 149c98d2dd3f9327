/*
 * Paints views and node painters into 100 by 100 ARGB images and checks single pixels, and tests
 * zoom limits and zoom actions. alpha reads the top byte of a pixel's ARGB value; paint draws one
 * node, setting the detail hint only when one is given.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.Action;

import org.junit.jupiter.api.Test;

import app.graph.base.Node;
import app.graph.view.hierarchy.HierarchyManager;

class PaintingTest {
	private static int alpha(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) >>> 24;
	}

	private static BufferedImage paint(ShadowAwareNode node, Object detail) {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		if (detail != null) {
			g.setRenderingHint(ViewHints.DETAIL_KEY, detail);
		}
		node.paint(g);
		g.dispose();
		return image;
	}

	@Test
	void paintsABlurredShadowBehindTheNode() {
		ConfigurationRegistry registry = ShadowAwareNode.getFactory();
		Map parts = registry.createMap();
		parts.put(NodePainter.class, new ShadowNodePainter(new FramePainter(Color.red, Color.red)));
		registry.defineConfig("shadowed", parts);
		ShadowAwareNode node = new ShadowAwareNode();
		// A config built around a red FramePainter wrapped in a ShadowNodePainter is defined under
		// a name and applied to a fresh node.
		registry.applyConfig(node, "shadowed");
		node.setFrame(20, 20, 40, 40);

		BufferedImage image = paint(node, null);
		assertEquals(0xffff0000, image.getRGB(30, 30));
		// Inside the frame the pixel is opaque red; at 62,62, just past the frame's far corner at
		// 60,60, the shadow leaves some alpha but no red, while 5,5 stays transparent.
		assertTrue(alpha(image, 62, 62) > 0);
		assertEquals(0, image.getRGB(62, 62) & 0xff0000);
		assertEquals(0, alpha(image, 5, 5));

		// Sloppy painting and a node that opts out get no shadow.
		assertEquals(0, alpha(paint(node, ViewHints.DETAIL_LOW), 62, 62));
		node.setProperty(ShadowNodePainter.SHADOW_PAINTING_KEY, Boolean.FALSE);
		assertEquals(0, alpha(paint(node, null), 62, 62));
		// The config is removed so its name does not stay in the registry
		// ShadowAwareNode.getFactory returns.
		registry.removeConfig("shadowed");
	}

	@Test
	void paintsTheEdgesAndTheContentOfAnExpandedGroup() {
		GraphView view = new GraphView();
		HierarchyManager hierarchy = new HierarchyManager(view);
		CanvasView canvas = new CanvasView(view);
		canvas.setSize(100, 100);
		Node a = view.createNode();
		Node b = view.createNode();
		view.getRealizer(a).setFrame(10, 10, 20, 20);
		view.getRealizer(b).setFrame(60, 10, 20, 20);
		view.createEdge(a, b);
		view.setSelected(a, true);
		view.setSelected(b, true);
		new GroupAction().actionPerformed(new ActionEvent(canvas, ActionEvent.ACTION_PERFORMED, "group"));

		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		canvas.paint(g);
		g.dispose();
		// The centres lie at 20,20 and 70,20, so 45,20 falls on the edge between them and is
		// black; 45,30 off that line is white.
		assertEquals(0xff000000, image.getRGB(45, 20));
		assertEquals(0xff000000, image.getRGB(54, 18));
		assertEquals(0xff000000, image.getRGB(10, 15));
		assertEquals(0xffffffff, image.getRGB(45, 30));

		hierarchy.collapse(hierarchy.getParentNode(a));
		image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
		canvas.paint(g);
		g.dispose();
		// After the group collapses, nothing is painted at 45,20.
		assertEquals(0xffffffff, image.getRGB(45, 20));
	}

	@Test
	void zoomsInAndOutWithinTheLimits() {
		CanvasView canvas = new CanvasView(new GraphView());
		ZoomControl control = new ZoomControl(canvas, 0.5, 2.0);
		Action in = control.getZoomInAction();
		Action out = control.getZoomOutAction();
		assertEquals("Zoom In", in.getValue(Action.SHORT_DESCRIPTION));

		in.actionPerformed(null);
		// One zoom in gives 1.25; five more presses would pass 2.0, so the zoom is held at the
		// upper limit, and ten zoom outs stop at 0.5.
		assertEquals(1.25, canvas.getZoom(), 1e-9);
		for (int i = 0; i < 5; i++) {
			in.actionPerformed(null);
		}
		assertEquals(2.0, canvas.getZoom(), 1e-9);
		for (int i = 0; i < 10; i++) {
			out.actionPerformed(null);
		}
		assertEquals(0.5, canvas.getZoom(), 1e-9);
	}

	@Test
	void aZoomFactorMustBePositiveAndOneZoomsOut() {
		ZoomControl control = new ZoomControl(new CanvasView(new GraphView()), 0.5, 2.0);
		// A factor of 0 is rejected, and a factor of exactly 1 is labelled as zooming out.
		assertThrows(IllegalArgumentException.class, () -> new ZoomAction(control, 0, null));
		assertEquals("Zoom Out", new ZoomAction(control, 1, null).getValue(Action.SHORT_DESCRIPTION));
	}
}
