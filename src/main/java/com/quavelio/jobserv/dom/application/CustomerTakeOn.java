/*
 * Unsaved form that collects a new customer's name and optional payment details, then turns them
 * into a persisted person in one step. The user fills in the properties, and ok() asks the
 * injected customer repository for a new person, copies the name, and adds a credit card, account
 * or cash payment method to its customer role for each group that was filled in. Once ok()
 * succeeds takenOn becomes true, and every disable method then locks the fields and the action, so
 * the form cannot be submitted again.
 */
package com.quavelio.jobserv.dom.application;

import com.quavelio.jobserv.dom.customer.Account;
import com.quavelio.jobserv.dom.customer.Cash;
import com.quavelio.jobserv.dom.customer.CreditCard;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.customer.CustomerRepository;
import com.quavelio.jobserv.dom.payment.PaymentMethod;
import com.quavelio.jobserv.dom.payment.PaymentMethodType;
import com.quavelio.jobserv.dom.payment.PaymentMethodTypeRepository;
import com.quavelio.jobserv.dom.person.Person;
import com.quavelio.jobserv.dom.person.Title;

import org.nakedobjects.applib.AbstractDomainObject;
import org.nakedobjects.applib.annotation.Disabled;
import org.nakedobjects.applib.annotation.MemberOrder;
import org.nakedobjects.applib.annotation.Named;
import org.nakedobjects.applib.annotation.NotPersistable;
import org.nakedobjects.applib.annotation.Optional;
import org.nakedobjects.applib.annotation.RegEx;

@NotPersistable
public class CustomerTakeOn extends AbstractDomainObject {

	public String title() {
		return "Customer Take On";
	}

	// {{ Title (property)
	private Title title;

	@MemberOrder(sequence = "1.1")
	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public String disableTitle() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ FirstName (property)
	private String firstName;

	@MemberOrder(sequence = "1.2")
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String disableFirstName() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ LastName (property)
	private String lastName;

	@MemberOrder(sequence = "1.3")
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String disableLastName() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ CreditCardNumber (property)
	private String creditCardNumber;

	@Optional
	@MemberOrder(sequence = "4.1")
	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String disableCreditCardNumber() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ CreditCardExpiryDate (property)
	private String creditCardExpiryDate;

	/**
	 * Accepts exactly two digits, a slash and four digits, so a one-digit first part is refused.
	 */
	@Optional
	@RegEx(validation = "[0-9]{2}/[0-9]{4}")
	@MemberOrder(sequence = "4.2")
	public String getCreditCardExpiryDate() {
		return creditCardExpiryDate;
	}

	public void setCreditCardExpiryDate(String creditCardExpiryDate) {
		this.creditCardExpiryDate = creditCardExpiryDate;
	}

	public String disableCreditCardExpiryDate() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ AccountLimit (property)
	private Integer accountLimit;

	@Optional
	@MemberOrder(sequence = "5.1")
	public Integer getAccountLimit() {
		return accountLimit;
	}

	public void setAccountLimit(Integer accountLimit) {
		this.accountLimit = accountLimit;
	}

	public String disableAccountLimit() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ SetupCash (property)
	private Boolean setupCash;

	@Optional
	@MemberOrder(sequence = "6.1")
	public Boolean getSetupCash() {
		return setupCash;
	}

	public void setSetupCash(Boolean setupCash) {
		this.setupCash = setupCash;
	}

	public String disableSetupCash() {
		return getTakenOn() ? "Already taken on" : null;
	}

	// }}

	// {{ TakenOn (property)
	private Boolean takenOn;

	@Disabled
	@MemberOrder(sequence="9") 
	public Boolean getTakenOn() {
		return takenOn;
	}

	public void setTakenOn(Boolean takenOn) {
		this.takenOn = takenOn;
	}

	/**
	 * Starts the flag at false so that the disable checks, which unbox it, have a value on a fresh
	 * form.
	 */
	public Boolean defaultTakenOn() {
		return false;
	}

	// }}

	// {{ ok (action)
	@Named("OK")
	public Person ok() {
		// The repository returns a person whose Customer role is fetched below so payment methods
		// can be attached to it.
		final Person person = customerRepository.newCustomer();
		person.getName().setFirstName(getFirstName());
		person.getName().setLastName(getLastName());
		person.getName().setTitle(getTitle());

		Customer customer = person.getRole(Customer.class);

		// A card is created only when both the number and the expiry are filled in; either one
		// alone is ignored without a message.
		if (enteredAllOf(getCreditCardNumber(), getCreditCardExpiryDate())) {
			CreditCard creditCard = (CreditCard) customer.newPaymentMethod(
					findPaymentMethodType(CreditCard.class));
			creditCard.setCardNumber(getCreditCardNumber());
			creditCard.setExpiryDate(getCreditCardExpiryDate());
			customer.addToPaymentMethods(creditCard);
		}

		// The null check runs first so the limit is never unboxed while empty; a limit of 0 or
		// below creates no account.
		if (enteredAllOf(getAccountLimit()) && getAccountLimit() > 0) {
			Account account = (Account) customer.newPaymentMethod(
					findPaymentMethodType(Account.class));
			account.setLimit(getAccountLimit());
			customer.addToPaymentMethods(account);
		}

		// setupCash is optional and may be left empty
		if (Boolean.TRUE.equals(getSetupCash())) {
			// Cash takes no settings, so the new method is added straight away.
			customer.addToPaymentMethods(customer.newPaymentMethod(
					findPaymentMethodType(Cash.class)));
		}

		// Saving happens after every payment method is attached; if it throws, takenOn stays unset
		// and the form remains editable.
		persist(person);

		setTakenOn(true);

		return person;
	}

	public String disableOk() {
		// Framework validation of the whole form runs first, so its reason, such as a malformed
		// expiry date, is shown ahead of the taken-on message.
		String reason = validate(this);
		if (reason != null)
			return reason;
		else
			return getTakenOn() ? "Already taken on" : null;
	}

	private PaymentMethodType findPaymentMethodType(
			Class<? extends PaymentMethod> paymentMethodClass) {
		// Payment method types are looked up by the class's fully qualified name.
		return paymentMethodTypeRepository.findByClassName(paymentMethodClass
				.getName());
	}

	/**
	 * Any null argument makes this false; called with no arguments it returns true.
	 */
	private static boolean enteredAllOf(Object... that) {
		for (Object thing : that) {
			if (thing == null)
				return false;
		}
		return true;
	}

	// }}

	// {{ injected: CustomerRepository
	private CustomerRepository customerRepository;

	/**
	 * Filled in by the framework's setter injection; ok() needs it to create the person.
	 */
	public void setCustomerRepository(CustomerRepository customerRepository) {
		this.customerRepository = customerRepository;
	}

	// }}

	// {{ injected: PaymentMethodTypeRepository
	private PaymentMethodTypeRepository paymentMethodTypeRepository;

	public void setPaymentMethodTypeRepository(
			PaymentMethodTypeRepository paymentMethodTypeRepository) {
		this.paymentMethodTypeRepository = paymentMethodTypeRepository;
	}
	// }}

}
