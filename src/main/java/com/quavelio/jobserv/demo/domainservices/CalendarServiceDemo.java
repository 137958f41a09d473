/*
 * Demo calendar service whose dates come from the framework's adjustable fixture clock rather than
 * the system time. The static block installs that clock first, today() and the turnTo defaults
 * read it, and turnTo moves it to a chosen date that later calls to today() then report.
 */
package com.quavelio.jobserv.demo.domainservices;

import com.quavelio.jobserv.dom.domainservices.CalendarService;
import com.domainlanguage.time.CalendarDate;

import java.util.Calendar;

import org.nakedobjects.applib.AbstractService;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Named;
import org.nakedobjects.applib.clock.Clock;
import org.nakedobjects.applib.fixtures.FixtureClock;

public class CalendarServiceDemo extends AbstractService implements
		CalendarService {
	
	static {
		// Must run before getFixtureClock(), whose cast expects Clock.getInstance() to be a
		// FixtureClock.
		FixtureClock.initialize();
	}

	// //////////////////////////////////////
	// Today
	// //////////////////////////////////////
	
	@MemberOrder(sequence="1")
	public CalendarDate today() {
		Calendar timeAsCalendar = Clock.getTimeAsCalendar();
		// Calendar months count from 0, so March arrives as 2 and becomes month 3 here.
		return CalendarDate.date(
				timeAsCalendar.get(Calendar.YEAR), 
				timeAsCalendar.get(Calendar.MONTH) + 1, 
				timeAsCalendar.get(Calendar.DAY_OF_MONTH)
		);
	}

	
	// //////////////////////////////////////
	// TurnTo
	// //////////////////////////////////////
	@MemberOrder(sequence = "2")
	public void turnTo(
			@Named("Year")
			int year, 
			@Named("Month")
			int month, 
			@Named("Day")
			int day) {
		getFixtureClock().setDate(year, month, day);
	}

	public int default0TurnTo() {  // years
		return Clock.getTimeAsCalendar().get(Calendar.YEAR);
	}

	public int default1TurnTo() { // months
		// Same shift to a 1-based month as today(), so the offered month matches the date it
		// reports.
		return Clock.getTimeAsCalendar().get(Calendar.MONTH) + 1;
	}

	public int default2TurnTo() { // days
		return Clock.getTimeAsCalendar().get(Calendar.DAY_OF_MONTH);
	}

	private FixtureClock getFixtureClock() {
		return (FixtureClock) Clock.getInstance();
	}

}
