/*
 * Generates gmock-based C++ test scaffolding for an AUTOSAR system under test, driven by a
 * line-based configuration file. generate first calls parseConfigFile, which fills the swcs,
 * compositions and cafsList fields. It then writes the global RTE, the per-component RTE and
 * decorator files for each configured SWC, and the header, source and fixture files for each
 * composition. Finally it parses one or more CAF inputs into a merged coding model and writes a
 * header and source for each CAF entry. getSwc resolves configured identifiers against the
 * system's atomic components, and addSwcConfig merges feature sets when one SWC is configured more
 * than once.
 */
package de.torvatec.vbf.arunit.config;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import de.torvatec.arunit.gmock.decorators.GmockDecoratorGeneratorFacade;
import de.torvatec.arunit.gmock.decorators.fixturebase.FixtureBaseHeaderGen;
import de.torvatec.arunit.gmock.decorators.fixturebase.FixtureBaseImplGen;
import de.torvatec.vbf.arunit.coding.HeaderGenerator;
import de.torvatec.vbf.arunit.coding.Parser;
import de.torvatec.vbf.arunit.coding.SourceGenerator;
import de.torvatec.vbf.arunit.coding.SwcCodingModel;
import de.torvatec.vbf.arunit.coding.model.CodingModel;
import de.torvatec.vbf.arunit.coding.model.MainSeries;
import de.torvatec.vbf.arunit.decorator.BaseDecoratorGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.artop.aal.common.metamodel.AutosarMetaModelVersionData;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.ComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.Generator;
import org.artop.arunit.generator.util.FileUtil;
import org.artop.arunit.gmock.generator.GmockRteGeneratorFacade;
import org.artop.arunit.gmock.generator.composition.CompositionHeaderGen;
import org.artop.arunit.gmock.generator.composition.GMockCompositionImplGen;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

@SuppressWarnings("all")
public class ConfigGenerator implements Generator {
  /**
   * Separates the fields of one config line, for example "SWC>MySwc>Trace:Fixture". String.split
   * treats it as a regex, and '>' has no special meaning there.
   */
  public static final String CONFIG_SPLIT_TOKEN = ">";
  
  /**
   * Injection names of the generator parameters. The output path and config-file path are
   * required; the three CAF paths are optional.
   */
  public static final String PARAM_OUTPUT_PATH = "gmock_ext_output_path";
  
  public static final String PARAM_CONFIG_FILE_PATH = "gmock_ext_config_file";
  
  public static final String PARAM_CAF_FILE_PATH = "gmock_ext_caf_file";
  
  public static final String PARAM_CAF_XMLFILE_PATH = "gmock_ext_caf_xmlfile";
  
  public static final String PARAM_CAF_XMLDIR_PATH = "gmock_ext_caf_xmldir";
  
  @Inject
  @Named(PARAM_OUTPUT_PATH)
  private String outputPath;
  
  @Inject
  @Named(PARAM_CONFIG_FILE_PATH)
  private String configFilePath;
  
  /**
   * Stays null when not bound. generate treats null and the empty string alike as not given.
   */
  @Inject(optional = true)
  @Named(PARAM_CAF_FILE_PATH)
  private String cafFilePath;
  
  @Inject(optional = true)
  @Named(PARAM_CAF_XMLFILE_PATH)
  private String cafXmlfilePath;
  
  @Inject(optional = true)
  @Named(PARAM_CAF_XMLDIR_PATH)
  private String cafXmldirPath;
  
  /**
   * Only its major version is read, to derive the AUTOSAR 4 flag passed to the RTE generators.
   */
  @Inject
  @Named("_autosarRelease")
  private AutosarReleaseDescriptor autosarRelease;
  
  /**
   * Filled by parseConfigFile in file order, with one entry per CAF line, and consumed by the last
   * stage of generate.
   */
  private ArrayList<CafConfig> cafsList = new ArrayList<CafConfig>();
  
  /**
   * Keyed by the SWC identifier as written in the config. An identifier that appears on several
   * lines keeps one entry whose features are the union (see addSwcConfig).
   */
  private HashMap<String,SwcConfig> swcs = new HashMap<String,SwcConfig>();
  
  /**
   * Keyed by composition name. A later line with the same name replaces the earlier entry, but the
   * SWC entries that the earlier line created remain.
   */
  private HashMap<String,CompositionConfig> compositions = new HashMap<String,CompositionConfig>();
  
  @Inject
  @Extension
  private GmockRteGeneratorFacade rteGenerator;
  
  @Inject
  @Extension
  private GmockDecoratorGeneratorFacade decoratorGenerator;
  
  @Inject
  @Extension
  private BaseDecoratorGenerator baseDecoratorGenerator;
  
  @Inject
  @Extension
  private HeaderGenerator headerGenerator;
  
  @Inject
  @Extension
  private SourceGenerator cppGenerator;
  
  @Inject
  private CompositionHeaderGen comHeadergen;
  
  @Inject
  private GMockCompositionImplGen comImplgen;
  
  @Inject
  private FixtureBaseHeaderGen fixbaseHeader;
  
  @Inject
  private FixtureBaseImplGen fixbaseimpl;
  
  /**
   * Runs the stages in a fixed order; parsing must come first because every later loop reads the
   * maps it fills. Checked exceptions raised inside the callbacks are rethrown unchanged via
   * sneakyThrow, so the first failing SWC, composition or CAF entry aborts the run, leaving any
   * files already written. HashMap iteration means SWC and composition entries are processed in no
   * defined order.
   */
  @Override
  public void generate(final SystemUnderTest systemUnderTest) throws FileNotFoundException {
    AutosarMetaModelVersionData _autosarVersionData = this.autosarRelease.getAutosarVersionData();
    int _major = _autosarVersionData.getMajor();
    // Any other major version, for example 3, yields false, and that value is passed to every RTE
    // generation call.
    final boolean ar4 = (_major == 4);
    this.parseConfigFile();
    this.rteGenerator.generateRte(systemUnderTest, this.outputPath, ar4, true);
    final BiConsumer<String,SwcConfig> _function = new BiConsumer<String,SwcConfig>() {
      @Override
      public void accept(final String swcName, final SwcConfig config) {
        try {
          // Identifiers starting with '/' are matched by absolute qualified path and all others by
          // short name. A miss aborts generation.
          final AtomicComponentType swc = ConfigGenerator.this.getSwc(systemUnderTest, swcName);
          boolean _equals = Objects.equal(swc, null);
          if (_equals) {
            Exception _exception = new Exception(("Found no SWC for configured component \'" + swcName + "\'"));
            throw _exception;
          }
          ConfigGenerator.this.rteGenerator.generateRteforComponent(swc, systemUnderTest, ConfigGenerator.this.outputPath, ar4, true);
          // Feature names were already checked against SwcConfig.CONFIG_FEATURES while parsing. In
          // this branch Trace takes effect only together with Fixture, because it is passed only
          // to the decorator generator.
          final boolean useTrace = config.features.contains("Trace");
          final boolean hasFixture = config.features.contains("Fixture");
          if (hasFixture) {
            ConfigGenerator.this.decoratorGenerator.generate(swc, systemUnderTest, ConfigGenerator.this.outputPath, useTrace);
          }
          final boolean hasBaseDecorator = config.features.contains("BaseDecorator");
          if (hasBaseDecorator) {
            // For a SWC named Foo this writes <outputPath>/Rte_Foo_BaseDecorator.h and .cpp. The
            // short name is used even when the config identified the SWC by path.
            String _name = swc.getName();
            String _plus = (ConfigGenerator.this.outputPath + "/Rte_");
            String _plus_1 = (_plus + _name);
            final String headerPrefix = (_plus_1 + "_BaseDecorator");
            final String headerPath = (headerPrefix + ".h");
            final CharSequence headerText = ConfigGenerator.this.baseDecoratorGenerator.generateHeader(swc);
            FileUtil.writeStringIntoFile(headerPath, headerText);
            String _name_1 = swc.getName();
            String _plus_2 = (ConfigGenerator.this.outputPath + "/Rte_");
            String _plus_3 = (_plus_2 + _name_1);
            final String sourcePrefix = (_plus_3 + "_BaseDecorator");
            final String sourcePath = (sourcePrefix + ".cpp");
            final CharSequence sourceText = ConfigGenerator.this.baseDecoratorGenerator.generateSource(swc);
            FileUtil.writeStringIntoFile(sourcePath, sourceText);
          }
        } catch (Throwable _e) {
          throw Exceptions.sneakyThrow(_e);
        }
      }
    };
    this.swcs.forEach(_function);
    final BiConsumer<String,CompositionConfig> _function_1 = new BiConsumer<String,CompositionConfig>() {
      @Override
      public void accept(final String name, final CompositionConfig config) {
        // Resolves each required SWC name. When the component has no prototype name yet, it is set
        // to the component's short name, so the composition generators always see one; this
        // mutates the model object itself.
        final Functions.Function1<String,AtomicComponentType> _function = new Functions.Function1<String,AtomicComponentType>() {
          @Override
          public AtomicComponentType apply(final String it) {
            try {
              final AtomicComponentType swc = ConfigGenerator.this.getSwc(systemUnderTest, it);
              boolean _equals_1 = Objects.equal(swc, null);
              if (_equals_1) {
                Exception _exception = new Exception((((("SWC \'" + it) + "\' in composition \'") + config.name) + "\' not found."));
                throw _exception;
              }
              String _prototypeName = swc.getPrototypeName();
              boolean _equals = Objects.equal(_prototypeName, null);
              if (_equals) {
                String _name = swc.getName();
                swc.setPrototypeName(_name);
              }
              return swc;
            } catch (Throwable _e) {
              throw Exceptions.sneakyThrow(_e);
            }
          }
        };
        // IterableExtensions.map returns a lazy view. The lookup, the null check and the
        // prototype-name default therefore run again each time one of the generators below
        // iterates swcs, and an unknown SWC fails during that iteration, not on this line.
        final Iterable<AtomicComponentType> swcs = IterableExtensions.<String, AtomicComponentType>map(config.requiredSwcs, _function);
        final CharSequence headerText = ConfigGenerator.this.comHeadergen.generate(config.name, swcs, systemUnderTest);
        final String headerString = headerText.toString();
        // Writes <outputPath>/<composition>.h and .cpp; for a composition named Body these are
        // Body.h and Body.cpp.
        FileUtil.writeStringIntoFile((((ConfigGenerator.this.outputPath + "/") + config.name) + ".h"), headerString);
        final CharSequence implText = ConfigGenerator.this.comImplgen.generate(config.name, swcs, systemUnderTest);
        final String implString = implText.toString();
        FileUtil.writeStringIntoFile((((ConfigGenerator.this.outputPath + "/") + config.name) + ".cpp"), implString);
        final boolean useTrace = config.features.contains("Trace");
        final boolean hasFixture = config.features.contains("Fixture");
        // The fixture base files are named <composition>_FixtureBase.h and .cpp, for example
        // Body_FixtureBase.h. The Trace flag is forwarded to both fixture generators.
        if (hasFixture) {
          final CharSequence fixHeaderText = ConfigGenerator.this.fixbaseHeader.generateComposition(config.name, swcs, useTrace);
          final String fixHeaderString = fixHeaderText.toString();
          String _plus_2 = ((ConfigGenerator.this.outputPath + "/") + config.name);
          String _plus_3 = (_plus_2 + "_");
          String _plus_4 = (_plus_3 + "FixtureBase");
          String _plus_5 = (_plus_4 + ".h");
          FileUtil.writeStringIntoFile(_plus_5, fixHeaderString);
          final CharSequence fixImplText = ConfigGenerator.this.fixbaseimpl.generateComposition(config.name, swcs, useTrace);
          final String fixImplString = fixImplText.toString();
          String _plus_8 = ((ConfigGenerator.this.outputPath + "/") + config.name);
          String _plus_9 = (_plus_8 + "_");
          String _plus_10 = (_plus_9 + "FixtureBase");
          String _plus_11 = (_plus_10 + ".cpp");
          FileUtil.writeStringIntoFile(_plus_11, fixImplString);
        }
      }
    };
    this.compositions.forEach(_function_1);
    // Chooses the CAF input. A non-empty XML directory path wins over an XML file path, which wins
    // over a plain CAF file path. isXml records the parser mode used for every collected file.
    String fileToParse = null;
    final List<String> filesToParse = new ArrayList<String>();
    boolean isXml = false;
    boolean hasXmlDir = false;
    boolean _notEquals = (!Objects.equal(this.cafXmldirPath, null));
    if (!_notEquals) {
      hasXmlDir = false;
    } else {
      boolean _notEquals_1 = (!Objects.equal(this.cafXmldirPath, ""));
      hasXmlDir = _notEquals_1;
    }
    if (hasXmlDir) {
      final File dir = new File(this.cafXmldirPath);
      final FilenameFilter _function_2 = new FilenameFilter() {
        @Override
        public boolean accept(final File dir, final String name) {
          final boolean _endsWith = name.endsWith(".xml");
          if (_endsWith) {
            return true;
          } else {
            return false;
          }
        }
      };
      // Only names ending exactly in ".xml" (case-sensitive) are taken. listFiles returns null
      // when the path is not a readable directory, and that is reported as FileNotFoundException.
      // An empty directory gives zero files, so nothing is merged into the model.
      final File[] files = dir.listFiles(_function_2);
      if ((files == null)) {
        throw new FileNotFoundException(("Could not read CAF XML folder: " + this.cafXmldirPath));
      }
      int _length = files.length;
      String _plus_2 = ("[ConfigGenerator]:" + Integer.valueOf(_length));
      String _plus_3 = (_plus_2 + " XML files found in folder ");
      String _plus_4 = (_plus_3 + this.cafXmldirPath);
      InputOutput.<String>println(_plus_4);
      // Absolute paths are collected. listFiles guarantees no order, so the merge order of several
      // XML files is unspecified.
      for (final File f : files) {
        String _absolutePath = f.getAbsolutePath();
        filesToParse.add(_absolutePath);
      }
      isXml = true;
    } else {
      boolean hasXmlFile = false;
      boolean _notEquals_2 = (!Objects.equal(this.cafXmlfilePath, null));
      if (!_notEquals_2) {
        hasXmlFile = false;
      } else {
        boolean _notEquals_3 = (!Objects.equal(this.cafXmlfilePath, ""));
        hasXmlFile = _notEquals_3;
      }
      if (hasXmlFile) {
        fileToParse = this.cafXmlfilePath;
        filesToParse.add(fileToParse);
        isXml = true;
      } else {
        boolean hasCafFile = false;
        boolean _notEquals_4 = (!Objects.equal(this.cafFilePath, null));
        if (!_notEquals_4) {
          hasCafFile = false;
        } else {
          boolean _notEquals_5 = (!Objects.equal(this.cafFilePath, ""));
          hasCafFile = _notEquals_5;
        }
        if (hasCafFile) {
          fileToParse = this.cafFilePath;
          filesToParse.add(fileToParse);
        } else {
          // Without any CAF input the parse loop below runs zero times, but CAF lines from the
          // config are still processed against the unmerged empty model.
          InputOutput.<String>println("[ConfigGenerator]: CAF file was not defined. If you want CAF mocks to be generated, please provide either \"-gmock_ext_caf_file\" or \"-gmock_ext_caf_xmlfile\" or \"-gmock_ext_caf_xmldir\" parameter");
        }
      }
    }
    // Each input file is parsed separately and merged into one model, so a CAF entry can name a
    // series defined in any of the files.
    final CodingModel model = Parser.getEmptyCodingModel();
    for (final String fileName : filesToParse) {
      {
        System.out.println(("[ConfigGenerator]: Parsing CAF file:" + fileName));
        final CodingModel fileModel = Parser.parse(fileName, isXml);
        model.mergeCodingModel(fileModel);
      }
    }
    final Consumer<CafConfig> _function_3 = new Consumer<CafConfig>() {
      @Override
      public void accept(final CafConfig config) {
        try {
          // Unlike getSwc, this lookup compares only short names, so a '/'-prefixed path in a CAF
          // line never matches a component.
          final String swcName = config.swcName;
          EList<ComponentType> _components = systemUnderTest.getComponents();
          Iterable<AtomicComponentType> _filter = Iterables.<AtomicComponentType>filter(_components, AtomicComponentType.class);
          final Functions.Function1<AtomicComponentType,Boolean> _function = new Functions.Function1<AtomicComponentType,Boolean>() {
            @Override
            public Boolean apply(final AtomicComponentType s) {
              String _name = s.getName();
              return Boolean.valueOf(Objects.equal(_name, swcName));
            }
          };
          final AtomicComponentType swc = IterableExtensions.<AtomicComponentType>findFirst(_filter, _function);
          boolean _equals = Objects.equal(swc, null);
          if (_equals) {
            Exception _exception = new Exception((("Found no SWC for configured (CAF) component \'" + swcName) + "\'"));
            throw _exception;
          }
          List<MainSeries> _series = model.getSeries();
          final Functions.Function1<MainSeries,Boolean> _function_1 = new Functions.Function1<MainSeries,Boolean>() {
            @Override
            public Boolean apply(final MainSeries s) {
              String _name = s.getName();
              return Boolean.valueOf(Objects.equal(_name, config.mainSeriesName));
            }
          };
          // The first series whose name equals the configured main series name is used; a missing
          // series aborts generation.
          final MainSeries mainSeries = IterableExtensions.<MainSeries>findFirst(_series, _function_1);
          boolean _equals_1 = Objects.equal(mainSeries, null);
          if (_equals_1) {
            Exception _exception_1 = new Exception((("Could not find specified series " + config.mainSeriesName) + " in the CAF file"));
            throw _exception_1;
          }
          final SwcCodingModel swcModel = new SwcCodingModel(swc, model, mainSeries, ConfigGenerator.this.autosarRelease);
          // Output names come from the coding model's class name, giving
          // <outputPath>/<className>.h and .cpp.
          String _className = swcModel.getClassName();
          String _plus = (ConfigGenerator.this.outputPath + "/");
          final String headerPrefix = (_plus + _className);
          final String headerPath = (headerPrefix + ".h");
          final CharSequence headerText = ConfigGenerator.this.headerGenerator.generate(swcModel);
          FileUtil.writeStringIntoFile(headerPath, headerText);
          String _className_1 = swcModel.getClassName();
          String _plus_2 = (ConfigGenerator.this.outputPath + "/");
          final String sourcePrefix = (_plus_2 + _className_1);
          final String sourcePath = (sourcePrefix + ".cpp");
          final CharSequence sourceText = ConfigGenerator.this.cppGenerator.generate(swcModel);
          FileUtil.writeStringIntoFile(sourcePath, sourceText);
        } catch (Throwable _e) {
          throw Exceptions.sneakyThrow(_e);
        }
      }
    };
    this.cafsList.forEach(_function_3);
  }
  
  /**
   * Returns the first atomic component matching identifier, or null if none matches; components
   * that are not atomic are skipped. A leading '/' selects matching on the absolute qualified
   * name, for example "/Pkg/MySwc"; otherwise the short name "MySwc" is compared. identifier must
   * not be null, because startsWith is called on it.
   */
  public AtomicComponentType getSwc(final SystemUnderTest systemUnderTest, final String identifier) {
    AtomicComponentType result = null;
    boolean _startsWith = identifier.startsWith("/");
    if (_startsWith) {
      EList<ComponentType> _components = systemUnderTest.getComponents();
      Iterable<AtomicComponentType> _filter = Iterables.<AtomicComponentType>filter(_components, AtomicComponentType.class);
      final Functions.Function1<AtomicComponentType,Boolean> _function = new Functions.Function1<AtomicComponentType,Boolean>() {
        @Override
        public Boolean apply(final AtomicComponentType s) {
          String _absoluteQualifiedName = AutosarURIFactory.getAbsoluteQualifiedName(s);
          return Boolean.valueOf(Objects.equal(_absoluteQualifiedName, identifier));
        }
      };
      result = IterableExtensions.<AtomicComponentType>findFirst(_filter, _function);
    } else {
      EList<ComponentType> _components_1 = systemUnderTest.getComponents();
      Iterable<AtomicComponentType> _filter_1 = Iterables.<AtomicComponentType>filter(_components_1, AtomicComponentType.class);
      final Functions.Function1<AtomicComponentType,Boolean> _function_1 = new Functions.Function1<AtomicComponentType,Boolean>() {
        @Override
        public Boolean apply(final AtomicComponentType s) {
          String _name = s.getName();
          return Boolean.valueOf(Objects.equal(_name, identifier));
        }
      };
      result = IterableExtensions.<AtomicComponentType>findFirst(_filter_1, _function_1);
    }
    return result;
  }
  
  /**
   * Reads the config file line by line. The formats are "Composition>Name>A:B>Features",
   * "SWC>Name>Features" and "CAF>SwcName>SeriesName". Feature lists are ':'-separated and
   * optional, and extra tokens are ignored. Any error prints the offending line and file, closes
   * the scanner and aborts, while lines already processed stay in the maps.
   */
  public void parseConfigFile() {
    try {
      final File file = new File(this.configFilePath);
      boolean _exists = file.exists();
      boolean _not = (!_exists);
      if (_not) {
        // A missing path fails here with a message naming the config file, before a Scanner is
        // opened.
        throw new FileNotFoundException(("Could not read config file: " + this.configFilePath));
      }
      final Scanner scanner = new Scanner(file);
      while (scanner.hasNextLine()) {
        {
          final String line = scanner.nextLine();
          try {
            // Line format: Type>Name>... with ':'-separated lists in the remaining tokens
            final String[] parts = line.split(ConfigGenerator.CONFIG_SPLIT_TOKEN);
            // Each line needs at least two tokens. A blank line splits to a single empty token, so
            // the second next() throws NoSuchElementException and the line is reported as a parse
            // error.
            final Iterator<String> iter = ((List<String>) Conversions.doWrapArray(parts)).iterator();
            final String type = iter.next();
            final String name = iter.next();
            boolean matched = false;
            if (!matched) {
              if (Objects.equal(type, "Composition")) {
                matched=true;
                final String swcsText = iter.next();
                // Empty entries are dropped, so "A::B:" yields {A, B}; duplicates collapse in the
                // set.
                final String[] swcParts = swcsText.split(":");
                final Functions.Function1<String,Boolean> _function = new Functions.Function1<String,Boolean>() {
                  @Override
                  public Boolean apply(final String s) {
                    boolean _notEquals = (!Objects.equal(s, ""));
                    return Boolean.valueOf(_notEquals);
                  }
                };
                final Iterable<String> swcNames = IterableExtensions.<String>filter(((Iterable<String>) Conversions.doWrapArray(swcParts)), _function);
                final Set<String> swcsSet = IterableExtensions.<String>toSet(swcNames);
                // The features token is optional. With none, "".split(":") yields one empty entry,
                // which the filter removes, leaving an empty set.
                String features = null;
                boolean _hasNext = iter.hasNext();
                if (_hasNext) {
                  features = iter.next();
                } else {
                  features = "";
                }
                final String[] featureParts = features.split(":");
                final Functions.Function1<String,Boolean> _function_1 = new Functions.Function1<String,Boolean>() {
                  @Override
                  public Boolean apply(final String s) {
                    boolean _notEquals = (!Objects.equal(s, ""));
                    return Boolean.valueOf(_notEquals);
                  }
                };
                final Iterable<String> featureNames = IterableExtensions.<String>filter(((Iterable<String>) Conversions.doWrapArray(featureParts)), _function_1);
                final Set<String> featureSet = IterableExtensions.<String>toSet(featureNames);
                // Rejects the whole line if any feature is outside the allowed composition
                // features.
                boolean _containsAll = CompositionConfig.CONFIG_FEATURES.containsAll(featureSet);
                boolean _not_1 = (!_containsAll);
                if (_not_1) {
                  Exception _exception = new Exception((("Unrecognized Composition feature in line \'" + line) + "\'"));
                  throw _exception;
                }
                final CompositionConfig config = new CompositionConfig(name, featureSet, swcsSet);
                this.compositions.put(name, config);
                // Each member SWC also gets a SwcConfig with the composition's features, so it is
                // generated like an SWC line. A fresh HashSet is needed because addSwcConfig adds
                // into the new config's set, which would otherwise change the composition's own
                // feature set.
                final Consumer<String> _function_2 = new Consumer<String>() {
                  @Override
                  public void accept(final String swc) {
                    final HashSet<String> swcFeatures = new HashSet<String>(featureSet);
                    final SwcConfig swcConfig = new SwcConfig(swc, swcFeatures);
                    ConfigGenerator.this.addSwcConfig(swcConfig);
                  }
                };
                swcsSet.forEach(_function_2);
              }
            }
            if (!matched) {
              if (Objects.equal(type, "SWC")) {
                matched=true;
                // Here the third token, if present, is the feature list; for example
                // "SWC>MySwc>Trace:Fixture" gives {Trace, Fixture}.
                String features = null;
                boolean _hasNext = iter.hasNext();
                if (_hasNext) {
                  features = iter.next();
                } else {
                  features = "";
                }
                final String[] featureParts = features.split(":");
                final Functions.Function1<String,Boolean> _function = new Functions.Function1<String,Boolean>() {
                  @Override
                  public Boolean apply(final String s) {
                    boolean _notEquals = (!Objects.equal(s, ""));
                    return Boolean.valueOf(_notEquals);
                  }
                };
                final Iterable<String> featureNames = IterableExtensions.<String>filter(((Iterable<String>) Conversions.doWrapArray(featureParts)), _function);
                final Set<String> featureSet = IterableExtensions.<String>toSet(featureNames);
                boolean _containsAll = SwcConfig.CONFIG_FEATURES.containsAll(featureSet);
                boolean _not_2 = (!_containsAll);
                if (_not_2) {
                  Exception _exception = new Exception((("Unrecognized SWC feature in line \'" + line) + "\'"));
                  throw _exception;
                }
                final SwcConfig config = new SwcConfig(name, featureSet);
                this.addSwcConfig(config);
              }
            }
            if (!matched) {
              if (Objects.equal(type, "CAF")) {
                matched=true;
                // The third token is the main series name and is required, so "CAF>MySwc" fails
                // with NoSuchElementException.
                final String nextToken = iter.next();
                final CafConfig cafConfig = new CafConfig(name, nextToken);
                this.cafsList.add(cafConfig);
              }
            }
            // Reached only when no branch matched, that is, when the first token is not exactly
            // Composition, SWC or CAF (the comparison is case-sensitive).
            if (!matched) {
              Exception _exception = new Exception((((("Config parse error. Type \'" + type) + "\' not recognized in line \'") + line) + "\'"));
              throw _exception;
            }
          } catch (final Throwable _t) {
            // The scanner is closed here because the close after the loop is skipped on error.
            // Exceptions are rethrown as they are; other Throwables go through sneakyThrow.
            scanner.close();
            if (_t instanceof Exception) {
              final Exception e = (Exception)_t;
              System.out.println((((("Configuration parse error in line \'" + line) + "\' (file \'") + this.configFilePath) + "\')"));
              throw e;
            } else {
              throw Exceptions.sneakyThrow(_t);
            }
          }
        }
      }
      scanner.close();
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Merges by name: if an entry exists, its features are added into the incoming config's set,
   * which then replaces the stored entry. For example, a composition gives MySwc {Fixture} and a
   * later SWC line gives {Trace}, so the stored entry ends up with {Trace, Fixture}. The incoming
   * features set is mutated, so it must be modifiable.
   */
  public void addSwcConfig(final SwcConfig config) {
    boolean _containsKey = this.swcs.containsKey(config.name);
    if (_containsKey) {
      final SwcConfig existingConfig = this.swcs.get(config.name);
      config.features.addAll(existingConfig.features);
    }
    this.swcs.put(config.name, config);
  }
}
