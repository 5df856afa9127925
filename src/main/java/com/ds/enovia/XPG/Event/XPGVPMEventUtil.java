package com.ds.enovia.XPG.Event;

import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import java.util.Properties;

/**
 * XPG events on VPM objects
 */
public class XPGVPMEventUtil {

	/**
	 * Appends a space and the entity's PLM_ExternalID, or the object key when it has none
	 */
	public static void getEventDescription(String iObjectKey, PLMxEntityDef iPlmObject, StringBuilder oDescription) {
		// When PLM_ExternalID is absent, the object key is used instead. For example, P-1 gives "
		// P-1".
		Object aExternalId = iPlmObject.getAttributes().get("PLM_ExternalID");
		oDescription.append(' ').append(aExternalId != null ? aExternalId : iObjectKey);
	}

	/**
	 * Sends the event with the object keys as ObjectKey.0, ObjectKey.1...
	 * @see XPGEventUtil#sendEvent
	 */
	public static boolean sendVPMEvent(String iEventName, String[] iObjectKeys, String iQueueName, String iTargetSite, Properties iCustomParameters, StringBuilder oIdentifier) throws XPGServerException {
		Properties aEvent = new Properties();
		// The object keys are set after the custom parameters, so they override custom ObjectKey.n
		// entries. sendEvent then overrides EventName and TargetSite.
		aEvent.putAll(iCustomParameters);
		// Keys are numbered from 0 in array order; an empty array adds none.
		for (int a = 0; a < iObjectKeys.length; a++) {
			aEvent.setProperty("ObjectKey." + a, iObjectKeys[a]);
		}
		return XPGEventUtil.sendEvent(iEventName, iQueueName, iTargetSite, aEvent, oIdentifier);
	}
}
