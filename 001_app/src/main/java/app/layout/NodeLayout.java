package app.layout;

/**
 * Position and size of a node; the location is the upper left corner.
 */
public interface NodeLayout {
	double getX();

	double getY();

	double getWidth();

	double getHeight();

	/**
	 * Sets the upper left corner.
	 */
	void setLocation(double x, double y);
}
