package app.base;

/**
 * Gives a value for a graph element, or null.
 */
public interface DataProvider {
	/**
	 * Null when the element has no value, so callers must allow for it.
	 */
	Object get(Object element);
}
