/*
 * Plain string holder for one C++ coding value: the value text, its comment, and a condition name
 * and condition expression stored alongside it. Every member is a getter or setter that reads or
 * overwrites a single field. Nothing is validated, and all four fields start as null until set.
 */
package de.torvatec.vbf.arunit.coding.cppmodel;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.Pure;

public class CppCodingValue {
    @Property
    private String cppValue;
    
    @Property
    private String cppComment;
    
    @Property
    private String cppConditionName;
    
    @Property
    private String cppConditionExpression;

    @Pure
    public String getCppValue() {
        return this.cppValue;
    }

    public void setCppValue(final String cppValue) {
        this.cppValue = cppValue;
    }

    @Pure
    public String getCppComment() {
        return this.cppComment;
    }

    public void setCppComment(final String cppComment) {
        this.cppComment = cppComment;
    }

    @Pure
    public String getCppConditionName() {
        return this.cppConditionName;
    }

    public void setCppConditionName(final String cppConditionName) {
        this.cppConditionName = cppConditionName;
    }

    @Pure
    public String getCppConditionExpression() {
        return this.cppConditionExpression;
    }

    public void setCppConditionExpression(final String cppConditionExpression) {
        this.cppConditionExpression = cppConditionExpression;
    }
}
