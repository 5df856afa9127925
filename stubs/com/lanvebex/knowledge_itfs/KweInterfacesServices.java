/* Stand-in for the 3DEXPERIENCE platform, which loads this library: not part of this project. */
package com.lanvebex.knowledge_itfs;

/**
 * Access to the platform's knowledge dictionary
 */
public class KweInterfacesServices {
	private static IKweDictionary dictionary;

	public static IKweDictionary getKweDictionary() {
		return dictionary;
	}

	public static void setKweDictionary(IKweDictionary iDictionary) {
		dictionary = iDictionary;
	}
}
