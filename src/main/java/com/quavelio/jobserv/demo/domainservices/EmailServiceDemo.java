package com.quavelio.jobserv.demo.domainservices;

import com.quavelio.jobserv.dom.domainservices.EmailService;

import org.nakedobjects.applib.AbstractService;

/**
 * Demo implementation that shows the message to the user instead of sending anything.
 */
public class EmailServiceDemo extends AbstractService implements EmailService {
	
	public void sendEmail(String from, String to, String subject, String body) { 
		// Each field goes on its own tab-separated line; null values print as "null".
		warnUser(String.format(":\nfrom:\t%s\nto:\t%s\nsubject:\t%s\nbody:\t%s\n", from, to, subject, body));
    }
}
