/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.db;

import matrix.util.MatrixException;

/**
 * Type of the database schema
 */
public class BusinessType {
	private final String name;

	public BusinessType(String iName) {
		name = iName;
	}

	/**
	 * The parent type, null at the top
	 */
	public String getParent(Context iContext) throws MatrixException {
		return iContext.parentTypes.get(name);
	}
}
