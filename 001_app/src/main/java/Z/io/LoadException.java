package Z.io;

import java.io.IOException;

/**
 * Thrown when stored painter state cannot be read.
 */
public class LoadException extends IOException {
	/**
	 * Being an IOException, it is caught by any handler of IOException.
	 */
	public LoadException() {
	}
}
