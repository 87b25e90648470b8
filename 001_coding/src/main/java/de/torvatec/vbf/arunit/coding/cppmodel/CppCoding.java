/*
 * Plain holder for the parts of a C++ coding definition: a function name, comment, type name,
 * default value, default condition value, a list of CppCodingValue entries, and valid and array
 * flags. No method here derives or checks anything; each getter returns the field as stored and
 * each setter overwrites it.
 */
package de.torvatec.vbf.arunit.coding.cppmodel;

import java.util.List;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pure;

public class CppCoding {
    
    @Property
    private String cppFunctionName;
    
    @Property
    private String cppComment;
    
    @Property
    private String cppDefaultValue;
    
    @Property
    private String defaultConditionValue;
    
    @Property
    private String cppTypeName;
    
    /**
     * Starts as an empty mutable list, and the getter hands out this same list, so callers can add
     * entries through getValues() without calling setValues.
     */
    @Property
    private List<CppCodingValue> values = CollectionLiterals.newArrayList();
    
    @Property
    private boolean valid;
    
    /**
     * Read with isArray() and written with setIsArray(...), because the field name already carries
     * the is prefix.
     */
    @Property
    private boolean isArray;

    @Pure
    public String getCppFunctionName() {
        return this.cppFunctionName;
    }

    public void setCppFunctionName(final String cppFunctionName) {
        this.cppFunctionName = cppFunctionName;
    }

    @Pure
    public String getCppComment() {
        return this.cppComment;
    }

    public void setCppComment(final String cppComment) {
        this.cppComment = cppComment;
    }

    @Pure
    public String getCppDefaultValue() {
        return this.cppDefaultValue;
    }

    public void setCppDefaultValue(final String cppDefaultValue) {
        this.cppDefaultValue = cppDefaultValue;
    }

    @Pure
    public String getDefaultConditionValue() {
        return this.defaultConditionValue;
    }

    public void setDefaultConditionValue(final String defaultConditionValue) {
        this.defaultConditionValue = defaultConditionValue;
    }

    @Pure
    public String getCppTypeName() {
        return this.cppTypeName;
    }

    public void setCppTypeName(final String cppTypeName) {
        this.cppTypeName = cppTypeName;
    }

    @Pure
    public List<CppCodingValue> getValues() {
        return this.values;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getValues() no longer belongs
     * to this object.
     */
    public void setValues(final List<CppCodingValue> values) {
        this.values = values;
    }

    @Pure
    public boolean isValid() {
        return this.valid;
    }

    public void setValid(final boolean valid) {
        this.valid = valid;
    }

    @Pure
    public boolean isArray() {
        return this.isArray;
    }

    public void setIsArray(final boolean isArray) {
        this.isArray = isArray;
    }
}
