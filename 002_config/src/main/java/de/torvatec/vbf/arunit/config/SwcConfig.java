/*
 * Holds one named SWC configuration and the feature names it uses, and renders them as a one-line
 * summary.
 */
package de.torvatec.vbf.arunit.config;

import java.util.Collections;
import java.util.Set;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class SwcConfig {
  public final static String CONFIG_TYPE = "SWC";
  
  /**
   * Wrapped as unmodifiable, so callers cannot add or remove names from this shared set.
   */
  public final static Set<String> CONFIG_FEATURES = Collections.<String>unmodifiableSet(CollectionLiterals.<String>newHashSet("Fixture", "Buffer", "Trace", "BaseDecorator"));
  
  public String name;
  
  public Set<String> features;
  
  public SwcConfig(final String name, final Set<String> features) {
    this.name = name;
    // The set is kept by reference, so later changes to the caller's set appear here.
    this.features = features;
  }
  
  @Override
  public String toString() {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("SWC config: ");
    _builder.append(this.name, "");
    _builder.append(" with features \"");
    // Names appear in the set's iteration order; name "A" with {"Trace"} gives: SWC config: A with
    // features "Trace".
    String _join = IterableExtensions.join(this.features, ", ");
    _builder.append(_join, "");
    _builder.append("\"");
    return _builder.toString();
  }
}
