/*
 * Checks two demo services. The calendar starts at its fixed fixture date and then reports any
 * date it is turned to. The email service shows each argument as a labelled line in a warning
 * message.
 */
package com.quavelio.jobserv;

import com.quavelio.jobserv.dom.domainservices.CalendarService;
import com.quavelio.jobserv.dom.domainservices.EmailService;
import com.quavelio.jobserv.demo.domainservices.CalendarServiceDemo;

import org.junit.Test;
import org.nakedobjects.runtime.context.NakedObjectsContext;

import static org.junit.Assert.assertEquals;

public class CalendarAndEmailTest extends SystemTestAbstract {

    @Test
    public void todayFollowsTheDateTurnedTo() {
        final CalendarServiceDemo calendar = view((CalendarServiceDemo) service(CalendarService.class));
        assertEquals("2008-07-09", calendar.today().toString());
        calendar.turnTo(2009, 1, 15);
        assertEquals("2009-01-15", calendar.today().toString());
    }

    @Test
    public void theEmailDemoShowsEachArgumentUnderItsName() {
        // The expected text starts with a colon and a newline, then has one tab-separated label
        // and value per line, in argument order.
        service(EmailService.class).sendEmail("ann@example.com", "Ann Lee", "lee@example.com", "Hello");
        assertEquals(":\nfrom email:\tann@example.com\nfrom name:\tAnn Lee\nto email:\tlee@example.com\nmessage:\tHello\n",
                NakedObjectsContext.getMessageBroker().getWarnings().get(0));
    }
}
