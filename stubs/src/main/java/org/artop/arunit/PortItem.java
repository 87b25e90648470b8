/*
 * Stand-in for ARUnit's model class PortItem (host code, not served by any registry): an item of a
 * port (a parameter element, an operation).
 */
package org.artop.arunit;

public interface PortItem {

	Port getPort();
}
