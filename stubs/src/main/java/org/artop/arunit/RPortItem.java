/*
 * Stand-in for ARUnit's model class RPortItem (host code, not served by any registry): an item
 * that a R-port can hold.
 */
package org.artop.arunit;

public interface RPortItem extends PortItem {
}
