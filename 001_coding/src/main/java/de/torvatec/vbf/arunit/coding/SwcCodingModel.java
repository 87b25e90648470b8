/*
 * Builds, for one AUTOSAR atomic component and one main series, the C++-oriented data used to emit
 * that component's coding code: constant arrays, one coding function per parameter with its
 * default and conditional values, and criterion identifiers. The constructor runs five steps in a
 * fixed order, and each step reads what the previous ones stored: R-port parameter elements, then
 * their matching CAF entries, then the criteria of the series, then array constants, then the
 * codings. Names built in the array step, such as array_<entry>_<value>, are looked up again in
 * the coding step to link codings to arrays and combine their validity. Results are kept in
 * insertion-ordered maps and sets, so output order follows port order and CAF list order.
 */
package de.torvatec.vbf.arunit.coding;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;

import de.torvatec.vbf.arunit.coding.cppmodel.CppArray;
import de.torvatec.vbf.arunit.coding.cppmodel.CppCoding;
import de.torvatec.vbf.arunit.coding.cppmodel.CppCodingValue;
import de.torvatec.vbf.arunit.coding.cppmodel.CppUtils;
import de.torvatec.vbf.arunit.coding.model.CafEntry;
import de.torvatec.vbf.arunit.coding.model.CafValue;
import de.torvatec.vbf.arunit.coding.model.CodingModel;
import de.torvatec.vbf.arunit.coding.model.Condition;
import de.torvatec.vbf.arunit.coding.model.ConditionType;
import de.torvatec.vbf.arunit.coding.model.Criterion;
import de.torvatec.vbf.arunit.coding.model.MainSeries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.artop.aal.common.metamodel.AutosarMetaModelVersionData;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.arunit.ArrayType;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.DataType;
import org.artop.arunit.PPort;
import org.artop.arunit.PPortItem;
import org.artop.arunit.ParamPortItem;
import org.artop.arunit.ParameterElement;
import org.artop.arunit.Port;
import org.artop.arunit.PrimitiveType;
import org.artop.arunit.RPort;
import org.artop.arunit.RPortItem;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xtend.lib.Property;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.Functions.Function2;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.MapExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;
import org.eclipse.xtext.xbase.lib.Pure;

/**
 * Holds the inputs and the derived results for one component/series pair. Every result collection
 * is filled during construction, so an instance is complete as soon as the constructor returns.
 */
@SuppressWarnings("all")
public class SwcCodingModel {
  /**
   * The component whose ports are scanned; its name also appears in the class name and in every
   * RTE function name.
   */
  @Property
  private AtomicComponentType _swc;
  
  @Property
  private CodingModel _codingModel;
  
  /**
   * Series whose name filters conditions in both createRelevantCriterion and createCppCodings; it
   * must be non-null, because both filters call getName on it directly.
   */
  @Property
  private MainSeries _series;
  
  /**
   * Built by the constructor as <component>_Coding_<series>; for example, component Seat and
   * series S1 give Seat_Coding_S1.
   */
  @Property
  private String _className;
  
  /**
   * Only the major version is read, in createCppCodings, and it must be set before that step runs,
   * because the major version is read from it directly without a null check.
   */
  @Property
  private AutosarReleaseDescriptor _autosarRelease = null;
  
  /**
   * Array constants keyed in practice by cppName: each add is preceded by an exists check on the
   * name, so the first array built under a given name is the one kept.
   */
  @Property
  private final LinkedHashSet<CppArray> _arrays = CollectionLiterals.<CppArray>newLinkedHashSet();
  
  /**
   * Codings in the order their R-ports and parameters were visited.
   */
  @Property
  private final LinkedHashSet<CppCoding> _cppCodings = CollectionLiterals.<CppCoding>newLinkedHashSet();
  
  /**
   * Only R-ports that carry at least one ParamPortItem get an entry; the value is the set of their
   * parameter elements, without duplicates.
   */
  @Property
  private final LinkedHashMap<RPort, Set<ParameterElement>> _relevantPortElementMap = CollectionLiterals.<RPort, Set<ParameterElement>>newLinkedHashMap();
  
  /**
   * Parameter elements that have a matching CAF entry; elements without a match are absent, and
   * createCppCodings skips them.
   */
  @Property
  private final LinkedHashMap<ParameterElement, CafEntry> _entryMap = CollectionLiterals.<ParameterElement, CafEntry>newLinkedHashMap();
  
  /**
   * Key is "criterion_" plus the C++-converted criterion name. It is used as the replacement text
   * when condition expressions are rewritten. A repeated key overwrites the value but keeps its
   * first position.
   */
  @Property
  private final LinkedHashMap<String, Criterion> _relevantCriteria = CollectionLiterals.<String, Criterion>newLinkedHashMap();
  
  /**
   * The argument setters run first because every create method reads state through the getters.
   */
  public SwcCodingModel(final AtomicComponentType swc, final CodingModel model, final MainSeries series, final AutosarReleaseDescriptor autosarRelease) {
    this.setSwc(swc);
    this.setCodingModel(model);
    this.setSeries(series);
    String _name = swc.getName();
    String _plus = (_name + "_Coding_");
    String _name_1 = series.getName();
    String _plus_1 = (_plus + _name_1);
    this.setClassName(_plus_1);
    this.setAutosarRelease(autosarRelease);
    // These five calls depend on each other in order: entries need the port map, criteria and
    // arrays need the entries, and codings need the entries, the arrays (for validity) and the
    // criteria (for expression rewriting).
    this.createPortElementMap();
    this.createRelevantCafEntriesAndMap();
    this.createRelevantCriterion();
    this.createCppArrays();
    this.createCppCodings();
  }
  
  /**
   * Follows getBaseType until it is null or points back to the same type. For example, A based on
   * B, and B based on C with no base, returns C. A type with no base returns itself.
   */
  public DataType rootBaseType(final DataType type) {
    DataType result = type;
    while (((!Objects.equal(result.getBaseType(), null)) && (!Objects.equal(result.getBaseType(), result)))) {
      result = result.getBaseType();
    }
    return result;
  }
  
  /**
   * Fills relevantPortElementMap from the component's R-ports, in port order.
   */
  public void createPortElementMap() {
    AtomicComponentType _swc = this.getSwc();
    EList<Port> _ports = _swc.getPorts();
    Iterable<PPort> _filter = Iterables.<PPort>filter(_ports, PPort.class);
    final Consumer<PPort> _function = new Consumer<PPort>() {
      @Override
      public void accept(final PPort pPort) {
        EList<PPortItem> _items = pPort.getItems();
        Iterable<ParamPortItem> _filter = Iterables.<ParamPortItem>filter(_items, ParamPortItem.class);
        final Function1<ParamPortItem, ParameterElement> _function = new Function1<ParamPortItem, ParameterElement>() {
          @Override
          public ParameterElement apply(final ParamPortItem it) {
            return it.getParameterElement();
          }
        };
        IterableExtensions.<ParamPortItem, ParameterElement>map(_filter, _function);
      }
    };
    _filter.forEach(_function);
    AtomicComponentType _swc_1 = this.getSwc();
    EList<Port> _ports_1 = _swc_1.getPorts();
    Iterable<RPort> _filter_1 = Iterables.<RPort>filter(_ports_1, RPort.class);
    final Consumer<RPort> _function_1 = new Consumer<RPort>() {
      @Override
      public void accept(final RPort rPort) {
        EList<RPortItem> _items = rPort.getItems();
        Iterable<ParamPortItem> _filter = Iterables.<ParamPortItem>filter(_items, ParamPortItem.class);
        final Function1<ParamPortItem, ParameterElement> _function = new Function1<ParamPortItem, ParameterElement>() {
          @Override
          public ParameterElement apply(final ParamPortItem it) {
            return it.getParameterElement();
          }
        };
        // Collects the parameter elements of this port's parameter items; ports with none are not
        // added to the map at all.
        final Iterable<ParameterElement> params = IterableExtensions.<ParamPortItem, ParameterElement>map(_filter, _function);
        boolean _isEmpty = IterableExtensions.isEmpty(params);
        boolean _not = (!_isEmpty);
        if (_not) {
          LinkedHashMap<RPort, Set<ParameterElement>> _relevantPortElementMap = SwcCodingModel.this.getRelevantPortElementMap();
          Set<ParameterElement> _set = IterableExtensions.<ParameterElement>toSet(params);
          _relevantPortElementMap.put(rPort, _set);
        }
      }
    };
    _filter_1.forEach(_function_1);
  }
  
  /**
   * Maps each relevant parameter element to the first CAF entry whose code name or plain name
   * equals the element's name.
   */
  public void createRelevantCafEntriesAndMap() {
    LinkedHashMap<RPort, Set<ParameterElement>> _relevantPortElementMap = this.getRelevantPortElementMap();
    Collection<Set<ParameterElement>> _values = _relevantPortElementMap.values();
    // Flattens the port sets, so an element reached through two ports is looked up twice; the
    // second put stores the same entry again.
    Iterable<ParameterElement> _concat = Iterables.<ParameterElement>concat(_values);
    final Consumer<ParameterElement> _function = new Consumer<ParameterElement>() {
      @Override
      public void accept(final ParameterElement e) {
        CodingModel _codingModel = SwcCodingModel.this.getCodingModel();
        List<CafEntry> _entries = _codingModel.getCafEntries();
        // The test is applied to each entry in list order, and the codeName and name checks both
        // happen inside one test. For entries [X with name foo, Y with codeName foo] and element
        // foo, the result is X, because X is reached first.
        final Function1<CafEntry, Boolean> _function = new Function1<CafEntry, Boolean>() {
          @Override
          public Boolean apply(final CafEntry it) {
            boolean _xifexpression = false;
            String _codeName = it.getCodeName();
            String _name = e.getName();
            boolean _equals = Objects.equal(_codeName, _name);
            if (_equals) {
              _xifexpression = true;
            } else {
              String _name_1 = it.getName();
              String _name_2 = e.getName();
              boolean _equals_1 = Objects.equal(_name_1, _name_2);
              _xifexpression = _equals_1;
            }
            return Boolean.valueOf(_xifexpression);
          }
        };
        final CafEntry entry = IterableExtensions.<CafEntry>findFirst(_entries, _function);
        // findFirst returns null when nothing matches, and such elements are simply left out of
        // entryMap.
        boolean _notEquals = (!Objects.equal(entry, null));
        if (_notEquals) {
          LinkedHashMap<ParameterElement, CafEntry> _entryMap = SwcCodingModel.this.getEntryMap();
          _entryMap.put(e, entry);
        }
      }
    };
    _concat.forEach(_function);
  }
  
  /**
   * Gathers criteria from the conditions of every mapped entry's values, keeping only conditions
   * that belong to this model's series. Default values are not visited, because only getValues is
   * walked.
   */
  public void createRelevantCriterion() {
    LinkedHashMap<ParameterElement, CafEntry> _entryMap = this.getEntryMap();
    Collection<CafEntry> _values = _entryMap.values();
    final Function1<CafEntry, List<CafValue>> _function = new Function1<CafEntry, List<CafValue>>() {
      @Override
      public List<CafValue> apply(final CafEntry it) {
        return it.getValues();
      }
    };
    Iterable<List<CafValue>> _map = IterableExtensions.<CafEntry, List<CafValue>>map(_values, _function);
    Iterable<CafValue> _concat = Iterables.<CafValue>concat(_map);
    final Function1<CafValue, List<Condition>> _function_1 = new Function1<CafValue, List<Condition>>() {
      @Override
      public List<Condition> apply(final CafValue it) {
        return it.getConditions();
      }
    };
    Iterable<List<Condition>> _map_1 = IterableExtensions.<CafValue, List<Condition>>map(_concat, _function_1);
    Iterable<Condition> _concat_1 = Iterables.<Condition>concat(_map_1);
    // Compares series by name. A condition with no series yields a null name, which never equals
    // the name read from this model's series.
    final Function1<Condition, Boolean> _function_2 = new Function1<Condition, Boolean>() {
      @Override
      public Boolean apply(final Condition c) {
        MainSeries _series = c.getSeries();
        String _name = null;
        if (_series!=null) {
          _name=_series.getName();
        }
        MainSeries _series_1 = SwcCodingModel.this.getSeries();
        String _name_1 = _series_1.getName();
        return Boolean.valueOf(Objects.equal(_name, _name_1));
      }
    };
    Iterable<Condition> _filter = IterableExtensions.<Condition>filter(_concat_1, _function_2);
    final Function1<Condition, List<Criterion>> _function_3 = new Function1<Condition, List<Criterion>>() {
      @Override
      public List<Criterion> apply(final Condition it) {
        return it.getCriteria();
      }
    };
    Iterable<List<Criterion>> _map_2 = IterableExtensions.<Condition, List<Criterion>>map(_filter, _function_3);
    Iterable<Criterion> _concat_2 = Iterables.<Criterion>concat(_map_2);
    final Consumer<Criterion> _function_4 = new Consumer<Criterion>() {
      @Override
      public void accept(final Criterion c) {
        LinkedHashMap<String, Criterion> _relevantCriteria = SwcCodingModel.this.getRelevantCriteria();
        String _name = c.getName();
        String _string2Cpp = CppUtils.String2Cpp(_name);
        // The prefix gives each criterion a C++-safe identifier that cannot collide with a plain
        // criterion name during expression rewriting.
        String _plus = ("criterion_" + _string2Cpp);
        _relevantCriteria.put(_plus, c);
      }
    };
    _concat_2.forEach(_function_4);
  }
  
  /**
   * Creates CppArray constants for every mapped element whose declared type is an ArrayType: one
   * for the entry's default value, if present, and one per CAF value.
   */
  public void createCppArrays() {
    LinkedHashMap<ParameterElement, CafEntry> _entryMap = this.getEntryMap();
    final Function2<ParameterElement, CafEntry, Boolean> _function = new Function2<ParameterElement, CafEntry, Boolean>() {
      @Override
      public Boolean apply(final ParameterElement element, final CafEntry entry) {
        DataType _type = element.getType();
        return Boolean.valueOf((_type instanceof ArrayType));
      }
    };
    Map<ParameterElement, CafEntry> _filter = MapExtensions.<ParameterElement, CafEntry>filter(_entryMap, _function);
    final BiConsumer<ParameterElement, CafEntry> _function_1 = new BiConsumer<ParameterElement, CafEntry>() {
      @Override
      public void accept(final ParameterElement element, final CafEntry entry) {
        DataType _type = element.getType();
        // The cast holds because the filter above kept only array-typed elements.
        final ArrayType arrayType = ((ArrayType) _type);
        DataType _type_1 = element.getType();
        DataType _rootBaseType = SwcCodingModel.this.rootBaseType(_type_1);
        // The root base type must be a PrimitiveType; any other type makes this cast throw
        // ClassCastException.
        final PrimitiveType rootType = ((PrimitiveType) _rootBaseType);
        int _bitSize = rootType.getBitSize();
        // Each CAF value string is counted as one byte, so the bit size is turned into bytes per
        // element; for example, a 16-bit type gives 2.
        final int bytesPerElem = (_bitSize / 8);
        CafValue _defaultValue = entry.getDefaultValue();
        boolean _notEquals = (!Objects.equal(_defaultValue, null));
        if (_notEquals) {
          String _name = entry.getName();
          // This name uses the raw entry name, while the per-value names below convert only the
          // value name with String2Cpp; createCppCodings builds the same strings to find these
          // arrays.
          final String defaultName = String.format("array_%s_default", _name);
          LinkedHashSet<CppArray> _arrays = SwcCodingModel.this.getArrays();
          final Function1<CppArray, Boolean> _function = new Function1<CppArray, Boolean>() {
            @Override
            public Boolean apply(final CppArray it) {
              String _cppName = it.getCppName();
              return Boolean.valueOf(Objects.equal(_cppName, defaultName));
            }
          };
          // Several elements can share one entry, so the name check keeps only one array per name.
          boolean _exists = IterableExtensions.<CppArray>exists(_arrays, _function);
          boolean _not = (!_exists);
          if (_not) {
            CafValue _defaultValue_1 = entry.getDefaultValue();
            List<String> _values = _defaultValue_1.getValues();
            int _size = _values.size();
            int _divide = (_size / bytesPerElem);
            int _length = arrayType.getLength();
            // The array is marked valid when the byte count divided by the element size equals the
            // declared length. For example, 8 strings, 2 bytes per element and length 4 give 4 ==
            // 4, so it is valid. With 7 strings, integer division gives 3, so it is invalid.
            final boolean defaultLengthCorrect = (_divide == _length);
            CppArray _cppArray = new CppArray();
            final Procedure1<CppArray> _function_1 = new Procedure1<CppArray>() {
              @Override
              public void apply(final CppArray it) {
                it.setCppName(defaultName);
                DataType _type = element.getType();
                String _name = _type.getName();
                it.setArrayTypeName(_name);
                it.setValid(defaultLengthCorrect);
                CafValue _defaultValue = entry.getDefaultValue();
                List<String> _values = _defaultValue.getValues();
                String _name_1 = rootType.getName();
                it.setValueString(_values, bytesPerElem, _name_1);
              }
            };
            // operator_doubleArrow runs the initializer on the new object and returns that same
            // object.
            final CppArray defaultCppArray = ObjectExtensions.<CppArray>operator_doubleArrow(_cppArray, _function_1);
            LinkedHashSet<CppArray> _arrays_1 = SwcCodingModel.this.getArrays();
            _arrays_1.add(defaultCppArray);
          }
        }
        // Adds one array per CAF value, including values whose conditions belong to other series,
        // because no series filter is applied here.
        List<CafValue> _values_1 = entry.getValues();
        final Consumer<CafValue> _function_2 = new Consumer<CafValue>() {
          @Override
          public void accept(final CafValue cafValue) {
            String _name = entry.getName();
            String _name_1 = cafValue.getName();
            String _string2Cpp = CppUtils.String2Cpp(_name_1);
            // For example, entry CODE and value name v1 give array_CODE_ plus String2Cpp("v1").
            final String arrayName = String.format("array_%s_%s", _name, _string2Cpp);
            LinkedHashSet<CppArray> _arrays = SwcCodingModel.this.getArrays();
            final Function1<CppArray, Boolean> _function = new Function1<CppArray, Boolean>() {
              @Override
              public Boolean apply(final CppArray it) {
                String _cppName = it.getCppName();
                return Boolean.valueOf(Objects.equal(_cppName, arrayName));
              }
            };
            boolean _exists = IterableExtensions.<CppArray>exists(_arrays, _function);
            boolean _not = (!_exists);
            if (_not) {
              List<String> _values = cafValue.getValues();
              int _size = _values.size();
              int _divide = (_size / bytesPerElem);
              int _length = arrayType.getLength();
              // Validity uses the same byte-count rule as for the default array above.
              final boolean arrayLengthCorrect = (_divide == _length);
              CppArray _cppArray = new CppArray();
              final Procedure1<CppArray> _function_1 = new Procedure1<CppArray>() {
                @Override
                public void apply(final CppArray it) {
                  it.setCppName(arrayName);
                  DataType _type = element.getType();
                  String _name = _type.getName();
                  it.setArrayTypeName(_name);
                  it.setValid(arrayLengthCorrect);
                  List<String> _values = cafValue.getValues();
                  String _name_1 = rootType.getName();
                  it.setValueString(_values, bytesPerElem, _name_1);
                }
              };
              final CppArray valueCppArray = ObjectExtensions.<CppArray>operator_doubleArrow(_cppArray, _function_1);
              LinkedHashSet<CppArray> _arrays_1 = SwcCodingModel.this.getArrays();
              _arrays_1.add(valueCppArray);
            }
          }
        };
        _values_1.forEach(_function_2);
      }
    };
    _filter.forEach(_function_1);
  }
  
  /**
   * Values of float or double application type are returned as written. Any other type, including
   * null, gets a 0x prefix. For example, "00FF" with uint16 gives "0x00FF", and "1.5" with float
   * stays "1.5".
   */
  public String formatTypedParameterValue(final String valueString, final String appType) {
    boolean _and = false;
    boolean _notEquals = (!Objects.equal(appType, null));
    if (!_notEquals) {
      _and = false;
    } else {
      boolean _or = false;
      boolean _equals = appType.equals("float");
      if (_equals) {
        _or = true;
      } else {
        boolean _equals_1 = appType.equals("double");
        _or = _equals_1;
      }
      _and = _or;
    }
    if (_and) {
      return valueString;
    }
    return String.format("0x%1$s", valueString);
  }
  
  /**
   * Creates one CppCoding for each parameter of each relevant R-port that has a CAF entry. It
   * walks the entry's values in order to set the default value, the conditional values and
   * validity, then fills a missing default afterwards.
   */
  public void createCppCodings() {
    LinkedHashMap<RPort, Set<ParameterElement>> _relevantPortElementMap = this.getRelevantPortElementMap();
    final BiConsumer<RPort, Set<ParameterElement>> _function = new BiConsumer<RPort, Set<ParameterElement>>() {
      @Override
      public void accept(final RPort port, final Set<ParameterElement> params) {
        final Consumer<ParameterElement> _function = new Consumer<ParameterElement>() {
          @Override
          public void accept(final ParameterElement param) {
            LinkedHashMap<ParameterElement, CafEntry> _entryMap = SwcCodingModel.this.getEntryMap();
            final CafEntry entry = _entryMap.get(param);
            boolean _notEquals = (!Objects.equal(entry, null));
            if (_notEquals) {
              // AUTOSAR major versions below 4 use the Calprm infix in the RTE function name;
              // major 4 and later use Prm.
              AutosarReleaseDescriptor _autosarRelease = SwcCodingModel.this.getAutosarRelease();
              AutosarMetaModelVersionData _autosarVersionData = _autosarRelease.getAutosarVersionData();
              int _major = _autosarVersionData.getMajor();
              boolean _lessThan = (_major < 4);
              String _prm = null;
              if (_lessThan) {
                _prm="Calprm";
              } else {
                _prm="Prm";
              }
              final String prm = _prm;
              CppCoding _cppCoding = new CppCoding();
              final Procedure1<CppCoding> _function = new Procedure1<CppCoding>() {
                @Override
                public void apply(final CppCoding it) {
                  // Missing CAF comments get a placeholder, so the C++ comment line is never "//
                  // null".
                  String _comment = entry.getComment();
                  String _plus = ("// " + _comment);
                  String _xifexpression = null;
                  if (_comment != null) {
                    _xifexpression = _plus;
                  } else {
                    _xifexpression = "// (uncommented entry)";
                  }
                  it.setCppComment(_xifexpression);
                  AtomicComponentType _swc = SwcCodingModel.this.getSwc();
                  String _name = _swc.getName();
                  String _name_1 = port.getName();
                  String _name_2 = param.getName();
                  // For example, Prm, component Seat, port P and parameter X give
                  // Rte_Prm_Seat_P_X.
                  String _format = String.format("Rte_%1$s_%2$s_%3$s_%4$s", prm, _name, _name_1, _name_2);
                  it.setCppFunctionName(_format);
                  DataType _type = param.getType();
                  String _name_3 = _type.getName();
                  it.setCppTypeName(_name_3);
                  DataType _type_1 = param.getType();
                  // Array-ness decides later whether values are emitted as array constant names or
                  // as inline literals.
                  it.setIsArray((_type_1 instanceof ArrayType));
                  // Validity starts true and can only be cleared, when a linked array is missing
                  // or invalid.
                  it.setValid(true);
                }
              };
              final CppCoding coding = ObjectExtensions.<CppCoding>operator_doubleArrow(_cppCoding, _function);
              // An AtomicBoolean is used because the anonymous classes below can only capture
              // effectively final locals. Once set to false, later values of the entry are
              // skipped.
              final AtomicBoolean processNextValue = new AtomicBoolean(true);
              List<CafValue> _values = entry.getValues();
              final Consumer<CafValue> _function_1 = new Consumer<CafValue>() {
                @Override
                public void accept(final CafValue value) {
                  boolean _get = processNextValue.get();
                  if (_get) {
                    // Only conditions of this model's series are handled, using the same
                    // series-name comparison as createRelevantCriterion.
                    List<Condition> _conditions = value.getConditions();
                    final Function1<Condition, Boolean> _function = new Function1<Condition, Boolean>() {
                      @Override
                      public Boolean apply(final Condition c) {
                        MainSeries _series = c.getSeries();
                        String _name = null;
                        if (_series!=null) {
                          _name=_series.getName();
                        }
                        MainSeries _series_1 = SwcCodingModel.this.getSeries();
                        String _name_1 = _series_1.getName();
                        return Boolean.valueOf(Objects.equal(_name, _name_1));
                      }
                    };
                    Iterable<Condition> _filter = IterableExtensions.<Condition>filter(_conditions, _function);
                    final Consumer<Condition> _function_1 = new Consumer<Condition>() {
                      @Override
                      public void accept(final Condition condition) {
                        // Arrays refer to the constant named in createCppArrays. Scalars get the
                        // name <entry>_<value>, and that name is used here only for the array
                        // lookup.
                        String _xifexpression = null;
                        boolean _isArray = coding.isArray();
                        if (_isArray) {
                          String _name = entry.getName();
                          String _name_1 = value.getName();
                          String _string2Cpp = CppUtils.String2Cpp(_name_1);
                          _xifexpression = String.format("array_%1$s_%2$s", _name, _string2Cpp);
                        } else {
                          String _name_2 = entry.getName();
                          String _name_3 = value.getName();
                          String _string2Cpp_1 = CppUtils.String2Cpp(_name_3);
                          _xifexpression = String.format("%1$s_%2$s", _name_2, _string2Cpp_1);
                        }
                        final String variableName = _xifexpression;
                        boolean _or = false;
                        ConditionType _type = condition.getType();
                        boolean _equals = Objects.equal(_type, ConditionType.AllOther);
                        if (_equals) {
                          _or = true;
                        } else {
                          ConditionType _type_1 = condition.getType();
                          boolean _equals_1 = Objects.equal(_type_1, ConditionType.AlwaysTrue);
                          _or = _equals_1;
                        }
                        // AllOther and AlwaysTrue both set the unconditional default. When several
                        // values carry them, the last one handled wins, unless an AlwaysTrue stops
                        // processing first.
                        if (_or) {
                          boolean _isArray_1 = coding.isArray();
                          if (_isArray_1) {
                            LinkedHashSet<CppArray> _arrays = SwcCodingModel.this.getArrays();
                            final Function1<CppArray, Boolean> _function = new Function1<CppArray, Boolean>() {
                              @Override
                              public Boolean apply(final CppArray s) {
                                String _cppName = s.getCppName();
                                return Boolean.valueOf(Objects.equal(_cppName, variableName));
                              }
                            };
                            final CppArray array = IterableExtensions.<CppArray>findFirst(_arrays, _function);
                            // The coding stays valid only if it was already valid, the named array
                            // exists and that array is valid; one bad array marks the whole coding
                            // invalid.
                            boolean _and = false;
                            boolean _and_1 = false;
                            boolean _isValid = coding.isValid();
                            if (!_isValid) {
                              _and_1 = false;
                            } else {
                              boolean _notEquals = (!Objects.equal(array, null));
                              _and_1 = _notEquals;
                            }
                            if (!_and_1) {
                              _and = false;
                            } else {
                              boolean _isValid_1 = array.isValid();
                              _and = _isValid_1;
                            }
                            coding.setValid(_and);
                            coding.setCppDefaultValue(variableName);
                          } else {
                            // The value strings are concatenated in order and then formatted; for
                            // example, ["12","34"] with a non-float type becomes 0x1234.
                            List<String> _values = value.getValues();
                            final Function2<String, String, String> _function_1 = new Function2<String, String, String>() {
                              public String apply(final String s, final String v) {
                                return (s + v);
                              }
                            };
                            final String valueString = IterableExtensions.<String>reduce(_values, _function_1);
                            String _appType = entry.getAppType();
                            final String formatted = SwcCodingModel.this.formatTypedParameterValue(valueString, _appType);
                            coding.setCppDefaultValue(formatted);
                          }
                          // AlwaysTrue means this value always applies, so any conditional values
                          // collected so far are discarded and no later values are examined.
                          ConditionType _type_2 = condition.getType();
                          boolean _equals_2 = Objects.equal(_type_2, ConditionType.AlwaysTrue);
                          if (_equals_2) {
                            List<CppCodingValue> _values_1 = coding.getValues();
                            _values_1.clear();
                            processNextValue.set(false);
                            // The return ends only the handling of this condition; other
                            // conditions of the same value are still passed to this consumer, and
                            // only later values are skipped through the flag.
                            return;
                          }
                        } else {
                          // AlwaysFalse conditions add nothing.
                          ConditionType _type_3 = condition.getType();
                          boolean _equals_3 = Objects.equal(_type_3, ConditionType.AlwaysFalse);
                          if (_equals_3) {
                          } else {
                            // A DefaultCondition on a scalar is held in defaultConditionValue and
                            // becomes the default after the loop only if no AllOther or AlwaysTrue
                            // set one. On an array it falls through to the conditional branch
                            // below.
                            boolean _and_2 = false;
                            ConditionType _type_4 = condition.getType();
                            boolean _equals_4 = Objects.equal(_type_4, ConditionType.DefaultCondition);
                            if (!_equals_4) {
                              _and_2 = false;
                            } else {
                              boolean _isArray_2 = coding.isArray();
                              boolean _not = (!_isArray_2);
                              _and_2 = _not;
                            }
                            if (_and_2) {
                              List<String> _values_2 = value.getValues();
                              final Function2<String, String, String> _function_2 = new Function2<String, String, String>() {
                                public String apply(final String s, final String v) {
                                  return (s + v);
                                }
                              };
                              final String valueString_1 = IterableExtensions.<String>reduce(_values_2, _function_2);
                              String _appType_1 = entry.getAppType();
                              final String formatted_1 = SwcCodingModel.this.formatTypedParameterValue(valueString_1, _appType_1);
                              coding.setDefaultConditionValue(formatted_1);
                            } else {
                              // Every other typed condition becomes a conditional value with a
                              // translated C++ expression; conditions with a null type are
                              // dropped.
                              ConditionType _type_5 = condition.getType();
                              boolean _notEquals_1 = (!Objects.equal(_type_5, null));
                              if (_notEquals_1) {
                                // turn the CAF condition syntax into C++ operators, padded so criteria at the edges match \W
                                String _expression = condition.getExpression();
                                // For example, "X=1,Y>=2+Z" becomes "X==1 || Y>=2 && Z". The =
                                // inside >= is left alone because the regex excludes <, > and = on
                                // either side.
                                String _replaceAll = _expression.replaceAll("([^<>=])=([^<>=])", "$1==$2");
                                String _replace = _replaceAll.replace(",", " || ");
                                String _replace_1 = _replace.replace("+", " && ");
                                String expression = ((" " + _replace_1) + " ");
                                LinkedHashMap<String, Criterion> _relevantCriteria = SwcCodingModel.this.getRelevantCriteria();
                                Set<Map.Entry<String, Criterion>> _entrySet = _relevantCriteria.entrySet();
                                // Each criterion name bounded by non-word characters is replaced
                                // with its prefixed key. With criterion X, " X==1 " becomes "
                                // criterion_X==1 ".
                                for (final Map.Entry<String, Criterion> criterionEntry : _entrySet) {
                                  {
                                    Criterion _value = criterionEntry.getValue();
                                    String _name_1 = _value.getName();
                                    String _plus = ("(\\W)" + _name_1);
                                    final String pattern = (_plus + "(\\W)");
                                    String _key = criterionEntry.getKey();
                                    String _plus_1 = ("$1" + _key);
                                    final String replacement = (_plus_1 + "$2");
                                    expression = expression.replaceAll(pattern, replacement);
                                  }
                                }
                                // Trimming removes the padding spaces added before the criterion
                                // replacement.
                                final String finalExpression = expression.trim();
                                CppCodingValue _cppCodingValue = new CppCodingValue();
                                final Procedure1<CppCodingValue> _function_3 = new Procedure1<CppCodingValue>() {
                                  @Override
                                  public void apply(final CppCodingValue it) {
                                    it.setCppConditionExpression(finalExpression);
                                    String _name = entry.getName();
                                    String _name_1 = value.getName();
                                    String _string2Cpp = CppUtils.String2Cpp(_name_1);
                                    // The condition name is built from the entry name and the
                                    // converted value name, for example cond_CODE_v1.
                                    String _format = String.format("cond_%1$s_%2$s", _name, _string2Cpp);
                                    it.setCppConditionName(_format);
                                  }
                                };
                                final CppCodingValue codingValue = ObjectExtensions.<CppCodingValue>operator_doubleArrow(_cppCodingValue, _function_3);
                                // Array codings take the array constant name as the conditional
                                // value, and that array's validity is combined the same way as for
                                // the default.
                                boolean _isArray_3 = coding.isArray();
                                if (_isArray_3) {
                                  LinkedHashSet<CppArray> _arrays_1 = SwcCodingModel.this.getArrays();
                                  final Function1<CppArray, Boolean> _function_4 = new Function1<CppArray, Boolean>() {
                                    @Override
                                    public Boolean apply(final CppArray s) {
                                      String _cppName = s.getCppName();
                                      return Boolean.valueOf(Objects.equal(_cppName, variableName));
                                    }
                                  };
                                  final CppArray array_1 = IterableExtensions.<CppArray>findFirst(_arrays_1, _function_4);
                                  boolean _and_3 = false;
                                  boolean _and_4 = false;
                                  boolean _isValid_2 = coding.isValid();
                                  if (!_isValid_2) {
                                    _and_4 = false;
                                  } else {
                                    boolean _notEquals_2 = (!Objects.equal(array_1, null));
                                    _and_4 = _notEquals_2;
                                  }
                                  if (!_and_4) {
                                    _and_3 = false;
                                  } else {
                                    boolean _isValid_3 = array_1.isValid();
                                    _and_3 = _isValid_3;
                                  }
                                  coding.setValid(_and_3);
                                  codingValue.setCppValue(variableName);
                                } else {
                                  List<String> _values_3 = value.getValues();
                                  final Function2<String, String, String> _function_5 = new Function2<String, String, String>() {
                                    public String apply(final String s, final String v) {
                                      return (s + v);
                                    }
                                  };
                                  final String valueString_2 = IterableExtensions.<String>reduce(_values_3, _function_5);
                                  String _appType_2 = entry.getAppType();
                                  final String formatted_2 = SwcCodingModel.this.formatTypedParameterValue(valueString_2, _appType_2);
                                  codingValue.setCppValue(formatted_2);
                                }
                                // Conditional values are kept in CAF order, so generated checks
                                // follow the order of the values.
                                List<CppCodingValue> _values_4 = coding.getValues();
                                _values_4.add(codingValue);
                              }
                            }
                          }
                        }
                      }
                    };
                    _filter.forEach(_function_1);
                  }
                }
              };
              _values.forEach(_function_1);
              // Falls back to the DefaultCondition value only when no AllOther or AlwaysTrue value
              // supplied a default.
              boolean _and = false;
              String _cppDefaultValue = coding.getCppDefaultValue();
              boolean _equals = Objects.equal(_cppDefaultValue, null);
              if (!_equals) {
                _and = false;
              } else {
                String _defaultConditionValue = coding.getDefaultConditionValue();
                boolean _notEquals_1 = (!Objects.equal(_defaultConditionValue, null));
                _and = _notEquals_1;
              }
              if (_and) {
                String _defaultConditionValue_1 = coding.getDefaultConditionValue();
                coding.setCppDefaultValue(_defaultConditionValue_1);
              }
              // If there is still no default, the entry's own CAF default value is used, when it
              // exists.
              String _cppDefaultValue_1 = coding.getCppDefaultValue();
              boolean _equals_1 = Objects.equal(_cppDefaultValue_1, null);
              if (_equals_1) {
                boolean _and_1 = false;
                boolean _isArray = coding.isArray();
                if (!_isArray) {
                  _and_1 = false;
                } else {
                  CafValue _defaultValue = entry.getDefaultValue();
                  boolean _notEquals_2 = (!Objects.equal(_defaultValue, null));
                  _and_1 = _notEquals_2;
                }
                // Array codings with a CAF default point to array_<entry>_default, the same name
                // createCppArrays gave that constant.
                if (_and_1) {
                  String _name = entry.getName();
                  final String arrayDefaultName = String.format("array_%s_default", _name);
                  coding.setCppDefaultValue(arrayDefaultName);
                  LinkedHashSet<CppArray> _arrays = SwcCodingModel.this.getArrays();
                  final Function1<CppArray, Boolean> _function_2 = new Function1<CppArray, Boolean>() {
                    @Override
                    public Boolean apply(final CppArray s) {
                      String _cppName = s.getCppName();
                      String _cppDefaultValue = coding.getCppDefaultValue();
                      return Boolean.valueOf(Objects.equal(_cppName, _cppDefaultValue));
                    }
                  };
                  final CppArray array = IterableExtensions.<CppArray>findFirst(_arrays, _function_2);
                  boolean _and_2 = false;
                  boolean _and_3 = false;
                  boolean _isValid = coding.isValid();
                  if (!_isValid) {
                    _and_3 = false;
                  } else {
                    boolean _notEquals_2 = (!Objects.equal(array, null));
                    _and_3 = _notEquals_2;
                  }
                  if (!_and_3) {
                    _and_2 = false;
                  } else {
                    boolean _isValid_1 = array.isValid();
                    _and_2 = _isValid_1;
                  }
                  // The default array's validity is combined the same way as for value arrays, so
                  // a wrong default length marks the coding invalid.
                  coding.setValid(_and_2);
                } else {
                  // This branch also handles arrays without a CAF default. For those,
                  // getDefaultValue is null, so no default is set, and cppDefaultValue can stay
                  // null.
                  CafValue _defaultValue_1 = entry.getDefaultValue();
                  boolean _notEquals_3 = (!Objects.equal(_defaultValue_1, null));
                  if (_notEquals_3) {
                    CafValue _defaultValue_2 = entry.getDefaultValue();
                    List<String> _values_5 = _defaultValue_2.getValues();
                    final Function2<String, String, String> _function_3 = new Function2<String, String, String>() {
                      public String apply(final String s, final String v) {
                        return (s + v);
                      }
                    };
                    // Scalar defaults are concatenated and formatted the same way as the value
                    // strings above.
                    final String defaultValueString = IterableExtensions.<String>reduce(_values_5, _function_3);
                    String _appType_1 = entry.getAppType();
                    final String formatted_1 = SwcCodingModel.this.formatTypedParameterValue(defaultValueString, _appType_1);
                    coding.setCppDefaultValue(formatted_1);
                  }
                }
              }
              // The coding is added after all of its fields are set, including parameters whose
              // values produced neither a default nor any conditions.
              LinkedHashSet<CppCoding> _cppCodings = SwcCodingModel.this.getCppCodings();
              _cppCodings.add(coding);
            }
          }
        };
        params.forEach(_function);
      }
    };
    _relevantPortElementMap.forEach(_function);
  }
  
  @Pure
  public AtomicComponentType getSwc() {
    return this._swc;
  }
  
  public void setSwc(final AtomicComponentType swc) {
    this._swc = swc;
  }
  
  @Pure
  public CodingModel getCodingModel() {
    return this._codingModel;
  }
  
  public void setCodingModel(final CodingModel codingModel) {
    this._codingModel = codingModel;
  }
  
  @Pure
  public MainSeries getSeries() {
    return this._series;
  }
  
  public void setSeries(final MainSeries series) {
    this._series = series;
  }
  
  @Pure
  public String getClassName() {
    return this._className;
  }
  
  public void setClassName(final String className) {
    this._className = className;
  }
  
  @Pure
  public AutosarReleaseDescriptor getAutosarRelease() {
    return this._autosarRelease;
  }
  
  public void setAutosarRelease(final AutosarReleaseDescriptor autosarRelease) {
    this._autosarRelease = autosarRelease;
  }
  
  /**
   * Returns the live set rather than a copy, so callers see, and can change, the arrays built
   * during construction.
   */
  @Pure
  public LinkedHashSet<CppArray> getArrays() {
    return this._arrays;
  }
  
  /**
   * Returns the live set, in the order parameters were visited by createCppCodings.
   */
  @Pure
  public LinkedHashSet<CppCoding> getCppCodings() {
    return this._cppCodings;
  }
  
  /**
   * Returns the live map that createRelevantCafEntriesAndMap and createCppCodings iterate.
   */
  @Pure
  public LinkedHashMap<RPort, Set<ParameterElement>> getRelevantPortElementMap() {
    return this._relevantPortElementMap;
  }
  
  /**
   * Returns the live map; createCppArrays and createCppCodings use it to find an element's CAF
   * entry.
   */
  @Pure
  public LinkedHashMap<ParameterElement, CafEntry> getEntryMap() {
    return this._entryMap;
  }
  
  /**
   * Returns the live map whose keys createCppCodings writes into rewritten condition expressions.
   */
  @Pure
  public LinkedHashMap<String, Criterion> getRelevantCriteria() {
    return this._relevantCriteria;
  }
}
