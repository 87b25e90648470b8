/*
 * Stand-in for ARUnit's PortFunctionAssistent (host code, not served by any registry): carries the
 * concrete RTE signature of one access function.
 */
package org.artop.arunit.generator.rte.swc.function;

public class PortFunctionAssistent {

	private final Signature concreteRteSignature;

	public PortFunctionAssistent(Signature concreteRteSignature) {
		this.concreteRteSignature = concreteRteSignature;
	}

	public Signature getConcreteRteSignature() {
		return concreteRteSignature;
	}
}
