/*
 * Holds one line of a delivery: type, name, pricing and quantity copied from an agreement Item,
 * plus location, due and arrival dates, an employee list and the owning Delivery.
 * Delivery.newPart() creates it transient, sets the owner and adds it to the delivery's parts, and
 * the Item overload then fills its fields. Ownership moves through Delivery: modifyOwner calls
 * addToParts, clearOwner calls removeFromParts, and both of those call setOwner, which only stores
 * the reference. Employees sit in a one-way list that validateAddToEmployees opens only to SERVICE
 * parts. delete clears the owner first and removes the part from storage only once it is
 * persisted.
 */
package com.quavelio.jobserv.dom.item;

import com.quavelio.jobserv.dom.Constants;
import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.employee.Employee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.ApplicationException;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.annotation.When;
import org.nakedobjects.applib.util.TitleBuffer;

/**
 * pattern for part centric items in deliveries
 * used to allow selecting client parts from list of agreement items with derived costs
 */
public class Part extends AbstractDomainObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Delivery.newPart(Item, Integer) sets SERVICE when the item name contains "Labor" and
	 * COMMODITY otherwise; the type alone decides whether employees may be added.
	 */
	private String type;
	/**
	 * Delivery sums quantities across an agreement's deliveries by exact name match, so renaming a
	 * part moves its quantity onto another item's total.
	 */
	private String name;
	private String description;
	private String supplier;
	private String attribute;
	private String sku;
	private Double cost;
	/**
	 * Added to the delivered total for its name, e.g. two parts of 2 and 5 named alike under one
	 * agreement count as 7 against the item's quantity.
	 */
	private Integer quantity;
	private Double discount;
	private Double surcharge;
	private String location;
	/**
	 * Month names come from Constants.choicesMonth and are paired with a separate day number;
	 * nothing here ties the day to the month.
	 */
	private String dueMonth;
	private Integer dueDay;
	private String arivalMonth;
	private Integer arivalDay;
	
	/**
	 * Starts empty; addToEmployees and removeFromEmployees edit the list in place, while
	 * setEmployees replaces the list object.
	 */
	private List<Employee> employees = new ArrayList<Employee>();
	/**
	 * Delivery.newPart() sets this before adding the part, Delivery.addToParts sets it after
	 * clearing any earlier owner, and Delivery.removeFromParts sets it to null.
	 */
	private Delivery owner;
	
	// {{ Type
	public void setType(final String type) {
		this.type = type;
	}

	@MemberOrder(sequence = "1")
	public String getType() {
		return type;
	}
	
	/**
	 * Supplies the list the type is picked from; the values Delivery assigns itself are SERVICE
	 * and COMMODITY.
	 */
	public String[] choicesType() {
		return Constants.choicesPartType();
	}
	// }}

	// {{ Name
	public void setName(final String name) {
		this.name = name;
	}

	@MemberOrder(sequence = "1.1")
	public String getName() {
		return name;
	}

	// }}

	// {{ Description
	public void setDescription(final String description) {
		this.description = description;
	}

	@MemberOrder(sequence = "2")
	@Optional
	public String getDescription() {
		return description;
	}
	// }}

	// {{ Supplier
	public void setSupplier(final String supplier) {
		this.supplier = supplier;
	}

	@MemberOrder(sequence = "3")
	@Optional
	public String getSupplier() {
		return supplier;
	}
	// }}

	// {{ Attribute
	public void setAttribute(final String attribute) {
		this.attribute = attribute;
	}

	@MemberOrder(sequence = "4")
	@Optional
	public String getAttribute() {
		return attribute;
	}
	// }}

	// {{ SKU
	public void setSku(final String sku) {
		this.sku = sku;
	}

	@MemberOrder(sequence = "5")
	@Optional
	public String getSku() {
		return sku;
	}
	// }}
	
	// {{ Cost
	public void setCost(final Double cost) {
		this.cost = cost;
	}

	@MemberOrder(sequence = "6")
	public Double getCost() {
		return cost;
	}
	// }}

	// {{ Quantity
	public void setQuantity(final Integer quantity) {
		this.quantity = quantity;
	}

	@MemberOrder(sequence = "7")
	public Integer getQuantity() {
		return quantity;
	}
	// }}

	// {{ Discount
	public void setDiscount(final Double discount) {
		this.discount = discount;
	}

	@MemberOrder(sequence = "8")
	@Optional
	public Double getDiscount() {
		return discount;
	}
	// }}

	// {{ Surcharge
	public void setSurcharge(final Double surcharge) {
		this.surcharge = surcharge;
	}

	@MemberOrder(sequence = "9")
	@Optional
	public Double getSurcharge() {
		return surcharge;
	}
	// }}

	// {{ title
	public String title() {
		final TitleBuffer buf = new TitleBuffer();
		buf.append(getName());
		return buf.toString();
	}
	// }}

	// {{ location
	public void setLocation(final String location) {
		this.location = location;
	}
	
	@MemberOrder(sequence = "9.1")
	@Optional
	public String getLocation() {
		return location;
	}
	
	public String[] choicesLocation() {
		return Constants.choicesPartLocation();
	}
	// }}

	// {{ due
	public void setDueMonth(final String dueMonth) {
		this.dueMonth = dueMonth;
	}
	
	@MemberOrder(sequence = "9.2")
	@Optional
	public String getDueMonth() {
		return dueMonth;
	}
	
	public String[] choicesDueMonth() {
		return Constants.choicesMonth();
	}
	// }}

	// {{ day
	public void setDueDay(final Integer dueDay) {
		this.dueDay = dueDay;
	}
	
	@MemberOrder(sequence = "9.3")
	@Optional
	public Integer getDueDay() {
		return dueDay;
	}
	// }}


	// {{ arival
	public void setArivalMonth(final String arivalMonth) {
		this.arivalMonth = arivalMonth;
	}
	
	@MemberOrder(sequence = "9.4")
	@Optional
	public String getArivalMonth() {
		return arivalMonth;
	}
	
	public String[] choicesArivalMonth() {
		return Constants.choicesMonth();
	}
	// }}

	// {{ day
	public void setArivalDay(final Integer arivalDay) {
		this.arivalDay = arivalDay;
	}
	
	@MemberOrder(sequence = "9.5")
	@Optional
	public Integer getArivalDay() {
		return arivalDay;
	}
	// }}

	
	// {{ Employees
	@MemberOrder(sequence = "9.6")
	@Optional
	public List<Employee> getEmployees() {
		return employees;
	}

	public void setEmployees(final List<Employee> employees) {
		this.employees = employees;
	}

	public void addToEmployees(final Employee employee) {

		// Null and an employee already listed are ignored, so each employee appears at most once
		// when added here, and the hook fires only on a real add.
		if (employee != null && !getEmployees().contains(employee)) {
			getEmployees().add(employee);
			// do not create bidirectional relationship
			onAddToEmployees(employee);
		}
	}

	public void removeFromEmployees(final Employee employee) {
		// Only an employee already in the list is removed and passed to the hook; any other
		// argument changes nothing.
		if (employee != null && getEmployees().contains(employee)) {
			getEmployees().remove(employee);
			// do not create bidirectional relationship
			onRemoveFromEmployees(employee);
		}
	}

	protected void onAddToEmployees(final Employee employee) {
	}

	protected void onRemoveFromEmployees(final Employee employee) {
	}

	/**
	 * Looks at the part type alone, not at the employee: a COMMODITY part refuses every employee
	 * and a SERVICE part accepts any.
	 */
	public String validateAddToEmployees(final Employee employee) {
		System.out.println("Part validateAddToEmployees type " + getType());
		// A part with no type yet is refused like any other non-SERVICE part.
		if ("SERVICE".equals(getType())) return null;
		return "Adding employees permited just for SERVICE part types";
		
	}

	public String validateRemoveFromEmployees(final Employee employee) {
		return null;
	}
	// }}
	

	// {{ toString
	public String toString() {
		// Leaves out type, location, due and arrival dates, employees and owner.
		return "[name= " + name + " description= " + description + " supplier= " + supplier + " attribute= " + attribute
				+ " sku= " + sku + " cost= " + cost + " quantity= " + quantity + " discount= " + discount
				+ " surcharge= " + surcharge + "]";
	}
	// }}
	
    // {{ property: owner
    public void setOwner(Delivery owner) {
    	// Accepts null, which removeFromParts relies on.
    	System.out.println("Item setOwner " + "owningAgreement" + " id " + (owner == null ? null : owner.getId()));
    	// Stores the reference only and leaves the delivery's parts list as it is, which is why
    	// addToParts and removeFromParts update that list themselves.
    	this.owner = owner;
    }
    @MemberOrder(sequence="10")
    @Optional
    @Disabled(When.ONCE_PERSISTED)
    public Delivery getOwner() {
        return owner;
    }
    public void modifyOwner(Delivery delivery) {
    	Delivery currentOwner = getOwner();
    	// Null or the current delivery returns early; otherwise Delivery.addToParts clears the old
    	// owner, which drops the part from that delivery's list, then sets the new delivery and
    	// appends the part.
    	if (delivery == null || delivery.equals(currentOwner)) {
    		return;
    	}
    	System.out.println("Item modifyOwner " + "owner" + " id " + delivery.getId());
    	delivery.addToParts(this);
        // The hook receives the owner read before the move, so it still sees the old delivery.
        onModifyOwner(currentOwner, delivery);
    }
    public void clearOwner() {
    	Delivery currentOwner = getOwner();
    	// An unowned part returns at once; otherwise the delivery's removeFromParts sets the owner
    	// to null and drops the part from its list before the hook gets the old delivery.
    	if (currentOwner == null) return;
    	System.out.println("Item clearOwner " + "currentOwner" + " id " + currentOwner.getId());
        currentOwner.removeFromParts(this);
        onClearOwner(currentOwner);
    }
    protected void onModifyOwner(Delivery oldOwner, Delivery newOwner) {
        // hook method
    }
    protected void onClearOwner(Delivery oldOwner) {
        // hook method
    }
    // }}
    
    // {{ Callback validateModifyOwner, validateClearOwner
    public String validateOwner(Delivery owner) {
        // Moving to a delivery is checked by its validateAddToParts, which refuses once it already
        // holds 300 parts and accepts at 299; clearing asks the current owner, whose
        // validateRemoveFromParts always allows it, and an unowned part passes.
        if (owner != null) {
            return owner.validateAddToParts(this);
        }
        if (getOwner() == null) {
            return null;
        }
        return getOwner().validateRemoveFromParts(this);
    }
    // }}
	
	// {{ create action 
    @Hidden
    public Part create() {
		// Builds a fresh transient Part through the container without reading any of this part's
		// fields; any failure is logged and rethrown as an ApplicationException.
		try {
        	System.out.println("Part create...");
        	Part part = newTransientInstance(Part.class);
            System.out.println("Part created...");
            return part;
        } catch(Exception e) {
        	System.out.println("Part create ERROR " + e.getMessage());
            throw new ApplicationException(e); 
        }
    }
	// }}

	// {{ Actions
	// {{ Delete (action)
	@MemberOrder(sequence = "1.2")
	@Disabled(When.UNTIL_PERSISTED)
	public void delete() {
		// detach from the owning delivery first
		clearOwner();
		// then remove via the container, when it was ever stored
		if (isPersistent()) getContainer().remove(this);
	}
	// }}
	// }}
}
