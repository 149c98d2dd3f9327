package app.util;

/**
 * A cached value kept with a view state.
 */
public class CacheEntry {
	/**
	 * Public and mutable; callers read and write the value directly.
	 */
	public Object value;
}
