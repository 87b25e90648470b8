/*
 * Five kinds of Condition, stored in Condition's type field.
 */
package de.torvatec.vbf.arunit.coding.model;

public enum ConditionType {
    Regular,
    AlwaysTrue,
    AlwaysFalse,
    AllOther,
    DefaultCondition;
}
