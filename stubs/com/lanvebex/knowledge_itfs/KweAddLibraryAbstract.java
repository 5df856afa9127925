/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package com.lanvebex.knowledge_itfs;

/**
 * Library that the platform loads
 */
public abstract class KweAddLibraryAbstract {
	protected abstract void addInternal(Object iHandler);

	/**
	 * Called by the platform when it loads the library
	 */
	public void add(Object iHandler) {
		addInternal(iHandler);
	}
}
