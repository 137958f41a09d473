/*
 * System tests of agreements against the fixture data of SystemTestAbstract. Most calls go through
 * view, and the refused calls show that view enforces the domain's rules. The tests check that a
 * saved new agreement is found by its customer and takes new items, that deleting items moves the
 * default and is refused once none remain, that an item moves between agreements, and that an
 * agreement holds at most 300 items.
 */
package com.quavelio.jobserv;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.customer.Customer;
import com.quavelio.jobserv.dom.item.Item;

import org.junit.Test;
import org.nakedobjects.plugins.headless.applib.ViewObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AgreementTest extends SystemTestAbstract {

    @Test
    public void newAgreementForMaryIsFoundByHerAndTakesNewItems() {
        final Customer mary = customers.findById(3);
        final Agreement agreement = view(agreements.newAgreement());
        agreement.setType("CONTRACTED");
        agreement.setCustomer(mary);
        ((ViewObject<?>) agreement).save();

        assertEquals(1, agreements.findByCustomer(mary).size());
        final Agreement saved = agreements.findByCustomer(mary).get(0);
        // Id 13 means the id counter shared by the repositories stands at 12 after the fixture
        // loads.
        assertEquals(Integer.valueOf(13), saved.getId());
        // The single new agreement has a customer, so no agreement without one exists.
        assertTrue(agreements.findByCustomerUnassigned().isEmpty());
        assertNull(agreements.findById(99));
        final Item item = view(saved).newItem();
        assertEquals(saved, item.getOwner());
        assertEquals(1, saved.getItems().size());
    }

    @Test
    public void deleteItemRemovesTheSinkThenDefaultsToTheLastAndIsDisabledWhenNoneIsLeft() {
        final Agreement agreement = agreements.findById(8);
        final Item toilet = agreement.getItems().get(0);
        final Item sink = agreement.getItems().get(1);
        // With both items present, the default for the first delete argument is null. After the
        // sink goes, it offers the one item left.
        assertNull(agreement.default0DeleteItem());

        view(agreement).deleteItem(sink);
        assertEquals(1, agreement.getItems().size());
        assertNull(sink.getOwner());
        assertEquals(toilet, agreement.default0DeleteItem());

        view(agreement).deleteItem(toilet);
        // With the list now empty, a further delete through the view is refused with this message.
        assertRefused("No items to delete", new Runnable() { public void run() { view(agreement).deleteItem(toilet); } });
    }

    @Test
    public void anItemMovesToAnotherAgreement() {
        final Agreement eight = agreements.findById(8);
        final Agreement nine = agreements.findById(9);
        final Item toilet = eight.getItems().get(0);
        nine.addToItems(toilet);
        assertEquals(nine, toilet.getOwner());
        assertFalse(eight.getItems().contains(toilet));
        // Agreement 9 starts with ten items, so taking the toilet gives eleven, and agreement 8 no
        // longer lists it.
        assertEquals(11, nine.getItems().size());
    }

    @Test
    public void anAgreementHoldsAtMost300Items() {
        final Agreement agreement = agreements.findById(9);
        // Direct calls, made without the view, fill agreement 9 to 299 items. The 300th goes
        // through the view and is accepted. Moving a 301st item in through setOwner is then
        // refused, and the count stays at 300.
        while (agreement.getItems().size() < 299) {
            agreement.newItem();
        }
        view(agreement).newItem();
        final Item oneTooMany = view(agreements.findById(8)).newItem();
        assertRefused("No more than 300 items per agreement",
                new Runnable() { public void run() { view(oneTooMany).setOwner(agreement); } });
        assertEquals(300, agreement.getItems().size());
    }
}
