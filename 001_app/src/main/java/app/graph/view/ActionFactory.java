package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Names the view actions and finds the context an action event is meant for. An event from a
 * component that is an action context (a canvas) goes to that context.
 */
public class ActionFactory {
	public static final String SELECT_LABEL = "Select All";
	public static final String GROUP = "Group";
	public static final String SELECT_NODES = "Collapse Groups";
	public static final String SELECT_GROUPS = "Expand Groups";

	private final ActionContext context;
	private final Action[] actions;

	public ActionFactory(ActionContext context) {
		this.context = context;
		// The order here fixes the codes that perform() takes.
		this.actions = new Action[] { new SelectAction(context), new GroupAction(context),
				new NodeSelectionAction(context), new GroupSelectionAction(context) };
	}

	/**
	 * Runs the action with the given code: 0 select all, 1 group, 2 collapse, 3 expand.
	 */
	public void perform(byte code, ActionContext target) {
		// A code outside 0 to 3, negative bytes included, throws ArrayIndexOutOfBoundsException.
		// The event's source is the target, or this factory's context when no target is given, and
		// its command is the action's name.
		actions[code].actionPerformed(new ActionEvent(target != null ? target : context, ActionEvent.ACTION_PERFORMED,
				(String) actions[code].getValue(Action.NAME)));
	}

	public ActionContext resolveContext(ActionEvent event) {
		return resolveContext(event, context);
	}

	public static ActionContext resolveContext(ActionEvent event, ActionContext fallback) {
		// A null event, or a source that is not a context, falls back.
		Object source = event == null ? null : event.getSource();
		return source instanceof ActionContext ? (ActionContext) source : fallback;
	}

	public static ActionContext contextOf(ActionEvent event, ActionContext fallback) {
		return resolveContext(event, fallback);
	}
}
