/*
 * Holds only a name. Without an equals override, sets and contains compare Criterion objects by
 * identity.
 */
package de.torvatec.vbf.arunit.coding.model;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.Pure;

@SuppressWarnings("all")
public class Criterion {
  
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
