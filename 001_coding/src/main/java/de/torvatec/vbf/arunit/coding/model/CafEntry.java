/*
 * Plain holder for one named entry of the coding model: a name, a code name, a comment, an appType
 * string, a default CafValue and a list of further CafValue items. It has no logic of its own.
 * CodingModel keeps these in its cafEntries list and merges them by object identity, since equals
 * is not overridden here.
 */
package de.torvatec.vbf.arunit.coding.model;

import java.util.List;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pure;

public class CafEntry {
    
    @Property
    private String name;

    @Property
    private String codeName;
    
    @Property
    private String comment;
    
    @Property
    private String appType;
    
    @Property
    private CafValue defaultValue;
    
    /**
     * Starts empty, and the getter returns this live list, so values are added in place;
     * defaultValue, by contrast, starts null.
     */
    @Property
    private List<CafValue> values = CollectionLiterals.newArrayList();

    @Pure
    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Pure
    public String getCodeName() {
        return this.codeName;
    }

    public void setCodeName(final String codeName) {
        this.codeName = codeName;
    }

    @Pure
    public String getComment() {
        return this.comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    @Pure
    public String getAppType() {
        return this.appType;
    }

    public void setAppType(final String appType) {
        this.appType = appType;
    }

    @Pure
    public CafValue getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(final CafValue defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Pure
    public List<CafValue> getValues() {
        return this.values;
    }

    public void setValues(final List<CafValue> values) {
        this.values = values;
    }
}
