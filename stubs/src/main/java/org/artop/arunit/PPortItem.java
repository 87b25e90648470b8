/*
 * Stand-in for ARUnit's model class PPortItem (host code, not served by any registry): an item
 * that a P-port can hold.
 */
package org.artop.arunit;

public interface PPortItem extends PortItem {
}
