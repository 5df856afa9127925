package com.ds.enovia.XPG.AdaptorInfra.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loggers of the XPG adaptor infrastructure
 */
public class LoggerUtil {

	/**
	 * Logger of the server side of the adaptor infrastructure
	 * @param iClass the class that logs
	 * @return the slf4j logger of that class
	 */
	public static Logger getAdaptorInfraServerLogger(Class<?> iClass) {
		// Each class gets its own logger, named after that class.
		return LoggerFactory.getLogger(iClass);
	}
}
