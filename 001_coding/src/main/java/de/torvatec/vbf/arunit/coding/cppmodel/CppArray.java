/*
 * Holds a C++ array's name, type name, validity flag and value text. It can also build that value
 * text as a brace initializer from a flat list of byte strings, storing it in the same field the
 * plain setter writes.
 */
package de.torvatec.vbf.arunit.coding.cppmodel;

import java.util.List;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.ExclusiveRange;
import org.eclipse.xtext.xbase.lib.IntegerRange;
import org.eclipse.xtext.xbase.lib.Pure;

public class CppArray {

    /**
     * Groups subValues in order into elements of bytesPerElem entries, each written as a cast to
     * elementType, then 0x, then its entries joined. For example [12, 34, 56, 78] with 2 and
     * uint16_t gives {(uint16_t)0x1234, (uint16_t)0x5678}. The element count uses integer
     * division, so trailing entries that don't fill an element are dropped: five entries with 2
     * give two elements. Fewer entries than bytesPerElem give {}.
     */
    public String setValueString(final List<String> subValues, final int bytesPerElem, final String elementType) {
        boolean _isEmpty = subValues.isEmpty();
        boolean _not = !_isEmpty;
        if (_not) {
            StringBuilder valueStringbuilder = new StringBuilder("{");
            int _size = subValues.size();
            // A zero bytesPerElem throws ArithmeticException here; the empty-list branch never
            // reaches this division.
            int _divide = (_size / bytesPerElem);
            ExclusiveRange _upTo = new ExclusiveRange(0, _divide, true);
            for (final Integer elemIndex : _upTo) {
                {
                    if (((elemIndex).intValue() > 0)) {
                        valueStringbuilder.append(", ");
                    }
                    valueStringbuilder.append("(");
                    valueStringbuilder.append(elementType);
                    valueStringbuilder.append(")0x");
                    IntegerRange _upTo_1 = new IntegerRange(0, (bytesPerElem - 1));
                    for (final Integer byteIndex : _upTo_1) {
                        String _get = subValues.get((((elemIndex).intValue() * bytesPerElem) + (byteIndex).intValue()));
                        valueStringbuilder.append(_get);
                    }
                }
            }
            valueStringbuilder.append("}");
            String _string = valueStringbuilder.toString();
            this.valueString = _string;
        } else {
            this.valueString = "{}";
        }
        return this.getValueString();
    }

    @Property
    private String cppName;

    @Property
    private String arrayTypeName;

    @Property
    private boolean valid;

    @Property
    private String valueString;

    @Pure
    public String getCppName() {
        return this.cppName;
    }

    public void setCppName(final String cppName) {
        this.cppName = cppName;
    }

    @Pure
    public String getArrayTypeName() {
        return this.arrayTypeName;
    }

    public void setArrayTypeName(final String arrayTypeName) {
        this.arrayTypeName = arrayTypeName;
    }

    @Pure
    public boolean isValid() {
        return this.valid;
    }

    public void setValid(final boolean valid) {
        this.valid = valid;
    }

    @Pure
    public String getValueString() {
        return this.valueString;
    }

    public void setValueString(final String valueString) {
        this.valueString = valueString;
    }
}
