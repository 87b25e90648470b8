/*
 * Holds only a name. Equality stays identity-based, which governs the duplicate checks in
 * CodingModel's merge.
 */
package de.torvatec.vbf.arunit.coding.model;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.Pure;

@SuppressWarnings("all")
public class MainSeries {
  
  @Property
  private String name;
    
  @Pure
  public String getName() {
    return this.name;
  }
  
  public void setName(final String name) {
    this.name = name;
  }
  
}
