/*
 * Declares a single lookup of the current date, named Calendar.
 */
package com.quavelio.jobserv.dom.domainservices;

import com.domainlanguage.time.CalendarDate;

import org.nakedobjects.applib.annotation.Named;

@Named("Calendar")
public interface CalendarService {

	CalendarDate today();

}
