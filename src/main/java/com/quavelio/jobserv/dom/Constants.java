/*
 * Supplies the fixed choice lists for typed text properties as static methods. Each call builds a
 * fresh array, so a caller that changes its copy leaves the next caller's list untouched.
 */
package com.quavelio.jobserv.dom;

/**
 * The fixed lists that typed text properties offer as choices.
 */
public class Constants {

	public static String[] choicesAgreementType() {
		return new String[] { "CONTRACTED" };
	}

	public static String[] choicesDeliveryType() {
		return new String[] { "SCHEDULED", "SPECIAL" };
	}

	public static String[] choicesEmployeeType() {
		return new String[] { "FULLTIME", "PARTTIME", "CONTRACTED" };
	}

	public static String[] choicesPartType() {
		return new String[] { "SERVICE", "COMMODITY" };
	}

	/**
	 * Unlike the other lists, the month names are in title case and run in calendar order from
	 * January.
	 */
	public static String[] choicesMonth() {
		return new String[] { "January", "February", "March", "April", "May", "June", "July",
				"August", "September", "October", "November", "December" };
	}

	public static String[] choicesServiceTime() {
		return new String[] { "MORNING", "AFTERNOON", "EVENING" };
	}

	public static String[] choicesPartLocation() {
		return new String[] { "SUPPLIER", "WAREHOUSE", "SITE" };
	}
}
