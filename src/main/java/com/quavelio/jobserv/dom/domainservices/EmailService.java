package com.quavelio.jobserv.dom.domainservices;

import org.nakedobjects.applib.annotation.Hidden;

/**
 * Service that integrates with someone else's interface.
 */
@Hidden
public interface EmailService {

	/**
	 * Sends a plain message from the named sender to one recipient address.
	 */
	public void sendEmail(String fromEmail, String fromName, String toEmail, String message);
		
}
