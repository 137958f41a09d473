/*
 * A serviceable job kind that adds nothing to the job and its services.
 */
package com.quavelio.jobserv.dom.service;

public class Car extends ServiceableJob {

}
