/*
 * Declares the person-id counter, and @Hidden keeps it out of the user interface.
 */
package com.quavelio.jobserv.inmemory.service;

import org.nakedobjects.applib.annotation.Hidden;

@Hidden
public interface CommonRepositoryService {

	Integer incrementAndGetNextPersonId();
	
}
