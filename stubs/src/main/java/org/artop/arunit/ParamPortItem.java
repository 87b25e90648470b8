/*
 * Stand-in for ARUnit's model class ParamPortItem (host code, not served by any registry): a parameter
 * element of a port, usable in P- and R-ports.
 */
package org.artop.arunit;

public class ParamPortItem implements PPortItem, RPortItem {

	private final Port port;
	private final ParameterElement parameterElement;

	public ParamPortItem(Port port, ParameterElement parameterElement) {
		this.port = port;
		this.parameterElement = parameterElement;
	}

	@Override
	public Port getPort() {
		return port;
	}

	public ParameterElement getParameterElement() {
		return parameterElement;
	}
}
