/*
 * Runs the SendToXPDM knowledge function declared in XPGKnowledgeDeclaration and returns an
 * integer status: 0 sent, 1 missing or unsupported object, 2 bad target site, 3 odd-length custom
 * list, 4 send failed, 5 bad queue name. executeInternal first turns the optional name/value list
 * into event properties, then checks site, queue and object in that order. With no object it sends
 * a plain custom event; otherwise it sends a VPM event keyed on the object's PLM identifier.
 * getObjectTypeStringIdentifier supplies the type key that decides whether the object is supported
 * and, by default, which event name is used.
 */
package com.lanvebex.XPG;

import com.lanvebex.EKLEngine.services.lib.IPDKOpeningFunction;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;
import com.ds.enovia.XPG.Event.XPGEventUtil;
import com.ds.enovia.XPG.Event.XPGServerException;
import com.ds.enovia.XPG.Event.XPGVPMEventUtil;

import java.util.Hashtable;
import java.util.Properties;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.Query;
import matrix.util.MatrixException;

import org.slf4j.Logger;

/**
 * Knowledge function implementation to call XPG event launch
 */
public class XPGKnowledgeImplementation {

	/**
	 * Loggers used for the knowledge implementation
	 */
	private static Logger logger = LoggerUtil.getAdaptorInfraServerLogger( XPGKnowledgeImplementation.class );

	

	/**
	 * Definition of SendToXPDM Knowledge operation
	 */
	public static class SendToXPDM_impl extends IPDKOpeningFunction 
	{
		@Override
		protected Object executeInternal(Context iContext, Object[] parameters) 
		{
			logger.info("SendToXPDM_impl::executeInternal {}",parameters);
			String aEventNameToUse = "";
			boolean aUseDefaultDescription = true;
			//Following parameter will be the custom parameters
			Properties aCustomParameters = new Properties();

			Object inputObject = parameters[0];
			Object targetSiteObject = parameters[1];
			Object queueNameObject = parameters[2];
			Object[] paramList = null;

			// Only the four-argument signatures carry a custom list; three-argument calls leave
			// paramList null, so no custom properties are set and the default description applies.
			if (parameters.length == 4)
			{
				paramList  = (Object []) parameters[3];
			}

			if (paramList != null && paramList.length != 0)
			{
				// An odd-length list is rejected with 3 before site, queue or object are checked;
				// for example {"Description","d","Extra"} has length 3.
				if( (paramList.length)%2 !=0)
				{
					logger.error("Error in iCustomParameters, number of string in List is not pair");
					logger.error("SendToXPDM_impl::executeInternal");
					return 3;
				}
				// The list is read as pairs. For {"CustomEventName","E1","Description","d"}, aCpt
				// is 2: the event name becomes E1, and Description=d is stored, which also
				// suppresses the generated description.
				int aCpt =  paramList.length/2;
				for (int a = 0 ; a <  aCpt ; a++)
				{
					int ind = a*2;
					String name = (String) paramList[ind];
					String value = (String) paramList[ind + 1];
					// CustomEventName is never stored as a property, while every other name is. If
					// a name repeats, the later value wins, both for the event name and through
					// Properties.setProperty.
					if (name.equals("CustomEventName"))
					{
						aEventNameToUse = value;	
						logger.info("Overiding event name with : {} ",aEventNameToUse);
					}
					else
					{
						if(name.equals("Description")) {
							aUseDefaultDescription = false;
						}
						aCustomParameters.setProperty(name, value);
						logger.debug("Adding custom parameter name =  {} value = {} ", name, value);
					}
				}
				
			}

			// A site that is null, not a String, or empty returns 2. Because the site is checked
			// first, a call missing both site and queue gets 2.
			if (targetSiteObject == null) {
				logger.error("Error no target site given 1  "+System.lineSeparator()+"SendToXPDM_impl::executeInternal" );
				return 2;
			}
			String aTargetSiteRequired;
			try 
			{
				aTargetSiteRequired = (String) targetSiteObject;
			} 
			catch (Exception  e) {
				logger.error("Error no target site given 2",e+System.lineSeparator()+"SendToXPDM_impl::executeInternal" );
				return 2;
			}

			if (aTargetSiteRequired.isEmpty()) {
				logger.error("Error no target site given 3");
				logger.error("SendToXPDM_impl::executeInternal");
				return 2;
			}

			// The queue name gets the same three checks as the site, and each failure returns 5.
			if (queueNameObject == null) {
				logger.error("Error no queuename given 1"+System.lineSeparator()+"SendToXPDM_impl::executeInternal");
				return 5;
			}
			String aQueueName;
			try 
			{
				aQueueName = (String) queueNameObject;
			} 
			catch (Exception  e) {
				logger.error("Error no queuename given  2",e+System.lineSeparator()+"SendToXPDM_impl::executeInternal");
				return 5;
			}

			if (aQueueName.isEmpty()) {
				logger.error("Error no queuename given  3"+System.lineSeparator()+"SendToXPDM_impl::executeInternal");
				return 5;
			}


			// A null object is accepted only when CustomEventName supplied an event name to send
			// without an object.
			if (inputObject == null && aEventNameToUse.isEmpty() ) {
				logger.error("Error no input object 1"+System.lineSeparator()+"SendToXPDM_impl::executeInternal");
				return 1;
			}


			// The event is sent with only the caller's properties; no default Description is added
			// on this path. A false result or an XPGServerException both return 4.
			if (inputObject == null) 
			{
				// input object null means that no PLMInstance given as input and have to send immediately the custom event
				boolean aSendStatus;
				StringBuilder aIdentifierEvent = new StringBuilder();
				try {
					aSendStatus = XPGEventUtil.sendEvent(aEventNameToUse,aQueueName,aTargetSiteRequired,aCustomParameters,aIdentifierEvent);
					if (!aSendStatus) {
						logger.error("Error when calling XPGEventUtil.sendEvent 2");
						logger.error("SendToXPDM_impl::executeInternal");
						return 4;
					}
				} catch (XPGServerException e) {
					logger.error("Error when calling XPGEventUtil.sendEvent 2",e);
					return 4;
				}
				
				
			}
			else 
			{
				// an input object is given: it must be a PLM entity
				PLMxEntityDef aPlmObject  = null;
				try {
					// An input that is not a PLMxEntityDef returns 1, the same code as a missing
					// object.
					aPlmObject = (PLMxEntityDef) inputObject; 
				} catch (Exception e) {
					logger.error("Cast to (PLMxEntityDef) failed",e);
					logger.error("SendToXPDM_impl::executeInternal" );
					return 1;
				}
				if (aPlmObject != null ) 
				{
					// An unsupported type key returns 1. Otherwise the event name is derived from
					// that key unless CustomEventName already set one.
					String aTypSymbolicName = getObjectTypeStringIdentifier(iContext,	aPlmObject);
					logger.debug("Get event name checking first if top supported type is really supported ...");
					if (!XPGEventUtil.isObjectTypeSupportedForXpdmExchange(aTypSymbolicName)) {
						logger.error("SendToXPDM_impl::executeInternal" );
						return 1;
					}
					// check if event name is overriden in custom parameters of the knowledge function
					if (aEventNameToUse.isEmpty()) {
						aEventNameToUse = XPGEventUtil.getEventName(aTypSymbolicName);
					}

					String objectKeyAsXML = aPlmObject.getPLMIdentifier();

					if(aUseDefaultDescription) {
						// Get the description title only if no custom description set on event
						StringBuilder descriptionBuilder = new StringBuilder();
						XPGVPMEventUtil.getEventDescription(objectKeyAsXML,aPlmObject,descriptionBuilder);
						// The builder text is appended directly after the fixed prefix, with no
						// separator added here.
						aCustomParameters.setProperty("Description","Sent from Business Rule on object"+descriptionBuilder.toString());
					}
					//now can launch the event
					boolean aSendStatus = false;
					StringBuilder aIdentifierEvent = new StringBuilder();
					try {
						// A thrown XPGServerException leaves aSendStatus false, so it is reported
						// below as 4, like a false return.
						aSendStatus = XPGVPMEventUtil.sendVPMEvent(aEventNameToUse ,new String []{objectKeyAsXML}, aQueueName, aTargetSiteRequired, aCustomParameters, aIdentifierEvent);
					} catch (XPGServerException e) {
					}
					if (!aSendStatus) {
						logger.error("Error when calling XPGEventUtil.sendEvent 1");
						logger.error("SendToXPDM_impl::executeInternal");
						return 4;
					} 
				}
			}
			logger.debug("SendToXPDM_impl event successfully sent");
			logger.debug("SendToXPDM_impl::executeInternal");

			return 0;
		}




		/**
		 * Internal function to do the effective computation of event type to use
		 * @param context the database context
		 * @param iPlmObject the PLM entity to examine
		 * @return the supported type identifier, or the top supported type of the entity's PLM type
		 */
		private String getObjectTypeStringIdentifier(Context context, PLMxEntityDef iPlmObject) {
			logger.debug("SendToXPDM_impl::getObjectTypeStringIdentifier", new Object[]{iPlmObject});
			// This sentinel stays in place whenever the discipline route gives no supported key,
			// which triggers the PLM-type fallback below.
			String aRetour="NOTSUPPORTED";
			Hashtable aAttrTable = iPlmObject.getAttributes();
			// The discipline is only tried when the attribute is a non-empty String.
			if( aAttrTable.containsKey("V_discipline") && aAttrTable.get("V_discipline") instanceof String)
			{
				String aFirstTypeTried = (String)aAttrTable.get("V_discipline");
				if( !"".equals(aFirstTypeTried))
				{
					logger.info("SendToXPDM_impl::getObjectTypeStringIdentifier", aFirstTypeTried);
					// For Drafting, the matching VPMRepReference business object is looked up by
					// external ID and by a revision of the form major.minor.
					if(aFirstTypeTried.equals("Drafting"))
					{
						String aExternalId = null;
						if(aAttrTable.containsKey("PLM_ExternalID"))
						{
							aExternalId = (String)aAttrTable.get("PLM_ExternalID");
						}
						String aVPLMversion = null;
						if( aAttrTable.containsKey("majorrevision"))
						{
							aVPLMversion = (String)aAttrTable.get("majorrevision");
						}
						else if( aAttrTable.containsKey("V_version"))
						{
							aVPLMversion = (String)aAttrTable.get("V_version");
						}
						String aVPLMminorVersion = null;
						if(aAttrTable.containsKey("minorrevision"))
						{
							aVPLMminorVersion = (String) aAttrTable.get("minorrevision");
						}
						
						// With majorrevision "A" and minorrevision "1" this gives "A.1"; a missing
						// part is concatenated as "null", for example "A.null".
						String aVPLMversionStr = aVPLMversion+"."+aVPLMminorVersion;
						String aTypVPMRep = "VPMRepReference";
						Query objectQuery = new Query();
						BusinessObjectList selectObjectsList = null;
						
						try {
							objectQuery.open(context);
							objectQuery.setBusinessObjectType(aTypVPMRep);
							objectQuery.setBusinessObjectName(aExternalId);
							objectQuery.setBusinessObjectRevision(aVPLMversionStr);

							// If a MatrixException occurs, its stack trace is printed and the list
							// stays null, so the key remains "Drafting".
							selectObjectsList = objectQuery.evaluate(context);
							objectQuery.close(context);
						} catch (MatrixException e) {
							e.printStackTrace();
						}
						
						// Only a single exact match is examined. If that object is not
						// once-instantiable, the key becomes StandaloneOrShared_Drafting.
						if(selectObjectsList != null && selectObjectsList.size() == 1) {
							BusinessObject busObj =  selectObjectsList.getElement(0);
							try {
								if (!XPGEventUtil.isOnceInstantiable(context, busObj)) {						
									aFirstTypeTried="StandaloneOrShared_Drafting";
								}
							} catch (MatrixException e) {
								e.printStackTrace();
							}	
						}
					}				


					// The discipline-derived key is used only if it is supported; otherwise
					// aRetour keeps the sentinel.
					if (XPGEventUtil.isObjectTypeSupportedForXpdmExchange(aFirstTypeTried)) {
						aRetour = aFirstTypeTried;
					}
				}	
			} 



			if ("NOTSUPPORTED".compareTo(aRetour)==0) {
				String aPlmType = iPlmObject.getPLMType();
				// Everything up to and including the first "/" of the PLM type is stripped, so
				// "X/VPMReference" becomes "VPMReference". With no slash, indexOf returns -1 and
				// the whole string is used.
				aRetour= XPGEventUtil.lookForTopSupportedType(context,aPlmType.substring(aPlmType.indexOf("/")+1,aPlmType.length()));
			
			}
			logger.debug("SendToXPDM_impl::getObjectTypeStringIdentifier", aRetour);

			return aRetour;
		}
	}
}
