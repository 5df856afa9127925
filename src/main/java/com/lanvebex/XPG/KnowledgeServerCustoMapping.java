/*
 * Registers XPGKnowledgeDeclaration, the table of SendToXPDM signatures, with the knowledge
 * dictionary when the library is added. The nested class's addInternal gets the shared dictionary,
 * passes the caller's handler and that single class to addTypesToBuild, and turns any failure into
 * an unchecked exception.
 */
package com.lanvebex.XPG;

import com.lanvebex.knowledge_itfs.IKweDictionary;
import com.lanvebex.knowledge_itfs.KweAddLibraryAbstract;
import com.lanvebex.knowledge_itfs.KweInterfacesServices;
import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;

import org.slf4j.Logger;

/**
* Class defined to hold the add library call
* 
*/

public abstract class KnowledgeServerCustoMapping {
  
  /**
 * KweKnowledgeServerCustoMapping class definition
 */
public static class KweKnowledgeServerCustoMapping 
    extends KweAddLibraryAbstract
  {
    private static Logger logger = LoggerUtil.getAdaptorInfraServerLogger( KnowledgeServerCustoMapping.class );
	    protected void addInternal(Object iHandler)
      {
		  IKweDictionary lDictionary = KweInterfacesServices.getKweDictionary();
        logger.debug("Loading of XPGKnowledgeServerCustoMapping package");
        try{
        	lDictionary.addTypesToBuild(iHandler,new Class[]{XPGKnowledgeDeclaration.class});
        }catch (Exception e){
        	logger.debug("Problem when loading XPGKnowledgeServerCustoMapping package");
        	// The original exception is kept as the cause, so the failure reaches whoever loads
        	// the library with its origin attached.
        	throw new RuntimeException("XPGKnowledgeImpl is not supported", e);
        }
      }
	}
  }
