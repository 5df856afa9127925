/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package com.lanvebex.EKLEngine.services.lib;

import matrix.db.Context;

/**
 * EKL function that the knowledge engine runs
 */
public abstract class IPDKOpeningFunction {
	protected abstract Object executeInternal(Context iContext, Object[] parameters);

	/**
	 * Called by the engine for a call of the function
	 */
	public Object execute(Context iContext, Object[] iParameters) {
		return executeInternal(iContext, iParameters);
	}
}
