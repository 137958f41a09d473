/*
 * Hands out ascending integer ids from one in-memory counter, serving both as the person-id
 * service and as the general IdRepository.
 */
package com.quavelio.jobserv.inmemory.service;

import com.quavelio.jobserv.dom.application.IdRepository;

import java.util.concurrent.atomic.AtomicInteger;

import org.nakedobjects.applib.AbstractService;

public class CommonRepositoryInMemory extends AbstractService implements CommonRepositoryService, IdRepository {

	private AtomicInteger idCounter4Person = new AtomicInteger();	

	public Integer incrementAndGetNextPersonId() {
		// The counter starts at zero, so the first id is 1. incrementAndGet is atomic, so
		// concurrent callers never get the same id.
		return new Integer(idCounter4Person.incrementAndGet());
	}	

	/**
	 * The same counter, so persons, agreements and deliveries never share an id.
	 */
	public Integer incrementAndGetId() {
		return incrementAndGetNextPersonId();
	}
}
