/*
 * Holds one priced line of an agreement: name, cost, quantity, discount, surcharge and supplier
 * details, plus the owning Agreement. Delivery.newPart(Item, Integer) copies these fields into a
 * new Part and checks the requested quantity against this quantity minus what is already delivered
 * under the same name. modifyOwner hands ownership changes to the Agreement through addToItems and
 * clearOwner through removeFromItems, while setOwner only stores the reference. delete clears the
 * owner before the container removes a persisted instance.
 */
package com.quavelio.jobserv.dom.item;

import com.quavelio.jobserv.dom.agreement.Agreement;

import java.io.Serializable;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.ApplicationException;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.annotation.When;
import org.nakedobjects.applib.util.TitleBuffer;

/**
 * pattern for cost centric items in agreements and deliveries
 * used to allow selecting client items from list of agreement items with derived costs
 */
public class Item extends AbstractDomainObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Delivery matches parts to this item by name alone, and a name containing "Labor" makes the
	 * copied part a SERVICE part instead of a COMMODITY one.
	 */
	private String name;
	private String description;
	private String supplier;
	private String attribute;
	private String sku;
	private Double cost;
	/**
	 * Total agreed for this item; Delivery subtracts the summed quantities of same-named parts,
	 * e.g. 12 agreed with parts of 5 and 4 on two deliveries leaves 3.
	 */
	private Integer quantity;
	private Double discount;
	private Double surcharge;
	private Agreement owner;

	// {{ Name
	public void setName(final String name) {
		this.name = name;
	}

	@MemberOrder(sequence = "1")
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

	// {{ toString
	public String toString() {
		// Lists every field except owner.
		return "[name= " + name + " description= " + description + " supplier= " + supplier + " attribute= " + attribute
				+ " sku= " + sku + " cost= " + cost + " quantity= " + quantity + " discount= " + discount
				+ " surcharge= " + surcharge + "]";
	}
	// }}
	
    // {{ property: owner
    public void setOwner(Agreement owner) {
    	// Logs to standard output and stores the reference without touching any agreement's item
    	// list; modifyOwner and clearOwner are the paths that involve the agreement.
    	System.out.println("Item setOwner " + "owningAgreement" + " id " + (owner == null ? null : owner.getId()));
    	this.owner = owner;
    }
    @MemberOrder(sequence="10")
    @Optional
    @Disabled(When.ONCE_PERSISTED)
    public Agreement getOwner() {
        return owner;
    }
    public void modifyOwner(Agreement owner) {
    	Agreement currentOwner = getOwner();
    	// Null or the current owner ends the call, so reassigning the same agreement does nothing
    	// and removing the owner has to go through clearOwner.
    	if (owner == null || owner.equals(currentOwner)) {
    		return;
    	}
    	System.out.println("Item modifyOwner " + "owner" + " id " + owner.getId());
    	// The agreement's addToItems carries out the change; the hook then receives the owner read
    	// before it.
    	owner.addToItems(this);
        onModifyOwner(currentOwner, owner);
    }
    public void clearOwner() {
    	Agreement currentOwner = getOwner();
    	// An item with no owner has nothing to detach, so a second call returns at once.
    	if (currentOwner == null) return;
    	System.out.println("Item clearOwner " + "currentOwner" + " id " + currentOwner.getId());
        // The agreement's removeFromItems carries out the detach, and the hook gets the previous
        // owner.
        currentOwner.removeFromItems(this);
        onClearOwner(currentOwner);
    }
    protected void onModifyOwner(Agreement oldOwner, Agreement newOwner) {
        // hook method
    }
    protected void onClearOwner(Agreement oldOwner) {
        // hook method
    }
    // }}
    
    // {{ Callback validateModifyOwner, validateClearOwner
    public String validateOwner(Agreement owner) {
        // A non-null target is checked by that agreement's validateAddToItems; null means
        // clearing, which the current owner's validateRemoveFromItems checks, and clearing an
        // unowned item passes.
        if (owner != null) {
            return owner.validateAddToItems(this);
        }
        if (getOwner() == null) {
            return null;
        }
        return getOwner().validateRemoveFromItems(this);
    }
    // }}
	
	// {{ create action 
    @Hidden
    public Item create() {
		// Builds a fresh transient Item through the container without reading any of this item's
		// fields; any failure is logged and rethrown as an ApplicationException.
		try {
        	System.out.println("Item create...");
        	Item item = newTransientInstance(Item.class);
            System.out.println("Item created...");
            return item;
        } catch(Exception e) {
        	System.out.println("Item create ERROR " + e.getMessage());
            throw new ApplicationException(e); 
        }
    }
	// }}
	
	// {{ Actions
	// {{ Delete (action)
	@MemberOrder(sequence = "1.2")
	@Disabled(When.UNTIL_PERSISTED)
	public void delete() {
		// detach from the owning agreement first
		clearOwner();
		// then remove via the container, when it was ever stored
		if (isPersistent()) getContainer().remove(this);
	}
	// }}
	// }}
}
