/*
 * Holds a named set of tool handlers as plain fields, one field per handler type. Each handler
 * stays null until assigned, and only the name is fixed when the context is built.
 */
package app.graph.view;

/**
 * A named set of handlers, at most one per handler type.
 */
class ToolContext {
	final String name;
	EditHandler editHandler;
	NodeSelector nodeSelector;
	ResizeHandler resizeHandler;
	MoveHandler moveHandler;
	LabelHandler labelHandler;
	PathCalculator pathCalculator;
	StyleHandler styleHandler;
	RouteHandler routeHandler;
	HintHandler hintHandler;
	PortHandler portHandler;
	BendHandler bendHandler;
	PathPainter pathPainter;
	ModeHandler modeHandler;
	ClickHandler clickHandler;
	ScrollHandler scrollHandler;
	EdgeHandler edgeHandler;

	ToolContext(String name) {
		this.name = name;
	}
}
