package Z.t;

import Z.geom.SizeHint;

/**
 * Gives the least and greatest size of a painter.
 */
public interface SizeProvider {
	/**
	 * The painters shown return no provider at all, so callers must check for null first.
	 */
	SizeHint getMinSize();

	SizeHint getMaxSize();
}
