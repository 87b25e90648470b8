/*
 * Holds one named value of a CafEntry as a list of strings together with the Condition objects
 * attached to it; it only stores data.
 */
package de.torvatec.vbf.arunit.coding.model;

import java.util.List;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pure;

public class CafValue {
    
    /**
     * Both lists start empty and are returned live by their getters, so callers fill them in
     * place; the setters swap the reference.
     */
    @Property
    private List<String> values = CollectionLiterals.newArrayList();
    
    @Property
    private String name;
    
    @Property
    private List<Condition> conditions = CollectionLiterals.newArrayList();

    @Pure
    public List<String> getValues() {
        return this.values;
    }

    public void setValues(final List<String> values) {
        this.values = values;
    }

    @Pure
    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Pure
    public List<Condition> getConditions() {
        return this.conditions;
    }

    public void setConditions(final List<Condition> conditions) {
        this.conditions = conditions;
    }
}
