/*
 * Checks that loading the library hands exactly XPGKnowledgeDeclaration to the dictionary, that
 * each EKL_FUNCTIONS row names SendToXPDM and its implementation, and that a refusing dictionary
 * surfaces as a RuntimeException.
 */
package com.lanvebex.XPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanvebex.knowledge_itfs.KweInterfacesServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Loading of the library by the platform
 */
public class KnowledgeServerCustoMappingTest {

	@Test
	public void addsTheDeclarationOfSendToXPDM() {
		List<Class> aTypes = new ArrayList<>();
		// The dictionary is static, so each test sets its own before add.
		KweInterfacesServices.setKweDictionary((iHandler, iTypes) -> aTypes.addAll(Arrays.asList(iTypes)));
		new KnowledgeServerCustoMapping.KweKnowledgeServerCustoMapping().add(null);
		assertEquals(Arrays.asList(XPGKnowledgeDeclaration.class), aTypes);
		for (Object[] aRow : XPGKnowledgeDeclaration.EKL_FUNCTIONS) {
			assertEquals(XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(), aRow[0]);
			assertEquals("SendToXPDM", aRow[1]);
		}
	}

	@Test
	public void failsWhenTheDictionaryRefuses() {
		KweInterfacesServices.setKweDictionary((iHandler, iTypes) -> { throw new IllegalStateException("refused"); });
		try {
			new KnowledgeServerCustoMapping.KweKnowledgeServerCustoMapping().add(null);
			fail();
		} catch (RuntimeException e) {
			// Only the message is fixed; the thrown type may be any RuntimeException.
			assertEquals("XPGKnowledgeImpl is not supported", e.getMessage());
		}
	}
}
