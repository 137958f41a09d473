package com.quavelio.jobserv.dom.application;

/**
 * An interface used as a source of genuinely unique IDs
 * 
 */

public interface IdRepository {
	/**
	 * Each call returns a new ID, different from any returned before.
	 */
	public Integer incrementAndGetId();
}
