/*
 * Email service for demos that sends nothing: it shows the sender, recipient and message to the
 * user as a warning through warnUser.
 */
package com.quavelio.jobserv.demo.domainservices;

import com.quavelio.jobserv.dom.domainservices.EmailService;

import org.nakedobjects.applib.AbstractService;

public class EmailServiceDemo extends AbstractService implements EmailService {
	
	public void sendEmail(String fromEmail, String fromName, String toEmail, String message) { 
		warnUser(String.format(":\nfrom email:\t%s\nfrom name:\t%s\nto email:\t%s\nmessage:\t%s\n", fromEmail, fromName, toEmail, message));
    }
}
