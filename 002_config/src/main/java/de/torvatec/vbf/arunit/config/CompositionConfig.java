package de.torvatec.vbf.arunit.config;

import java.util.Collections;
import java.util.Set;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * Represents the configuration of a composition.
 *
 */
public class CompositionConfig {

    /**
     * Identifier of the composition configuration type.
     */
    public static final String CONFIG_TYPE = "Composition";

    /**
     * Features that can be activated.
     */
    public static final Set<String> CONFIG_FEATURES = Collections.unmodifiableSet(CollectionLiterals.newHashSet(
        "Fixture", "Buffer", "Trace"));

    // name of the composition
    public String name;

    // activated features
    public Set<String> features;

    // all SWCs that are part of the composition
    public Set<String> requiredSwcs;


    /**
     * @param name name of the composition
     * @param features activated features
     * @param requiredSwcs all SWCs that are part of the composition
     */
    public CompositionConfig(String name, Set<String> features, Set<String> requiredSwcs) {
        this.name = name;
        // The sets are kept by reference, not copied, so later changes by the caller show up in
        // this config and its string.
        this.features = features;
        this.requiredSwcs = requiredSwcs;
    }

    /**
     * Returns the CompositionConfig as string, e.g. Composition config: Activate with features "Buffer" and SWCs "A, B"
     */
    @Override
    public String toString() {
        StringConcatenation builder = new StringConcatenation();
        builder.append("Composition config: ");
        builder.append(name, "");
        builder.append(" with features \"");
        // Names appear in the set's iteration order, which for a hash set need not match insertion
        // order; an empty set yields empty quotes.
        builder.append(IterableExtensions.join(features, ", "), "");
        builder.append("\" and SWCs \"");
        // Same ordering rule: SWCs {"A", "B"} may print as "B, A".
        builder.append(IterableExtensions.join(requiredSwcs, ", "), "");
        builder.append("\"");
        return builder.toString();
    }

}
