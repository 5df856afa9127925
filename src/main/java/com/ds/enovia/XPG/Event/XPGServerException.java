package com.ds.enovia.XPG.Event;

/**
 * Error of the XPG server when an event is sent
 */
public class XPGServerException extends Exception {

	/**
	 * Always carries a cause; the shown sender passes the IOException of the write.
	 */
	public XPGServerException(String iMessage, Throwable iCause) {
		super(iMessage, iCause);
	}
}
