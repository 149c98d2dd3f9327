package Z.t;

import Z.model.ModelPart;

/**
 * A model part shown in a view, whose selection can be followed.
 */
public interface GraphView extends ModelPart {
	/**
	 * These are kept apart from the ChangeSink listeners that hear of model changes.
	 */
	void addSelectionListener(GraphSelectionListener listener);

	void removeSelectionListener(GraphSelectionListener listener);
}
