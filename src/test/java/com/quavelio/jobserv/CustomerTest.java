/*
 * System tests of customer take-on and lookup. The takeOn helper opens the take-on wizard through
 * a view, borrows Joe Bloggs's form of address and fills in first name Ann and an optional last
 * name. The tests check which payment methods ok creates and in what order, and that the wizard
 * refuses changes after ok. They also check that bad input is rejected and that fixture customer
 * Joe Bloggs is found by id and by name.
 */
package com.quavelio.jobserv;

import com.quavelio.jobserv.dom.application.CustomerTakeOn;
import com.quavelio.jobserv.dom.customer.Account;
import com.quavelio.jobserv.dom.customer.Cash;
import com.quavelio.jobserv.dom.customer.CreditCard;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.payment.PaymentMethod;
import com.quavelio.jobserv.dom.person.Person;

import java.util.List;

import org.junit.Test;
import org.nakedobjects.plugins.headless.applib.InvalidException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CustomerTest extends SystemTestAbstract {

    private CustomerTakeOn takeOn(final String lastName) {
        final CustomerTakeOn takeOn = view(customers.takeOnCustomer());
        // Customer 1's form of address is reused, so the title is one that already exists in the
        // data.
        takeOn.setTitle(customers.findById(1).getPerson().getName().getTitle());
        takeOn.setFirstName("Ann");
        // A null last name leaves the property unset, which the validation test relies on.
        if (lastName != null) {
            takeOn.setLastName(lastName);
        }
        return takeOn;
    }

    @Test
    public void takeOnStoresThePersonWithItsPaymentMethodsThenRefusesEveryChange() {
        final CustomerTakeOn takeOn = takeOn("Lee");
        takeOn.setCreditCardNumber("4111-0000-0000-0000");
        takeOn.setCreditCardExpiryDate("05/2030");
        takeOn.setAccountLimit(500);
        takeOn.setSetupCash(true);
        final Person person = takeOn.ok();

        final Customer customer = customers.findByName("Lee", "Ann").get(0);
        assertEquals(person, customer.getPerson());
        final List<PaymentMethod> methods = customer.getPaymentMethods();
        // Three methods come out in the order card, account, cash, as the indices below read them.
        assertEquals(3, methods.size());
        assertEquals("4111-0000-0000-0000", ((CreditCard) methods.get(0)).getCardNumber());
        assertEquals("05/2030", ((CreditCard) methods.get(0)).getExpiryDate());
        assertEquals(Integer.valueOf(500), ((Account) methods.get(1)).getLimit());
        assertTrue(methods.get(2) instanceof Cash);
        assertEquals(customer, methods.get(2).getOwner());

        // Once ok has run, the wizard refuses both a property edit and a second ok.
        assertRefused("Already taken on", new Runnable() { public void run() { takeOn.setFirstName("Bob"); } });
        assertRefused("Already taken on", new Runnable() { public void run() { takeOn.ok(); } });
    }

    @Test
    public void takeOnAddsOnlyThePaymentMethodsFullyEntered() {
        final CustomerTakeOn takeOn = takeOn("Lee");
        // A card number without an expiry date, a zero limit and cash switched off each add no
        // method, giving zero in all.
        takeOn.setCreditCardNumber("4111-0000-0000-0000"); // no expiry date
        takeOn.setAccountLimit(0);
        takeOn.setSetupCash(false);
        takeOn.ok();
        assertEquals(0, customers.findByName("Lee", "Ann").get(0).getPaymentMethods().size());
    }

    @Test
    public void takeOnRefusesAnExpiryOutOfFormAndOkWithoutALastName() {
        final CustomerTakeOn takeOn = takeOn(null);
        try {
            takeOn.setCreditCardExpiryDate("5/30");
            fail("5/30 accepted");
        } catch (final InvalidException e) {
            // The rejected value is not stored, so the expiry date is still null.
            assertEquals(null, takeOn.getCreditCardExpiryDate());
        }
        // ok names the unset mandatory last name in its refusal.
        assertRefused("Invalid properties: Last Name", new Runnable() { public void run() { takeOn.ok(); } });
    }

    @Test
    public void findsJoeBloggsByIdWithSvensNotesAndByName() {
        final Customer joe = customers.findById(1);
        assertEquals("Joe Bloggs", joe.title());
        assertEquals("One of our best customers!", joe.getNotes());
        // The notes were last changed by sven in the fixture.
        assertEquals("sven", joe.getNotesChangedBy());
        // findByName takes the last name first.
        assertEquals(joe, customers.findByName("Bloggs", "Joe").get(0));
        assertEquals(1, customers.findByName("Bloggs", "Joe").size());
        assertNull(customers.findById(99));
    }
}
