/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Business object of the database
 */
public class BusinessObject {
	final String type;
	final String name;
	final String revision;
	public final Map<String, String> attributes = new HashMap<>();

	public BusinessObject(String iType, String iName, String iRevision) {
		type = iType;
		name = iName;
		revision = iRevision;
	}

	public String getAttributeValue(Context iContext, String iName) {
		return attributes.get(iName);
	}
}
