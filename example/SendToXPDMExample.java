/*
 * Loads the library through a dictionary callback that collects the types it declares, then runs
 * SendToXPDM three ways: with a part, with only a custom event name, and with an empty target
 * site. The dictionary must be set before add runs, since call finds the function only among the
 * collected types.
 */
import com.lanvebex.EKLEngine.services.lib.IPDKOpeningFunction;
import com.lanvebex.XPG.KnowledgeServerCustoMapping;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import matrix.db.Context;

/**
 * Does the platform's part: loads the library, then runs SendToXPDM as the knowledge engine does
 */
public class SendToXPDMExample {

	/**
	 * Types that the loaded library added to the knowledge dictionary
	 */
	private static final List<Class> types = new ArrayList<>();

	public static void main(String[] iArgs) throws Exception {
		// types is filled only by this callback; without it call throws IllegalStateException.
		KweInterfacesServices.setKweDictionary((iHandler, iTypes) -> types.addAll(Arrays.asList(iTypes)));
		new KnowledgeServerCustoMapping.KweKnowledgeServerCustoMapping().add(null);

		Context aContext = new Context();
		aContext.parentTypes.put("MyPart", "VPMReference");
		// Uses the same default folder as sendEvent, which returns false when the queue folder is
		// missing.
		new File(System.getProperty("XPG.QueueDirectory", "XPGQueues"), "XPGQueue").mkdirs();
		Hashtable<String, Object> aAttributes = new Hashtable<>();
		aAttributes.put("PLM_ExternalID", "prd-00042");
		PLMxEntityDef aPart = new PLMxEntityDef("MyPackage/MyPart", "<PLMId>M1-00042</PLMId>", aAttributes);

		System.out.println("Part sent to SiteB: " + call(aContext, aPart, "SiteB", "XPGQueue"));
		System.out.println("Custom event Ping: " + call(aContext, null, "SiteB", "XPGQueue", new Object[]{"CustomEventName", "Ping"}));
		System.out.println("Empty target site: " + call(aContext, aPart, "", "XPGQueue"));
	}

	/**
	 * Runs the declared SendToXPDM that has as many parameters as the call has arguments
	 */
	private static Object call(Context iContext, Object... iArguments) throws Exception {
		for (Class aType : types) {
			// Each row holds the implementation class name, the function name and the parameter
			// declarations, whose count picks the overload to run.
			for (Object[] aRow : (Object[][]) aType.getField("EKL_FUNCTIONS").get(null)) {
				if ("SendToXPDM".equals(aRow[1]) && ((Object[][]) aRow[2]).length == iArguments.length) {
					IPDKOpeningFunction aFunction = (IPDKOpeningFunction) Class.forName((String) aRow[0]).getDeclaredConstructor().newInstance();
					return aFunction.execute(iContext, iArguments);
				}
			}
		}
		// Reached when no row matches, e.g. a call with two arguments.
		throw new IllegalStateException("No SendToXPDM with " + iArguments.length + " parameters");
	}
}
