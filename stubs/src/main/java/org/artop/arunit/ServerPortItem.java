/*
 * Stand-in for ARUnit's model class ServerPortItem (host code, not served by any registry): an operation
 * that a P-port serves.
 */
package org.artop.arunit;

public class ServerPortItem implements PPortItem {

	private final Port port;

	public ServerPortItem(Port port) {
		this.port = port;
	}

	@Override
	public Port getPort() {
		return port;
	}
}
