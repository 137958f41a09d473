package com.quavelio.jobserv.dom.service;

/**
 * The job that logging a delivery records its service against.
 */
public class CompletedDelivery extends ServiceableJob {

}
