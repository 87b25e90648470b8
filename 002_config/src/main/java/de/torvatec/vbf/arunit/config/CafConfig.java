package de.torvatec.vbf.arunit.config;

import org.eclipse.xtend2.lib.StringConcatenation;

/**
 * Represents the configuration of a CAF test composition.
 *
 */
public class CafConfig {
    
    /**
     * Identifier of the CAF configuration type.
     */
    public static final String CONFIG_TYPE = "CAF";

    // name of the swc to run the tests in
    public String swcName;
    
    // name of the root series to start with
    public String mainSeriesName;

    /**
     * @param swcName name of the SWC to run the tests in
     * @param mainSeriesName name of the root series to start with
     */
    public CafConfig(String swcName, String mainSeriesName) {
        // Both names are stored as given; nothing here checks them for null or empty.
        this.swcName = swcName;
        this.mainSeriesName = mainSeriesName;
    }

    /**
     * Returns the CafConfig as string, e.g. Caf config: Activate with AUTOSAR series
     */
    @Override
    public String toString() {
        StringConcatenation builder = new StringConcatenation();
        builder.append("Caf config: ");
        // The empty second argument is the indentation for line breaks inside the appended value,
        // so a multi-line name is added unindented.
        builder.append(swcName, "");
        builder.append(" with ");
        builder.append(mainSeriesName, "");
        builder.append(" series");
        return builder.toString();
    }

}
