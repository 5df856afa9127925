/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.util;

/**
 * Database error
 */
public class MatrixException extends Exception {
	public MatrixException(String iMessage) {
		super(iMessage);
	}
}
