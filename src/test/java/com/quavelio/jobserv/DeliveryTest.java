/*
 * System tests of deliveries and their parts against fixture agreements 8 and 9 and deliveries 10
 * to 12. The item helper finds an agreement's item by exact name. The tests cover the cap that an
 * agreement's remaining quantity puts on new parts, which items give service parts that take
 * employees, deleting a part, and every delivery finder, including one for a delivery with no
 * agreement.
 */
package com.quavelio.jobserv;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.delivery.DeliveryRepository;
import com.quavelio.jobserv.dom.employee.Employee;
import com.quavelio.jobserv.dom.item.Item;
import com.quavelio.jobserv.dom.item.Part;

import org.junit.Test;
import org.nakedobjects.plugins.headless.applib.ViewObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DeliveryTest extends SystemTestAbstract {

    private static Item item(final Agreement agreement, final String name) {
        for (final Item item : agreement.getItems()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        // Failing with the item name shows which item the fixture lacked.
        throw new AssertionError(name);
    }

    @Test
    public void newPartTakesNoMoreThanTheDeliveriesOfTheAgreementLeaveAndLaborIsAService() {
        final Item disposal = item(agreements.findById(9), "Disposal"); // 4, of which delivery 12 holds 1
        final Delivery unsaved = view(deliveries.newDelivery());
        unsaved.setAgreement(agreements.findById(9));
        // Taking 3 on the unsaved delivery uses up the 3 left of 4, so a further 1 is refused with
        // 0 remaining.
        unsaved.newPart(disposal, 3);
        assertRefused("Delivery quantity cannot exceed remaining available in agreement: 0",
                new Runnable() { public void run() { unsaved.newPart(disposal, 1); } });

        final Delivery delivery = view(deliveries.findById(11));
        // Delivery 11 can still take 3, so the unsaved delivery's part does not count against it.
        // After that, delivery 11 is refused with 0 remaining too.
        final Part part = delivery.newPart(disposal, 3);
        assertEquals("COMMODITY", part.getType());
        assertEquals(Integer.valueOf(3), part.getQuantity());
        assertRefused("Delivery quantity cannot exceed remaining available in agreement: 0",
                new Runnable() { public void run() { delivery.newPart(disposal, 1); } });
        // The Trade Labor item yields a SERVICE part, even at quantity 0.
        assertEquals("SERVICE", delivery.newPart(item(agreements.findById(9), "Trade Labor"), 0).getType());
        // Delivery 11 gained two parts here and ends with seven, so the fixture gave it five.
        assertEquals(7, deliveries.findById(11).getParts().size());
        // March is one of the month choices, written in the same case as in Constants.
        view(part).setDueMonth("March");
        assertEquals("March", part.getDueMonth());
    }

    @Test
    public void onlyServicePartsTakeEmployees() {
        final Delivery delivery = deliveries.findById(11);
        final Employee sean = employees.findById(5);
        final Part service = view(delivery).newPart(item(agreements.findById(9), "Basic Labor"), 0);
        view(service).addToEmployees(sean);
        assertEquals(sean, service.getEmployees().get(0));

        final Part boiler = view(delivery).newPart(item(agreements.findById(9), "Knight Boiler"), 0);
        // A part made from the boiler item is not a SERVICE part, so adding an employee is
        // refused.
        assertRefused("Adding employees permited just for SERVICE part types",
                new Runnable() { public void run() { view(boiler).addToEmployees(sean); } });
    }

    @Test
    public void deletePartRemovesAPartOfDelivery10() {
        final Delivery delivery = deliveries.findById(10);
        final Part toilet = delivery.getParts().get(0);
        view(delivery).deletePart(toilet);
        assertEquals(1, delivery.getParts().size());
        // Delivery 10 starts with two parts; removing the first leaves the one named sink.
        assertEquals("sink", delivery.getParts().get(0).getName());
    }

    @Test
    public void everyFinderAnswersAlsoWithADeliveryOfNoAgreementAndFindByIdNeedsAnId() {
        // A null id is refused with a message, while an unknown id such as 99 returns null.
        assertRefused("Must specify the id", new Runnable() { public void run() { deliveries.findById(null); } });
        assertTrue(deliveries.findByCustomerUnassigned().isEmpty());
        final Delivery loose = deliveries.newDelivery();
        // The new delivery takes id 13 from the shared counter, as the new agreement does in
        // AgreementTest.
        assertEquals(Integer.valueOf(13), loose.getId());
        view(loose).setType("SCHEDULED");
        ((ViewObject<?>) view(loose)).save();

        // Customer 1 has only delivery 10.
        assertEquals(1, deliveries.findByCustomer(customers.findById(1)).size());
        assertEquals(Integer.valueOf(10), deliveries.findByCustomer(customers.findById(1)).get(0).getId());
        // Agreement 9 has two deliveries, and the saved delivery with no agreement appears in both
        // unassigned finders.
        assertEquals(2, deliveries.findByAgreement(agreements.findById(9)).size());
        assertEquals(Integer.valueOf(13), deliveries.findByCustomerUnassigned().get(0).getId());
        assertEquals(Integer.valueOf(13), deliveries.findByAgreementUnassigned().get(0).getId());
        // Four in all: the fixture deliveries 10 to 12 and the saved delivery 13.
        assertEquals(4, service(DeliveryRepository.class).allDeliveries().size());
        assertNull(deliveries.findById(99));
    }
}
