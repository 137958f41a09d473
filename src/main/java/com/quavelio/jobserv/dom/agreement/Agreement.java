/*
 * Agreement domain object holding a type, optional job details, an optional customer and an owned
 * list of items. Items join and leave through addToItems and removeFromItems, which keep each
 * item's owner in step with the list. newItem and deleteItem are user actions built on that list,
 * and the framework pairs them by naming convention with the validate, choices, default and
 * disable methods that cap, offer and guard them.
 */
package com.quavelio.jobserv.dom.agreement;

import com.quavelio.jobserv.dom.Constants;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.item.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.util.TitleBuffer;

public class Agreement extends AbstractDomainObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String title() {
		final TitleBuffer buffer = new TitleBuffer();
		buffer.append(getType() + " " + getJobType());
		return buffer.toString();
	}
	
	
    private Integer id;

	public void setId(final Integer id) {
        this.id = id;
	}
    @Hidden public Integer getId() {
        return id;
    }

    
	private String type;


	public void setType(final String type) {
        this.type = type;
	}
    @MemberOrder(sequence = "1")
    public String getType() {
        return type;
    }
    /**
     * Restricts the type to the fixed options from Constants.
     */
    public String[] choicesType() {
    	return Constants.choicesAgreementType();
    }

    
	private String jobType;

	public void setJobType(final String jobType) {
        this.jobType = jobType;
	}
    @MemberOrder(sequence = "2")
    @Optional
    public String getJobType() {
        return jobType;
    }

    
	private String jobDescription;

	public void setJobDescription(final String jobDescription) {
        this.jobDescription = jobDescription;
	}
    @MemberOrder(sequence = "3")
    @Optional
    public String getJobDescription() {
        return jobDescription;
    }

    
	private Customer customer;

	public void setCustomer(final Customer customer) {
        this.customer = customer;
	}
    @MemberOrder(sequence = "4")
    @Optional
    public Customer getCustomer() {
        return customer;
    }
    

	// {{ Items (property)
	private List<Item> items = new ArrayList<Item>();

	@MemberOrder(sequence = "5")
	@Disabled
	public List<Item> getItems() {
		return items;
	}

	public void setItems(final List<Item> items) {
		this.items = items;
	}

	/**
	 * A null item, or one already listed, leaves everything unchanged; otherwise the owner is set
	 * before the add, and the hook runs last, once the list already holds the item.
	 */
	public void addToItems(final Item item) {
		// check for no-op
		if (item == null || getItems().contains(item)) {
			return;
		}
		// associate new
		item.clearOwner(); // in case was already associated with another agreement
		item.setOwner(this);
		getItems().add(item);
		// additional hook
		onAddToItems(item);
	}

	/**
	 * Mirror of addToItems: a null or unlisted item is ignored, and the owner is cleared before
	 * the item leaves the list.
	 */
	public void removeFromItems(final Item item) {
		// check for no-op
		if (item == null || !getItems().contains(item)) {
			return;
		}
		// dissociate existing
		item.setOwner(null);
		getItems().remove(item);
		// additional hook
		onRemoveFromItems(item);
	}

	protected void onAddToItems(final Item item) {
	}

	protected void onRemoveFromItems(final Item item) {
	}
	
	/**
	 * The limit is checked against the current size, so with 299 items one more is allowed and at
	 * 300 the add is refused; addToItems itself does not check this.
	 */
	public String validateAddToItems(final Item item) {
		return getItems().size() < 300 ? null : "No more than 300 items per agreement";
	}

	public String validateRemoveFromItems(final Item item) {
		return null;
	}

	// }}
	
	// {{ newItem (action)
	@MemberOrder(sequence = "1.1")
	public Item newItem() {
		// The new item is not yet persisted; addToItems makes it part of this agreement's list.
		final Item item = newTransientInstance(Item.class);
		item.setOwner(this);
		addToItems(item);
		return item;
	}
	// }}

	// {{ deleteItem (action)
	@MemberOrder(sequence = "1.2")
	public void deleteItem(Item item) {
		item.delete();
	}

	/**
	 * Refuses any item outside this agreement's list, such as one chosen from another agreement.
	 */
	public String validateDeleteItem(Item item) {
		return (getItems().contains(item)) ? null : "Agreement does not own this item";
	}
	
	public List<Item> choices0DeleteItem() {
		return getItems();
	}

	/**
	 * Preselects the item only when exactly one exists; with none or several the user must choose.
	 */
	public Item default0DeleteItem() {
		return getItems().size() == 1 ? getItems().get(0) : null;
	}

	public String disableDeleteItem() {
		return (doesntOwnAnyItems() ? "No items to delete" : null);
	}

	private boolean doesntOwnAnyItems() {
		return (getItems().size() == 0);
	}
	// }}

}
