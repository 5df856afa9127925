/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.db;

import java.util.ArrayList;

/**
 * Result of a query
 */
public class BusinessObjectList extends ArrayList<BusinessObject> {
	public BusinessObject getElement(int iIndex) {
		return get(iIndex);
	}
}
