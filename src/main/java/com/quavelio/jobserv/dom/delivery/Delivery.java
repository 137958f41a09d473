package com.quavelio.jobserv.dom.delivery;

import com.quavelio.jobserv.dom.Constants;
import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.item.Item;
import com.quavelio.jobserv.dom.item.Part;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.Hidden;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Named;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.util.TitleBuffer;

/**
 * Domain object for one delivery under an agreement; it owns a list of parts and checks part
 * quantities against what the agreement still has available.
 */
public class Delivery extends AbstractDomainObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String type;
	private String taskType;
	private String taskDescription;
	private Agreement agreement;
	private String month;
	private Integer day;
	private Integer year;
	private String serviceTime;
	
	private List<Part> parts = new ArrayList<Part>();

	// {{ Title
	public String title() {
		// A null type or task type appears in the title as the text "null".
		final TitleBuffer buf = new TitleBuffer();
		buf.append(type + " " + taskType);
		return buf.toString();
	}
	// }}

	// {{ Id
	public void setId(final Integer id) {
		this.id = id;
	}

	@Hidden
	public Integer getId() {
		return id;
	}
	// }}

	// {{ Type
	public void setType(final String type) {
		this.type = type;
	}

	@MemberOrder(sequence = "1")
	public String getType() {
		return type;
	}
	
	public String[] choicesType() {
		return Constants.choicesDeliveryType();
	}
	// }}

	// {{ TaskType
	public void setTaskType(final String taskType) {
		this.taskType = taskType;
	}

	@MemberOrder(sequence = "2")
	@Optional
	public String getTaskType() {
		return taskType;
	}
	// }}

	// {{ TaskDescription
	public void setTaskDescription(final String taskDescription) {
		this.taskDescription = taskDescription;
	}

	@MemberOrder(sequence = "3")
	@Optional
	public String getTaskDescription() {
		return taskDescription;
	}
	// }}

	// {{ Month
	public void setMonth(final String month) {
		this.month = month;
	}

	@MemberOrder(sequence = "3.1")
	@Optional
	public String getMonth() {
		return month;
	}
	
	public String[] choicesMonth() {
		return Constants.choicesMonth();
	}
	// }}

	// {{ Day
	public void setDay(final Integer day) {
		this.day = day;
	}

	@MemberOrder(sequence = "3.2")
	@Optional
	public Integer getDay() {
		return day;
	}
	// }}

	// {{ Year
	public void setYear(final Integer year) {
		this.year = year;
	}

	@MemberOrder(sequence = "3.3")
	@Optional
	public Integer getYear() {
		return year;
	}
	// }}
	
	// {{ ServiceTime
	public void setServiceTime(final String serviceTime) {
		this.serviceTime = serviceTime;
	}

	@MemberOrder(sequence = "3.4")
	@Optional
	public String getServiceTime() {
		return serviceTime;
	}
	
	public String[] choicesServiceTime() {
		return Constants.choicesServiceTime();
	}
	// }}
	
	// {{ Agreement
	public void setAgreement(final Agreement agreement) {
		this.agreement = agreement;
	}

	@MemberOrder(sequence = "4")
	@Optional
	public Agreement getAgreement() {
		return agreement;
	}
	// }}

	// {{ Parts
	@MemberOrder(sequence = "5")
	@Disabled
	public List<Part> getParts() {
		return parts;
	}

	public void setParts(final List<Part> parts) {
		this.parts = parts;
	}

	public void addToParts(final Part part) {
		// Null and duplicate parts are ignored, so adding the same part twice leaves one entry.
		if (part == null || getParts().contains(part)) {
			return;
		}
		// The part is detached from any earlier delivery first, so it is never listed under two
		// deliveries.
		part.clearOwner();
		part.setOwner(this);
		getParts().add(part);
		onAddToParts(part);
	}

	public void removeFromParts(final Part part) {
		if (part == null || !getParts().contains(part)) {
			return;
		}
		// Ownership is cleared before removal so the part no longer points back at this delivery.
		part.setOwner(null);
		getParts().remove(part);
		onRemoveFromParts(part);
	}

	protected void onAddToParts(final Part part) {
	}

	protected void onRemoveFromParts(final Part part) {
	}

	/**
	 * Validates only that there are no more than 300 parts in the delivery.
	 */
	public String validateAddToParts(final Part part) {
		// The check runs before the add, so size 299 still allows one more and size 300 rejects
		// it.
		return getParts().size() >= 300 ? "No more than 300 parts per delivery" : null;
	}

	public String validateRemoveFromParts(final Part part) {
		return null;
	}
	// }}
	
	// {{ Actions
	// {{ NewPart (action)
	// {{ NewPart (from Cost Centric)
	@Hidden
	@MemberOrder(sequence = "1.1")
	public Part newPart() {
		final Part part = newTransientInstance(Part.class);
		// addToParts calls clearOwner and then setOwner again, so this early owner set is replaced
		// by the same value.
		part.setOwner(this);
		this.addToParts(part);
		return part;
	}
	// }}

	// {{ NewPart (from Agreement Centric Commodity)
	/**
	 * adds a new part from selection of parts from agreement
	 * disabled until proper agreement selected
	 * validates quantity for part selected may not exceed remaining available in agreement
	 */
	public Part newPart(final Item item, @Named("Quantity") final Integer quantity) {
		// item and quantity must be non-null; item.getName() is dereferenced below.
		final Part part = newPart();
		
		part.setAttribute(item.getAttribute());
		part.setCost(item.getCost());
		part.setDescription(item.getDescription());
		part.setDiscount(item.getDiscount());
		final String name = item.getName();
		// Any item whose name contains "Labor" becomes a SERVICE part; only SERVICE parts accept
		// employees.
		boolean isServiceAndLabor = name.indexOf("Labor") >= 0;
		part.setName(name);
		if (isServiceAndLabor) {
			part.setType("SERVICE");
		} else {
			part.setType("COMMODITY");
		}
		part.setSku(item.getSku());
		part.setSupplier(item.getSupplier());
		part.setSurcharge(item.getSurcharge());
		part.setQuantity(quantity);
		return part;
	}
	public Integer default1NewPart() {
		return new Integer(1);
	}
	public String validateNewPart(final Item item, final Integer quantity) {
		final Integer availableQuantity = deriveAvailableQuantity(item);
		// Unboxing throws if quantity is null. Example: agreement item quantity 10, 7 delivered
		// already, so 3 are available and 4 is rejected.
		if(quantity > availableQuantity) {
			return QUANTITY_ERROR + availableQuantity;
		}
		return null;
	}
	public String disableNewPart() {
		// Without an agreement the lookup of other deliveries has nothing to search, so the action
		// stays unavailable.
		if (getAgreement() == null) {
			return "disabled";
		}
		return null;
	}
	private static final String QUANTITY_ERROR = "Delivery quantity cannot exceed remaining available in agreement: ";
	// }}
	// }}
	
	// {{ DeletePart (action)
	@MemberOrder(sequence = "1.2")
	public void deletePart(final Part part) {
		part.delete();
	}

	public String validateDeletePart(final Part part) {
		return getParts().contains(part) ? null : "Delivery does not own this part";
	}

	public List<Part> choices0DeletePart() {
		return getParts();
	}

	public Part default0DeletePart() {
		// Prefills the part only when exactly one exists; with several the user must choose.
		return getParts().size() == 1 ? getParts().get(0) : null;
	}

	public String disableDeletePart() {
		return doesntOwnAnyParts() ? "No parts to delete" : null;
	}

	/**
	 * Disables the delete action when this delivery owns no parts.
	 */
	private boolean doesntOwnAnyParts() {
		return getParts().size() == 0;
	}
	// }}
	
	// {{ Helpers
	/**
	 * Sums the quantities of parts with the given name in this and the other deliveries of the same
	 * agreement.
	 */
	private Integer deriveDeliveredPartQuantities(String name) {
		int sum = 0;
		// Needs the injected repository and a set agreement; this delivery is counted once, whether
		// it is saved yet or not.
		List<Delivery> deliveries = new ArrayList<Delivery>(deliveryRepository.findByAgreement(getAgreement()));
		if (!deliveries.contains(this)) deliveries.add(this);
		for(Delivery delivery : deliveries) {
			for(Part part : delivery.getParts()) {
				if (!part.getName().equals(name)) continue;
				// Parts match by name only, so same-named parts from different items add up
				// together.
				sum += part.getQuantity();
			}
		}
		return sum;
	}
	// }}

	// {{ DerivedAvailableQuantity
	private Integer deriveAvailableQuantity(Item item) {
		// A negative result means more is delivered than the agreement item allows.
		return item.getQuantity() - deriveDeliveredPartQuantities(item.getName());
	}
	// }}
	
    // {{ Injected Services
	private DeliveryRepository deliveryRepository;

	/**
     * Injected in order to look up the other deliveries of the same agreement.
     */
    public void setDeliveryRepository(final DeliveryRepository deliveryRepository) {
    	this.deliveryRepository = deliveryRepository;
    }
	// }}	
}
