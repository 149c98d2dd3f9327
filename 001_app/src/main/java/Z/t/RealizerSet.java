package Z.t;

import java.util.HashMap;
import java.util.Map;

/**
 * Painter parts kept under their type.
 */
public class RealizerSet {
	private final Map parts = new HashMap();

	/**
	 * A new map of the parts, ready to be added to and given to the configuration registry.
	 */
	public Map toMap() {
		return new HashMap(parts);
	}
}
