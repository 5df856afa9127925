/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package com.lanvebex.vplm.modeler.entity;

import java.util.Hashtable;

/**
 * PLM entity given to an EKL function
 */
public class PLMxEntityDef {
	private final String plmType;
	private final String plmIdentifier;
	private final Hashtable<String, Object> attributes;

	public PLMxEntityDef(String iPlmType, String iPlmIdentifier, Hashtable<String, Object> iAttributes) {
		plmType = iPlmType;
		plmIdentifier = iPlmIdentifier;
		attributes = iAttributes;
	}

	public String getPLMType() {
		return plmType;
	}

	public String getPLMIdentifier() {
		return plmIdentifier;
	}

	public Hashtable<String, Object> getAttributes() {
		return attributes;
	}
}
