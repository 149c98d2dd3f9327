package Z.t;

import java.util.HashMap;
import java.util.Map;

/**
 * The painter parts a configuration starts from; a box adds all of its own.
 */
public class RealizerSet {
	/**
	 * A new map of the parts, ready to be added to and given to the configuration registry.
	 */
	public Map toMap() {
		// Each call makes a new map, so changes by one caller stay its own.
		return new HashMap();
	}
}
