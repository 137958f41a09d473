package com.quavelio.jobserv;

import com.quavelio.jobserv.dom.agreement.Agreement;
import com.quavelio.jobserv.dom.delivery.Delivery;
import com.quavelio.jobserv.dom.delivery.DeliveryRepository;
import com.quavelio.jobserv.dom.employee.Employee;
import com.quavelio.jobserv.dom.item.Item;
import com.quavelio.jobserv.dom.item.Part;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeliveryTest extends SystemTestAbstract {

    private static Item item(final Agreement agreement, final String name) {
        for (final Item item : agreement.getItems()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void newPartTakesNoMoreThanTheOtherDeliveriesLeaveAndLaborIsAService() {
        final Delivery delivery = view(deliveries.findById(11));
        final Item tradeLabor = item(agreements.findById(9), "Trade Labor");
        assertRefused("Delivery quantity cannot exceed remaining available in agreement: 10",
                new Runnable() { public void run() { delivery.newPart(tradeLabor, 11); } });

        final Part part = delivery.newPart(tradeLabor, 10);
        assertEquals("SERVICE", part.getType());
        assertEquals(Integer.valueOf(10), part.getQuantity());
        assertEquals("COMMODITY", delivery.newPart(item(agreements.findById(9), "Fittings"), 0).getType());
        assertEquals(7, deliveries.findById(11).getParts().size());
    }

    @Test
    public void onlyServicePartsTakeEmployees() {
        final Delivery delivery = deliveries.findById(11);
        final Employee sean = employees.findById(5);
        final Part service = view(delivery).newPart(item(agreements.findById(9), "Basic Labor"), 1);
        view(service).addToEmployees(sean);
        assertEquals(sean, service.getEmployees().get(0));

        final Part boiler = view(delivery).newPart(item(agreements.findById(9), "Knight Boiler"), 0);
        assertRefused("Adding employees permited just for SERVICE part types",
                new Runnable() { public void run() { view(boiler).addToEmployees(sean); } });
    }

    @Test
    public void deletePartRemovesAPartOfDelivery10() {
        final Delivery delivery = deliveries.findById(10);
        final Part toilet = delivery.getParts().get(0);
        view(delivery).deletePart(toilet);
        assertEquals(1, delivery.getParts().size());
        assertEquals("sink", delivery.getParts().get(0).getName());
    }

    @Test
    public void everyFinderAnswersAndFindByIdNeedsAnId() {
        assertRefused("Must specify the id", new Runnable() { public void run() { deliveries.findById(null); } });
        assertEquals(Integer.valueOf(10), deliveries.findByCustomer(customers.findById(1)).get(0).getId());
        assertEquals(2, deliveries.findByAgreement(agreements.findById(9)).size());
        assertTrue(deliveries.findByCustomerUnassigned().isEmpty());
        assertTrue(deliveries.findByAgreementUnassigned().isEmpty());
        assertEquals(3, service(DeliveryRepository.class).allDeliveries().size());
        assertEquals(Integer.valueOf(13), deliveries.newDelivery().getId());
    }
}
