/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package com.lanvebex.knowledge_itfs;

/**
 * Knowledge dictionary: the types that libraries add
 */
public interface IKweDictionary {
	void addTypesToBuild(Object iHandler, Class[] iTypes);
}
