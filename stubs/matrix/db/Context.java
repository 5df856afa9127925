/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package matrix.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session's database, in memory
 */
public class Context {
	public final List<BusinessObject> businessObjects = new ArrayList<>();
	/** Type name to parent type name */
	public final Map<String, String> parentTypes = new HashMap<>();
}
