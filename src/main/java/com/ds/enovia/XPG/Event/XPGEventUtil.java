package com.ds.enovia.XPG.Event;

import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.UUID;

import matrix.db.BusinessObject;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.util.MatrixException;

import org.slf4j.Logger;

/**
 * XPG events: supported types, their event names, and sending to a queue
 */
public class XPGEventUtil {

	private static Logger logger = LoggerUtil.getAdaptorInfraServerLogger( XPGEventUtil.class );

	/**
	 * Supported types, each with the name of its event (XPGEvents.properties)
	 */
	private static final Properties EVENTS = new Properties();

	static {
		// A missing resource gives a null stream. load then throws NullPointerException, which
		// also ends class initialization.
		try (InputStream aStream = XPGEventUtil.class.getResourceAsStream("/XPGEvents.properties")) {
			EVENTS.load(aStream);
		} catch (IOException e) {
			// After a failed initialization, every later use of this class throws
			// NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * @return true when the type is supported for XPDM exchange
	 */
	public static boolean isObjectTypeSupportedForXpdmExchange(String iType) {
		return EVENTS.containsKey(iType);
	}

	/**
	 * @return the name of the event of a supported type
	 */
	public static String getEventName(String iType) {
		return EVENTS.getProperty(iType);
	}

	/**
	 * @return the type itself or its nearest supported parent, NOTSUPPORTED when none is
	 */
	public static String lookForTopSupportedType(Context iContext, String iType) {
		try {
			// Walks up the parents until one is listed or getParent gives null. For example,
			// MyPart, Part, VPMReference gives VPMReference when only VPMReference is listed.
			for (String aType = iType; aType != null; aType = new BusinessType(aType).getParent(iContext)) {
				if (isObjectTypeSupportedForXpdmExchange(aType)) {
					return aType;
				}
			}
		} catch (MatrixException e) {
			// A failed read is logged and answered as NOTSUPPORTED, not thrown.
			logger.error("Cannot read the parents of type {}", iType, e);
		}
		return "NOTSUPPORTED";
	}

	/**
	 * @return true when the business object's attribute V_isOnceInstantiable is TRUE
	 */
	public static boolean isOnceInstantiable(Context iContext, BusinessObject iObject) throws MatrixException {
		// A null value counts as false.
		return "TRUE".equalsIgnoreCase(iObject.getAttributeValue(iContext, "V_isOnceInstantiable"));
	}

	/**
	 * Writes the event as a file in the queue's folder, under XPG.QueueDirectory
	 * @param oIdentifier receives the event's identifier
	 * @return false when the queue does not exist
	 */
	public static boolean sendEvent(String iEventName, String iQueueName, String iTargetSite, Properties iCustomParameters, StringBuilder oIdentifier) throws XPGServerException {
		File aQueue = new File(System.getProperty("XPG.QueueDirectory", "XPGQueues"), iQueueName);
		// A missing queue answers false and writes nothing.
		if (!aQueue.isDirectory()) {
			logger.error("No queue {} in {}", iQueueName, aQueue.getParent());
			return false;
		}
		Properties aEvent = new Properties();
		aEvent.putAll(iCustomParameters);
		// EventName and TargetSite are set after the custom parameters, so they override custom
		// keys of the same name.
		aEvent.setProperty("EventName", iEventName);
		aEvent.setProperty("TargetSite", iTargetSite);
		// A random name per event keeps concurrent events from overwriting each other's files.
		String aIdentifier = UUID.randomUUID().toString();
		try (OutputStream aStream = new FileOutputStream(new File(aQueue, aIdentifier + ".properties"))) {
			aEvent.store(aStream, null);
		} catch (IOException e) {
			throw new XPGServerException("Cannot write event " + aIdentifier + " in queue " + iQueueName, e);
		}
		// Appended only after the file is written. The caller's builder should start empty to hold
		// just the identifier.
		oIdentifier.append(aIdentifier);
		logger.info("Event {} {} sent to queue {} for site {}", iEventName, aIdentifier, iQueueName, iTargetSite);
		return true;
	}
}
