/*
 * Top-level container of the coding data: lists of MainSeries and CafEntry plus a set of
 * Criterion, all starting empty. mergeCodingModel folds another model into this one by appending
 * whatever it lacks. Several partial models can therefore be combined by calling it repeatedly on
 * one target.
 */
package de.torvatec.vbf.arunit.coding.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Pure;

@SuppressWarnings("all")
public class CodingModel {
    @Property
    private List<MainSeries> series = CollectionLiterals.newArrayList();
    
    @Property
    private List<CafEntry> cafEntries = CollectionLiterals.newArrayList();
    
    @Property
    private Set<Criterion> criteria = CollectionLiterals.newHashSet();
    
    /**
     * Adds, in source order, each series, entry and criterion of anotherModel that this model does
     * not already contain. Nothing is removed or copied, so afterwards both models share the same
     * objects. contains relies on equals, which none of these three classes overrides, so two
     * distinct objects with the same name both end up in the list.
     */
    public void mergeCodingModel(final CodingModel anotherModel) {
        List<MainSeries> _series = anotherModel.getSeries();
        // Iterating over a copy keeps the loop independent of this model's lists, and that still
        // holds when anotherModel is this model.
        ArrayList<MainSeries> _arrayList = new ArrayList<MainSeries>(_series);
        for (final MainSeries mainSeries : _arrayList) {
            boolean _contains = this.getSeries().contains(mainSeries);
            boolean _not = !_contains;
            if (_not) {
                this.getSeries().add(mainSeries);
            }
        }
        List<CafEntry> _cafEntries = anotherModel.getCafEntries();
        ArrayList<CafEntry> _arrayList_1 = new ArrayList<CafEntry>(_cafEntries);
        for (final CafEntry cafEntry : _arrayList_1) {
            boolean _contains = this.getCafEntries().contains(cafEntry);
            boolean _not = !_contains;
            if (_not) {
                this.getCafEntries().add(cafEntry);
            }
        }
        Set<Criterion> _criteria = anotherModel.getCriteria();
        ArrayList<Criterion> _arrayList_2 = new ArrayList<Criterion>(_criteria);
        for (final Criterion criterion : _arrayList_2) {
            boolean _contains = this.getCriteria().contains(criterion);
            boolean _not = !_contains;
            if (_not) {
                this.getCriteria().add(criterion);
            }
        }
    }
    
    @Pure
    public List<MainSeries> getSeries() {
        return this.series;
    }
    
    public void setSeries(final List<MainSeries> series) {
        this.series = series;
    }
    
    @Pure
    public List<CafEntry> getCafEntries() {
        return this.cafEntries;
    }
    
    public void setCafEntries(final List<CafEntry> cafEntries) {
        this.cafEntries = cafEntries;
    }
    
    @Pure
    public Set<Criterion> getCriteria() {
        return this.criteria;
    }
    
    public void setCriteria(final Set<Criterion> criteria) {
        this.criteria = criteria;
    }
}
