/*
 * The service kind that bookService creates; it adds nothing to Service.
 */
package com.quavelio.jobserv.dom.service;

public class RegularService extends Service {

}
