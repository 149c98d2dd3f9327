/*
 * Keeps a name-keyed table of node configurations and applies them to ShadowAwareNode realizers.
 * Each configuration is assembled from a map whose keys are the part classes. Callers fill a map
 * from createMap, register it with defineConfig, then apply it by name with applyConfig, which
 * reassigns the realizer's config and runs realize. lookup reads single parts back by class, and
 * installConfig builds an unregistered config straight into one realizer. Realizers keep their own
 * reference to a config, so later redefinitions or removals in the registry do not change
 * realizers already configured.
 */
package app.graph.view;

import app.ui.tree.NodeLayout;
import app.ui.tree.LayoutStrategy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigurationRegistry {
	
	/**
	 * Named DEFAULT but never put in configs, so it is absent from getConfigNames and cannot be
	 * found by lookup or getConfig.
	 */
	private final NodeConfig defaultConfig;
	Map configs;
	Set configNames;
	
	ConfigurationRegistry() {
		defaultConfig = new NodeConfig("DEFAULT");
		
		configs = new HashMap();
		// A live read-only view: names added by defineConfig or dropped by removeConfig show up in
		// it without rebuilding, while callers cannot alter the map through it.
		configNames = Collections.unmodifiableSet(configs.keySet());
	}
	
	/*
	 * Creates an empty map for composing a configuration
	 */
	public Map createMap() {
		return new HashMap();
	}

	/*
	 * Registers a configuration under the given name
	 */
	public void defineConfig(String name , Map configMap) {
		final NodeConfig buildConfig = buildConfig (name, configMap);
		// Replaces any config already stored under the same name; realizers holding the old object
		// keep it until applyConfig is called again.
		configs.put(name, buildConfig);
	}
	/*
	 * Uses the 'typeKey' class to address the corresponding field of the
	 * named configuration object; returns null for unknown names or keys
	 */
	public Object lookup(String configName, Class typeKey) {
		final NodeConfig config = (NodeConfig) configs.get(configName);
		if (config == null)
			return null;
		else if (typeKey == NodePainter.class)
			return config.nodePainter;
		else if (typeKey == EdgeRealizer.class)
			return config.edgeRealizer;
		else if (typeKey == LabelRealizer.class)
			return config.labelRealizer;
		else if (typeKey == PortRealizer.class)
			return config.portRealizer;
		else if (typeKey == BendRealizer.class)
			return config.bendRealizer;
		else if (typeKey == BorderStyle.class)
			return config.borderStyle;
		else if (typeKey == FillStyle.class)
			return config.fillStyle;
		else if (typeKey == ShapeRealizer.class)
			return config.shapeRealizer;
		else if (typeKey == DecorationRealizer.class)
			return config.decorationRealizer;
		else if (typeKey == BackgroundRealizer.class)
			return config.backgroundRealizer;
		else if (typeKey == ConfiguratorBase.class)
			return config.configurator;
		else if (typeKey == NodeLayout.class)
			return config.nodeLayout;
		else if (typeKey == SizeHandler.class)
			return config.sizeHandler;
		else if (typeKey == RealizerListener.class)
			return config.listener;
		else if (typeKey == Painter.class)
			return config.painter;
		else if (typeKey == ValidatorRealizer.class)
			return config.validatorRealizer;
		else if (typeKey == ConnectorFactory.class)
			return config.connectorFactory;
		// Reached for a typeKey matching none of the listed part classes; the match is by exact
		// class identity, so a subclass of a key class does not match.
		return null;
	}
	
	NodeConfig getDefaultConfig() {
		return defaultConfig;
	}
	NodeConfig getConfig(String configName) {
		final NodeConfig config = (NodeConfig) configs.get(configName);
		if (config == null)
			throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: " +
							"\"" + configName + "\"");
		return config;
	}
	/*
	 * Installs the named config in a realizer and re-realizes it if the config changed
	 */
	public void applyConfig(ShadowAwareNode nodeRealizer, String name) {
		final NodeConfig newConfig = getConfig(name);
		// Reference comparison: reapplying the same name skips realize, but after defineConfig
		// redefines that name the new object differs and realize runs.
		if (nodeRealizer.config != newConfig) {
			nodeRealizer.config = newConfig;
			realize(nodeRealizer);
		}
	}
	
	public Set getConfigNames() {
		return configNames;
	}
	
	public void removeConfig(String name) {
		configs.remove(name);
	}
	
	// core realize action: lets the listener realize the node,
	// then invalidates its size and layout
	static void realize(ShadowAwareNode nodeRealizer) {
		final NodeConfig config = nodeRealizer.config;
	    RealizerListener listener = config.listener;
	    if (listener != null) { // default pseudoconfig object does not define realizers 
	    	listener.realize(nodeRealizer);
	    }
	    // Invalidation happens even without a listener, so size and layout are recomputed on every
	    // realize.
	    nodeRealizer.invalidateSize();
	    nodeRealizer.invalidateLayout();
	}
	
	// builds a config from the map and installs it in the realizer
    static void installConfig(ShadowAwareNode nodeRealizer, String name, Map map) {
        // The built config is not added to configs, so its name is neither listed nor reachable by
        // getConfig; realize always runs here, unlike in applyConfig.
        nodeRealizer.config = buildConfig (name, map);
        realize(nodeRealizer);
    }
    // composes a config object from a map keyed by the part classes
    private static NodeConfig buildConfig(String name, Map map) {
        final NodeConfig config = new NodeConfig(name);
        // A missing key leaves its field null, and a value of the wrong type throws
        // ClassCastException.
        config.nodePainter = (NodePainter) map.get(NodePainter.class);
        config.edgeRealizer = (EdgeRealizer) map.get(EdgeRealizer.class);
        config.labelRealizer = (LabelRealizer) map.get(LabelRealizer.class);
        config.portRealizer = (PortRealizer) map.get(PortRealizer.class);
        config.bendRealizer = (BendRealizer) map.get(BendRealizer.class);
        config.borderStyle = (BorderStyle) map.get(BorderStyle.class);
        config.fillStyle = (FillStyle) map.get(FillStyle.class);
        config.shapeRealizer = (ShapeRealizer) map.get(ShapeRealizer.class);
        config.decorationRealizer = (DecorationRealizer) map.get(DecorationRealizer.class);
        config.backgroundRealizer = (BackgroundRealizer) map.get(BackgroundRealizer.class);
        config.configurator = (ConfiguratorBase) map.get(ConfiguratorBase.class);
        config.nodeLayout = (NodeLayout) map.get(NodeLayout.class);
        config.layout = (LayoutStrategy) map.get(LayoutStrategy.class);
        config.sizeHandler = (SizeHandler) map.get(SizeHandler.class);
        config.listener = (RealizerListener) map.get(RealizerListener.class);
        config.painter = (Painter) map.get(Painter.class);
        config.validatorRealizer = (ValidatorRealizer) map.get(ValidatorRealizer.class);
        config.connectorFactory = (ConnectorFactory) map.get(ConnectorFactory.class);
        return config;
    }
}
