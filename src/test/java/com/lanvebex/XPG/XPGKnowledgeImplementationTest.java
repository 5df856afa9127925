/*
 * Runs SendToXPDM directly against an in-memory context and a temporary queue folder, then reads
 * the written event file back to check its properties, or checks the returned code. Each test
 * points XPG.QueueDirectory at its own folder holding one queue Q, and takeEvent removes each file
 * it reads so the next check sees only the newest event.
 */
package com.lanvebex.XPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import matrix.db.BusinessObject;
import matrix.db.Context;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SendToXPDM as the knowledge engine runs it
 */
public class XPGKnowledgeImplementationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = new Context();
	private File queue;

	@Before
	public void setUp() throws IOException {
		// Must be set before any call, since sendEvent reads the property on each send.
		System.setProperty("XPG.QueueDirectory", folder.getRoot().getPath());
		queue = folder.newFolder("Q");
		context.parentTypes.put("MyPart", "Part");
		// The chain MyPart, Part, VPMReference lets the type lookup climb two levels, which the
		// tests expect to give XPDM_VPMReference.
		context.parentTypes.put("Part", "VPMReference");
	}

	private Object run(Object... iArguments) {
		return new XPGKnowledgeImplementation.SendToXPDM_impl().execute(context, iArguments);
	}

	private static PLMxEntityDef entity(String iType, String... iAttributes) {
		Hashtable<String, Object> aAttributes = new Hashtable<>();
		for (int a = 0; a < iAttributes.length; a += 2) {
			aAttributes.put(iAttributes[a], iAttributes[a + 1]);
		}
		// Attributes come in name, value pairs; the identifier, e.g. <id>Pkg/MyPart</id>, is what
		// the event carries as ObjectKey.0.
		return new PLMxEntityDef(iType, "<id>" + iType + "</id>", aAttributes);
	}

	/**
	 * The one event in the queue, taken out of it
	 */
	private Properties takeEvent() throws IOException {
		File[] aFiles = queue.listFiles();
		// Fails when a call wrote no event or more than one.
		assertEquals(1, aFiles.length);
		Properties aEvent = new Properties();
		try (InputStream aStream = new FileInputStream(aFiles[0])) {
			aEvent.load(aStream);
		}
		aFiles[0].delete();
		return aEvent;
	}

	@Test
	public void sendsTheEventOfTheTopSupportedType() throws IOException {
		PLMxEntityDef aPart = entity("Pkg/MyPart", "PLM_ExternalID", "P-1");
		assertEquals(0, run(aPart, "SiteB", "Q"));
		Properties aEvent = takeEvent();
		assertEquals("XPDM_VPMReference", aEvent.getProperty("EventName"));
		assertEquals("SiteB", aEvent.getProperty("TargetSite"));
		assertEquals("<id>Pkg/MyPart</id>", aEvent.getProperty("ObjectKey.0"));
		assertEquals("Sent from Business Rule on object P-1", aEvent.getProperty("Description"));

		// CustomEventName replaces the event name and is not stored itself; Description overrides
		// the default text; other pairs are copied as they are.
		assertEquals(0, run(aPart, "SiteB", "Q", new Object[]{"CustomEventName", "MyEvent", "Description", "Mine", "Priority", "High"}));
		aEvent = takeEvent();
		assertEquals("MyEvent", aEvent.getProperty("EventName"));
		assertEquals("Mine", aEvent.getProperty("Description"));
		assertEquals("High", aEvent.getProperty("Priority"));
		assertNull(aEvent.getProperty("CustomEventName"));
	}

	@Test
	public void sendsACustomEventWithoutObject() throws IOException {
		assertEquals(0, run(null, "SiteB", "Q", new Object[]{"CustomEventName", "Ping"}));
		Properties aEvent = takeEvent();
		assertEquals("Ping", aEvent.getProperty("EventName"));
		assertEquals("SiteB", aEvent.getProperty("TargetSite"));
	}

	@Test
	public void answersAnErrorCodeAndSendsNothing() {
		PLMxEntityDef aPart = entity("Pkg/MyPart");
		// Codes expected: 1 for no object, an unsupported type or a non-entity, 2 for a null or
		// empty site, 3 for an odd-length custom array, 5 for a null or empty queue, 4 when the
		// queue folder is missing.
		assertEquals(1, run(null, "SiteB", "Q"));
		assertEquals(1, run(entity("Pkg/Other"), "SiteB", "Q"));
		assertEquals(1, run("not an entity", "SiteB", "Q"));
		assertEquals(2, run(aPart, null, "Q"));
		assertEquals(2, run(aPart, "", "Q"));
		assertEquals(3, run(aPart, "SiteB", "Q", new Object[]{"Priority"}));
		assertEquals(5, run(aPart, "SiteB", null));
		assertEquals(5, run(aPart, "SiteB", ""));
		assertEquals(4, run(aPart, "SiteB", "Missing"));
		assertEquals(4, run(null, "SiteB", "Missing", new Object[]{"CustomEventName", "Ping"}));
		assertEquals(0, queue.listFiles().length);
		// The root holds only Q, so no call created a queue folder either.
		assertEquals(1, folder.getRoot().listFiles().length);
		// a queue folder that takes no file
		System.setProperty("XPG.QueueDirectory", "/proc");
		assertEquals(4, run(null, "SiteB", "self", new Object[]{"CustomEventName", "Ping"}));
	}

	@Test
	public void sendsDraftingByItsRepresentation() throws IOException {
		PLMxEntityDef aDrawing = entity("Pkg/Drawing", "V_discipline", "Drafting", "PLM_ExternalID", "D-1", "majorrevision", "A", "minorrevision", "1");
		// Matches by type, name D-1 (the drawing's PLM_ExternalID) and revision A.1 (majorrevision
		// and minorrevision joined by a dot).
		BusinessObject aRep = new BusinessObject("VPMRepReference", "D-1", "A.1");
		context.businessObjects.add(aRep);
		aRep.attributes.put("V_isOnceInstantiable", "FALSE");
		assertEquals(0, run(aDrawing, "SiteB", "Q"));
		assertEquals("XPDM_StandaloneOrShared_Drafting", takeEvent().getProperty("EventName"));
		// Flipping the representation's V_isOnceInstantiable switches the event name.
		aRep.attributes.put("V_isOnceInstantiable", "TRUE");
		assertEquals(0, run(aDrawing, "SiteB", "Q"));
		assertEquals("XPDM_Drafting", takeEvent().getProperty("EventName"));
	}
}
