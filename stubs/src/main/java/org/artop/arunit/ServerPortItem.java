/*
 * Stand-in for ARUnit's model class ServerPortItem (host code, not served by any registry): an operation
 * that a P-port serves.
 */
package org.artop.arunit;

public class ServerPortItem implements PPortItem {

	private final Port port;
	private final String name;

	public ServerPortItem(Port port, String name) {
		this.port = port;
		this.name = name;
	}

	@Override
	public Port getPort() {
		return port;
	}

	public String getName() {
		return name;
	}
}
