/*
 * Adds a user id, an hourly charge rate and a type picked from Constants to a person role. Part
 * keeps employees in a one-way list and accepts them only for SERVICE parts.
 */
package com.quavelio.jobserv.dom.employee;

import com.quavelio.jobserv.dom.Constants;
import com.quavelio.jobserv.dom.person.PersonRole;

import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;

public class Employee extends PersonRole {

	private String userId;

	@Disabled
	@MemberOrder(sequence = "1.1.7")
	public String getUserId() {
		return userId;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}
	
    private Integer hourlyChargeRate;

	@MemberOrder(sequence = "1.2")
	public Integer getHourlyChargeRate() {
		return hourlyChargeRate;
	}

	public void setHourlyChargeRate(final Integer hourlyChargeRate) {
		this.hourlyChargeRate = hourlyChargeRate;
	}
    
    private String type;

	public void setType(final String type) {
		this.type = type;
	}

	@MemberOrder(sequence = "1.3")
	public String getType() {
		return type;
	}
	
	/**
	 * Supplies the list the type value is picked from.
	 */
	public String[] choicesType() {
		return Constants.choicesEmployeeType();
	}

}
