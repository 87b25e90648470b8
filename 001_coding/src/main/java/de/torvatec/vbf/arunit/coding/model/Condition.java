/*
 * Plain holder for one condition: the MainSeries it refers to, an expression string, a list of
 * Criterion and a ConditionType. It is attached to a CafValue through that class's conditions list
 * and carries no logic.
 */
package de.torvatec.vbf.arunit.coding.model;

import java.util.List;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pure;

public class Condition {

    @Property
    private MainSeries series;
    @Property
    private String expression;
    /**
     * Starts as an empty live list; series, expression and type stay null until set.
     */
    @Property
    private List<Criterion> criteria = CollectionLiterals.newArrayList();
    @Property
    private ConditionType type;

    @Pure
    public MainSeries getSeries() {
        return this.series;
    }

    public void setSeries(final MainSeries series) {
        this.series = series;
    }

    @Pure
    public String getExpression() {
        return this.expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Pure
    public List<Criterion> getCriteria() {
        return this.criteria;
    }

    public void setCriteria(List<Criterion> criteria) {
        this.criteria = criteria;
    }

    @Pure
    public ConditionType getType() {
        return this.type;
    }

    public void setType(ConditionType type) {
        this.type = type;
    }
}
