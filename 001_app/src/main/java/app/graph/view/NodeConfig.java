package app.graph.view;

import app.ui.tree.NodeLayout;
import app.ui.tree.LayoutStrategy;

/**
 * One named node configuration: the parts a configurable node painter uses. Absent parts are null.
 */
class NodeConfig {
	/**
	 * Only the name is fixed at construction; every part starts null and is set later.
	 */
	final String name;
	NodePainter nodePainter;
	EdgeRealizer edgeRealizer;
	LabelRealizer labelRealizer;
	PortRealizer portRealizer;
	BendRealizer bendRealizer;
	BorderStyle borderStyle;
	FillStyle fillStyle;
	ShapeRealizer shapeRealizer;
	DecorationRealizer decorationRealizer;
	BackgroundRealizer backgroundRealizer;
	ConfiguratorBase configurator;
	NodeLayout nodeLayout;
	LayoutStrategy layout;
	SizeHandler sizeHandler;
	RealizerListener listener;
	Painter painter;
	ValidatorRealizer validatorRealizer;
	ConnectorFactory connectorFactory;

	NodeConfig(String name) {
		this.name = name;
	}
}
