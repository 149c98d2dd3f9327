package app.graph.view;

import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

import app.ui.tree.LayoutStrategy;

/**
 * A node painter that takes its parts from a named configuration of the registry, and carries
 * properties such as ShadowNodePainter.SHADOW_PAINTING_KEY.
 */
public class ShadowAwareNode extends GraphElement {
	/**
	 * One registry for every instance; each new painter starts with the registry's default
	 * configuration.
	 */
	private static final ConfigurationRegistry factory = new ConfigurationRegistry();
	NodeConfig config;
	private final Map properties = new HashMap();

	public ShadowAwareNode() {
		config = factory.getDefaultConfig();
	}

	public ShadowAwareNode(GraphElement org) {
		super(org);
		config = factory.getDefaultConfig();
		// A copy of another ShadowAwareNode shares that painter's configuration object. It gets
		// its own property map, whose values are shared with the original.
		if (org instanceof ShadowAwareNode) {
			config = ((ShadowAwareNode) org).config;
			properties.putAll(((ShadowAwareNode) org).properties);
		}
	}

	public static ConfigurationRegistry getFactory() {
		return factory;
	}

	public GraphElement createCopy(GraphElement src) {
		return new ShadowAwareNode(src);
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * The layout strategy of this painter's configuration, null if it has none.
	 */
	protected LayoutStrategy getConfigLayout() {
		return config.layout;
	}

	// Size and layout are worked out when painting; invalidating them asks the views to repaint.
	public void invalidateSize() {
		repaintViews();
	}

	public void invalidateLayout() {
		repaintViews();
	}

	private void repaintViews() {
		// A painter that is not yet in a graph view asks for no repaint.
		GraphView view = getGraph();
		if (view != null) {
			view.updateViews();
		}
	}

	/**
	 * With detailed painting the node painter paints all, otherwise only the content.
	 */
	protected void paintNode(Graphics2D g) {
		// When the configuration has no node painter, nothing is painted.
		if (config.nodePainter != null) {
			if (ViewHints.isDetailedPainting(g)) {
				config.nodePainter.paint(this, g);
			} else {
				config.nodePainter.paintContent(this, g);
			}
		}
	}
}
