package com.lanvebex.XPG;

/**
 * Class for Knowledge implementation declaration
 * @see XPGKnowledgeImplementation
 */
public class XPGKnowledgeDeclaration {



/* Knowledge Function declaration table for SendToXPDM */

public static Object[][] EKL_FUNCTIONS = { {
	XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
	 "SendToXPDM",
	 new Object [][]{	 	
		 {"iObject", "In","PLMCoreReference"},
		 {"iTargetSite","In","String"},
		 {"iQueueName","In","String"}	 },
		 "Integer"},


	{
		XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
		 "SendToXPDM",
		 new Object [][]{	 	
			 {"iObject", "In","PLMCoreReference"},
			 {"iTargetSite","In","String"},
			 {"iQueueName","In","String"},
			{"iCustomParameters","In","List"}},
			 "Integer"},
	{
	XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
	 "SendToXPDM",
	 new Object [][]{	 	
		 {"iObject", "In","PLMCoreRepReference"},
		 {"iTargetSite","In","String"},
		 {"iQueueName","In","String"},
		{"iCustomParameters","In","List"}},
		 "Integer"},
		{
		XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
		 "SendToXPDM",
		 new Object [][]{	 	
			 {"iObject", "In","PLMCoreRepReference"},
			 {"iTargetSite","In","String"},
			 {"iQueueName","In","String"}	 },
			 "Integer"},
	{
	    XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
		 "SendToXPDM",
		 new Object [][]{	 	
			 {"iObject", "In","VPMInstance"},
			 {"iTargetSite","In","String"},
			 {"iQueueName","In","String"},
			{"iCustomParameters","In","List"}},
			 "Integer"},
	{
		XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
		 "SendToXPDM",
		 new Object [][]{	 	
			 {"iObject", "In","VPMInstance"},
			 {"iTargetSite","In","String"},
			 {"iQueueName","In","String"}	 },
			 "Integer"},

	{
		XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
		 "SendToXPDM",
		 new Object [][]{	 	
			 {"iObject", "In","VPMRepInstance"},
			 {"iTargetSite","In","String"},
			 {"iQueueName","In","String"},
			{"iCustomParameters","In","List"}},
			 "Integer"},
			 {
			 	XPGKnowledgeImplementation.SendToXPDM_impl.class.getName(),
			 	 "SendToXPDM",
			 	 new Object [][]{	 	
			 		 {"iObject", "In","VPMRepInstance"},
			 		 {"iTargetSite","In","String"},
			 		 {"iQueueName","In","String"}	 },
			 		 "Integer"}
    	
   };
}
