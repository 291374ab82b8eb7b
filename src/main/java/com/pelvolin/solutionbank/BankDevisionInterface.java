package com.pelvolin.solutionbank;

/**
 * Exposes a name, an address and a long id for implementers.
 */
public interface BankDevisionInterface {
	String getName();
	String getAddress();
	long getId();
}
