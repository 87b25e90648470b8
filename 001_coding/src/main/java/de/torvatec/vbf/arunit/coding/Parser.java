/*
 * Builds a CodingModel from a file of coding values, either XML or CAF text, with parse choosing
 * the format by its flag after checking that the file exists. The XML path walks each
 * conditionalFunction element using the DOM helpers findSubnode, findSubnodes and
 * findSubnodeValue. The text path cuts the file into entry blocks by regex and hands each block to
 * parseDefaultValues, parseValues and parseCafCondition. Raw values become lists of two-digit hex
 * strings through parseCafValue, hexTranslation and parseHexArray. Series and criteria are shared
 * model-wide: each is looked up by name before a new one is created, so repeated calls on one
 * model append to it and reuse them.
 */
package de.torvatec.vbf.arunit.coding;

import com.google.common.base.Charsets;
import com.google.common.base.Objects;
import com.google.common.io.Files;

import de.torvatec.vbf.arunit.coding.model.CafEntry;
import de.torvatec.vbf.arunit.coding.model.CafValue;
import de.torvatec.vbf.arunit.coding.model.CodingModel;
import de.torvatec.vbf.arunit.coding.model.Condition;
import de.torvatec.vbf.arunit.coding.model.ConditionType;
import de.torvatec.vbf.arunit.coding.model.Criterion;
import de.torvatec.vbf.arunit.coding.model.MainSeries;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.ExclusiveRange;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.eclipse.xtext.xbase.lib.IntegerRange;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This parser is able to parse the typical coding values file (both XML and CAF) and output the CodingModel.
 */
@SuppressWarnings("all")
public class Parser {
  /**
   * Matches one full-format entry. The header line holds hex digits, an apostrophe, a number with
   * "d" (optionally "-" and another), the Name word, an eight-bit binary mask ending "b,", then
   * "h" and an optional "//" Comment. The Values group then takes every following line that starts
   * with a space or tab, since MULTILINE lets ^ match at each line start. For example, "0A'2d Foo
   * 00000001b, h //bar" followed by indented lines gives Name "Foo", Comment "bar" and those lines
   * as Values. The block ends at the first line that is not indented.
   */
  private final static Pattern REGEX_CAF_CODING_PART = Pattern.compile(
    (("[A-F0-9]+\'[0-9]+d(-[0-9]+d)?\\s+(?<Name>\\w+)\\s+[01]{8}b,\\s+h\\s*(//(?<Comment>[^\\r\\n]+))?[\\r\\n]+") + 
      "(?<Values>(^[ \\t]+.*[\\r\\n]{1,2})+)"), Pattern.MULTILINE);
  
  /**
   * Fallback header for text where the full pattern matches nowhere: an indented Name word, a
   * lowercase word and an optional "//" Comment, followed by the same indented Values block as the
   * full pattern.
   */
  private final static Pattern REGEX_CAF_CODING_PART_SIMPLIFIED = Pattern.compile(
    (("^\\s+(?<Name>\\w+)\\s+[a-z]+\\s+(//(?<Comment>[^\\r\\n]+))?[\\r\\n]+" + 
      "(?<Values>(^[ \\t]+.*[\\r\\n]{1,2})+)")), Pattern.MULTILINE);
  
  /**
   * Matches a "[default]" line and captures the run of two-digit uppercase hex tokens after it,
   * each followed by whitespace or ">"; parseDefaultValues uses only the first such line in a
   * block.
   */
  private final static Pattern REGEX_CAF_DEFAULT_ARRAY = Pattern.compile(
    "^\\s+\\[default\\]\\s+(?<Value>(?:[0-9A-F]{2}[\\s>]+)+)", Pattern.MULTILINE);
  
  /**
   * Matches one value line together with its condition lines. Name takes characters for as long as
   * no double space follows, so single spaces stay inside the name and two spaces end it. Value is
   * the hex byte run. Reqs must hold at least one following indented "Bedingung_" line, so a value
   * line without a condition line is not matched at all.
   */
  private final static Pattern REGEX_CAF_ARRAY = Pattern.compile(
    "^\\s+(?<Name>(?:.(?!  ))+.)\\s+(?<Value>(?:[0-9A-F]{2}[\\s>]+)+)(?<Reqs>(?:[ \\t]+Bedingung_.*[\\r\\n]+)+)", Pattern.MULTILINE);
  
  /**
   * Captures, for each condition line, the series id after "Bedingung_" (uppercase letters and
   * digits) and the rest of the line after ": " as the expression text.
   */
  private final static Pattern REGEX_CAF_CONSTRAINT = Pattern.compile(
    "\\s+Bedingung_(?<CID>[0-9A-Z]+): (?<Value>[^\\r\\n]+)");
  
  /**
   * Extracts criterion names from a condition expression: runs of word characters and "~" that
   * contain at least one letter. Operators, spaces and brackets therefore separate names, and pure
   * numbers are skipped; for example, "A1 & !(B_2 | 3)" yields "A1" and "B_2".
   */
  private final static Pattern REGEX_REQ_PACKAGE = Pattern.compile("[\\w~]*[a-zA-Z][\\w~]*");
  
  /**
   * This regex matches single hex bytes (two hex digits) represented as string
   * For example: "1234" yields "12" and "34"
   */
  private final static Pattern REGEX_HEX_VALUE_MATCH = Pattern.compile("[A-F0-9]{2}");
  
  /**
   * Creates an empty coding model
   * @return The empty model
   */
  public static CodingModel getEmptyCodingModel() {
    return new CodingModel();
  }
  
  /**
   * This function is responsible for reading files containing the coding information. This procedure accepts both CAF and XML files and will populate the in-memory model (CodingModel)
   * @param cafFileName <b>IN:</b> name (path) of the coding cafFile
   * @return The coding model
   */
  public static CodingModel parse(final String cafFileName, final boolean isXml) throws FileNotFoundException {
    try {
      final CodingModel model = new CodingModel();
      final File cafFile = new File(cafFileName);
      // The check runs before either parser, so a missing path always surfaces as
      // FileNotFoundException with the path in its message.
      boolean _exists = cafFile.exists();
      boolean _not = (!_exists);
      if (_not) {
        throw new FileNotFoundException(("Could not read caf file: " + cafFileName));
      }
      // The format is taken from the caller's flag, not from the file name or its content.
      if (isXml) {
        Parser.parseXmlCafEntries(model, cafFile);
      } else {
        // The whole CAF file is read into one UTF-8 string because the entry regexes work across
        // line breaks.
        final String cafTxt = Files.toString(cafFile, Charsets.UTF_8);
        Parser.parseCafEntries(model, cafTxt);
      }
      return model;
    } catch (Throwable _e) {
      // Any other exception, such as an IOException or an XML parser exception, is rethrown
      // unchanged through sneakyThrow, even though only FileNotFoundException is declared.
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Find all subnodes of a node that have the argument node name
   * @param node The node in which to search the subnodes
   * @param nodeName Name of the nodes to be retrieved
   * @return A list containing all the subnodes of that name (in the first level)
   */
  public static List<Node> findSubnodes(final Node node, final String nodeName) {
    // The list is new on each call and stays empty when node is null or has no matching child.
    final List<Node> foundNodes = new ArrayList<Node>();
    boolean _notEquals = (!Objects.equal(node, null));
    if (_notEquals) {
      boolean _and = false;
      NodeList _childNodes = node.getChildNodes();
      boolean _notEquals_1 = (!Objects.equal(_childNodes, null));
      if (!_notEquals_1) {
        _and = false;
      } else {
        _and = _notEquals_1;
      }
      if (_and) {
        NodeList _childNodes_1 = node.getChildNodes();
        int _length = _childNodes_1.getLength();
        int _minus = (_length - 1);
        IntegerRange _upTo = new IntegerRange(0, _minus);
        // Only direct children are checked, by exact case-sensitive node name; DOM text and
        // comment nodes carry names such as "#text", so they never match an element name.
        for (final Integer i : _upTo) {
          boolean _and_1 = false;
          NodeList _childNodes_2 = node.getChildNodes();
          Node _item = _childNodes_2.item((i).intValue());
          // The null test also covers indexes outside the list, for which NodeList.item returns
          // null.
          boolean _notEquals_2 = (!Objects.equal(_item, null));
          if (!_notEquals_2) {
            _and_1 = false;
          } else {
            NodeList _childNodes_3 = node.getChildNodes();
            Node _item_1 = _childNodes_3.item((i).intValue());
            String _nodeName = _item_1.getNodeName();
            boolean _equals = _nodeName.equals(nodeName);
            _and_1 = _equals;
          }
          if (_and_1) {
            NodeList _childNodes_4 = node.getChildNodes();
            Node _item_2 = _childNodes_4.item((i).intValue());
            foundNodes.add(_item_2);
          }
        }
      }
    }
    return foundNodes;
  }
  
  /**
   * Find the subnode (first level) of name nodeName
   * @param node The father node in which to search for the 1st level son
   * @param nodeName The name of the 1st level subnode to be retrieved
   * @return The node or null (if not found)
   */
  public static Node findSubnode(final Node node, final String nodeName) {
    // Unlike findSubnodes there is no null guard, so node must not be null; the first direct child
    // with the given name, in document order, is returned.
    NodeList _childNodes = node.getChildNodes();
    int _length = _childNodes.getLength();
    int _minus = (_length - 1);
    IntegerRange _upTo = new IntegerRange(0, _minus);
    for (final Integer i : _upTo) {
      boolean _and = false;
      NodeList _childNodes_1 = node.getChildNodes();
      Node _item = _childNodes_1.item((i).intValue());
      boolean _notEquals = (!Objects.equal(_item, null));
      if (!_notEquals) {
        _and = false;
      } else {
        NodeList _childNodes_2 = node.getChildNodes();
        Node _item_1 = _childNodes_2.item((i).intValue());
        String _nodeName = _item_1.getNodeName();
        boolean _equals = _nodeName.equals(nodeName);
        _and = _equals;
      }
      if (_and) {
        NodeList _childNodes_3 = node.getChildNodes();
        return _childNodes_3.item((i).intValue());
      }
    }
    return null;
  }
  
  /**
   * Find text content of the first level subnode of name nodeName
   * @param node The father node in which to search for the subnode
   * @param nodeName The name of the node that needs to be retrieved
   * @return The text content of the node or null (if not found)
   */
  public static String findSubnodeValue(final Node node, final String nodeName) {
    // Returns null when the child is missing; otherwise getTextContent gives all descendant text
    // concatenated and untrimmed, so whitespace around the value in the XML is kept.
    final Node subnode = Parser.findSubnode(node, nodeName);
    String _textContent = null;
    if (subnode!=null) {
      _textContent=subnode.getTextContent();
    }
    return _textContent;
  }
  
  /**
   * Function in charge of parsing the XML coding values from different files
   * @param model The model in which the parameters need to be stored (<b>IN/OUT</b>) (WARNING: the method is able to parse different files, and each one should be appended to the other)
   * @param xmlFile The file that contains the coding values attached to the model under test
   */
  public static void parseXmlCafEntries(final CodingModel model, final File xmlFile) {
    try {
      // Each call builds its own factory and document and appends every entry it finds to model,
      // so several files can be parsed into one model in turn.
      final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      // These two features turn off resolution of external general and parameter entities, so the
      // parsed document holds only what is written in the file itself.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      final Document doc = docBuilder.parse(xmlFile);
      // getElementsByTagName finds conditionalFunction elements at any depth, in document order,
      // which is also the order in which entries are added to the model.
      final NodeList conditionalFunctionNodes = doc.getElementsByTagName("conditionalFunction");
      int _length = conditionalFunctionNodes.getLength();
      boolean _equals = (_length == 0);
      // A file without such elements only prints a notice; nothing is thrown and the model is left
      // unchanged.
      if (_equals) {
        String _absolutePath = xmlFile.getAbsolutePath();
        String _plus = ("[CAFXMLParser]: conditionalFunction elements have not been found while parsing file " + _absolutePath);
        System.out.println(_plus);
      }
      int _length_1 = conditionalFunctionNodes.getLength();
      // Half-open range from 0 to length, which is empty when length is 0.
      ExclusiveRange _upTo = new ExclusiveRange(0, _length_1, true);
      for (final Integer i : _upTo) {
        {
          // name, appDataType and comment are read from direct children only. appDataType must be
          // present whenever the entry has a defaultValue or any conditionalValue, because it is
          // dereferenced without a null check.
          final String codingName = Parser.findSubnodeValue(conditionalFunctionNodes.item((i).intValue()), "name");
          final String appDataType = Parser.findSubnodeValue(conditionalFunctionNodes.item((i).intValue()), "appDataType");
          String _findSubnodeValue = Parser.findSubnodeValue(conditionalFunctionNodes.item((i).intValue()), "comment");
          String _replaceAll = null;
          if (_findSubnodeValue!=null) {
            // Line breaks in the comment are collapsed to single spaces, so the comment stays on
            // one line.
            _replaceAll=_findSubnodeValue.replaceAll("[\n\r]+", " ");
          }
          final String entryComment = _replaceAll;
          String predefinedDefaultValue = Parser.findSubnodeValue(conditionalFunctionNodes.item((i).intValue()), "defaultValue");
          boolean _and = false;
          boolean _notEquals = (!Objects.equal(predefinedDefaultValue, null));
          if (!_notEquals) {
            _and = false;
          } else {
            boolean _contains = appDataType.contains("int");
            _and = _contains;
          }
          if (_and) {
            // For integer types the decimal default is converted the same way as the values, e.g.
            // "10" becomes "0A", so the equality test below compares like with like. A non-decimal
            // default becomes null and then never matches.
            predefinedDefaultValue = Parser.hexTranslation(predefinedDefaultValue, appDataType, codingName);
          }
          // A final copy is needed because predefinedDefaultValue is reassigned, and the anonymous
          // Procedure1 below may only capture effectively final locals.
          final String _converted_predefinedDefaultValue = predefinedDefaultValue;
          final String nameInCode = Parser.createEntryCodeName(codingName);
          CafEntry _cafEntry = new CafEntry();
          final Procedure1<CafEntry> _function = new Procedure1<CafEntry>() {
            public void apply(final CafEntry it) {
              it.setName(codingName);
              it.setCodeName(nameInCode);
              it.setComment(entryComment);
              it.setAppType(appDataType);
            }
          };
          // operator_doubleArrow applies the procedure to the new object and returns that same
          // object, giving builder-style initialisation.
          final CafEntry caf = ObjectExtensions.<CafEntry>operator_doubleArrow(_cafEntry, _function);
          final List<Node> conditionalValuesNodes = Parser.findSubnodes(conditionalFunctionNodes.item((i).intValue()), "conditionalValue");
          // Two fallback default candidates are collected over all values of this entry: the first
          // value whose term is "true", and the first whose termCondition has
          // defaultCondition="true". They are used after the loop only if no explicit default
          // matched.
          CafValue defaultValueFromTermConditions = null;
          CafValue defaultValueFromTermValues = null;
          for (final Node conditionalValue : conditionalValuesNodes) {
            {
              final String valueText = Parser.findSubnodeValue(conditionalValue, "value");
              final List<String> cValueList = Parser.parseCafValue(valueText, appDataType, codingName);
              // The explicit default is set only once, from the first value whose parsed list is
              // non-empty and whose first element equals the predefined default. For example, a
              // default "10" and a value "10" of an int type both give "0A", so the default
              // becomes "[Default]" with ["0A"]. For non-int types the default is compared
              // unconverted against the first parsed element.
              boolean _and_1 = false;
              boolean _and_2 = false;
              boolean _and_3 = false;
              CafValue _defaultValue = caf.getDefaultValue();
              boolean _equals_1 = Objects.equal(_defaultValue, null);
              if (!_equals_1) {
                _and_3 = false;
              } else {
                int _size = cValueList.size();
                boolean _greaterThan = (_size > 0);
                _and_3 = _greaterThan;
              }
              if (!_and_3) {
                _and_2 = false;
              } else {
                boolean _notEquals_1 = (!Objects.equal(predefinedDefaultValue, null));
                _and_2 = _notEquals_1;
              }
              if (!_and_2) {
                _and_1 = false;
              } else {
                String _get = cValueList.get(0);
                boolean _equals_2 = predefinedDefaultValue.equals(_get);
                _and_1 = _equals_2;
              }
              if (_and_1) {
                CafValue _cafValue = new CafValue();
                final Procedure1<CafValue> _function_1 = new Procedure1<CafValue>() {
                  public void apply(final CafValue it) {
                    it.setName("[Default]");
                    // The default holds just the single converted default string, wrapped in an
                    // unmodifiable list, even when the matching value has more elements.
                    List<String> _unmodifiableList = Collections.<String>unmodifiableList(CollectionLiterals.<String>newArrayList(_converted_predefinedDefaultValue));
                    it.setValues(_unmodifiableList);
                  }
                };
                final CafValue initializedDefault = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue, _function_1);
                caf.setDefaultValue(initializedDefault);
              }
              // Each conditionalValue becomes one CafValue named by its name child and holding the
              // parsed list; it is added to the entry even if it has no conditions.
              CafValue _cafValue_1 = new CafValue();
              final Procedure1<CafValue> _function_2 = new Procedure1<CafValue>() {
                public void apply(final CafValue it) {
                  String _findSubnodeValue = Parser.findSubnodeValue(conditionalValue, "name");
                  it.setName(_findSubnodeValue);
                  it.setValues(cValueList);
                }
              };
              final CafValue cafValue = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue_1, _function_2);
              final Node conditionsNode = Parser.findSubnode(conditionalValue, "conditions");
              // A missing conditions element gives a null node, which findSubnodes turns into an
              // empty list, so such a value gets no conditions.
              final List<Node> termConditions = Parser.findSubnodes(conditionsNode, "termCondition");
              for (final Node termCondition : termConditions) {
                {
                  MainSeries _mainSeries = new MainSeries();
                  final Procedure1<MainSeries> _function_3 = new Procedure1<MainSeries>() {
                    public void apply(final MainSeries it) {
                      String _findSubnodeValue = Parser.findSubnodeValue(termCondition, "mainSeries");
                      it.setName(_findSubnodeValue);
                    }
                  };
                  final MainSeries modelSeries = ObjectExtensions.<MainSeries>operator_doubleArrow(_mainSeries, _function_3);
                  // This re-reads the same value child as valueText, so currentValue has the same
                  // content as cValueList but is a separate list object for this termCondition.
                  final String readValue = Parser.findSubnodeValue(conditionalValue, "value");
                  final ArrayList<String> currentValue = Parser.parseCafValue(readValue, appDataType, codingName);
                  NamedNodeMap _attributes = termCondition.getAttributes();
                  Node _namedItem = null;
                  if (_attributes!=null) {
                    _namedItem=_attributes.getNamedItem("defaultCondition");
                  }
                  final Node defaultConditionAttr = _namedItem;
                  String _nodeValue = null;
                  if (defaultConditionAttr!=null) {
                    _nodeValue=defaultConditionAttr.getNodeValue();
                  }
                  String defaultCondition = _nodeValue;
                  boolean _equals_3 = Objects.equal(defaultCondition, null);
                  // A missing defaultCondition attribute counts as "false"; only the exact text
                  // "true" is treated as set.
                  if (_equals_3) {
                    defaultCondition = "false";
                  }
                  // Values that parse to an empty list, such as a non-decimal int, never become
                  // default candidates.
                  boolean _and_4 = false;
                  boolean _notEquals_2 = (!Objects.equal(currentValue, null));
                  if (!_notEquals_2) {
                    _and_4 = false;
                  } else {
                    int _size_1 = currentValue.size();
                    boolean _greaterThan_1 = (_size_1 > 0);
                    _and_4 = _greaterThan_1;
                  }
                  if (_and_4) {
                    boolean _equals_4 = Objects.equal(defaultValueFromTermValues, null);
                    if (_equals_4) {
                      // Only a term whose text is exactly "true" qualifies, and the first such
                      // value wins because the check runs only while the candidate is still null.
                      final String termElement = Parser.findSubnodeValue(termCondition, "term");
                      boolean _equals_5 = Objects.equal(termElement, "true");
                      if (_equals_5) {
                        CafValue _cafValue_2 = new CafValue();
                        final Procedure1<CafValue> _function_4 = new Procedure1<CafValue>() {
                          public void apply(final CafValue it) {
                            it.setName("[Default term]");
                            it.setValues(currentValue);
                          }
                        };
                        defaultValueFromTermValues = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue_2, _function_4);
                      }
                    }
                    boolean _equals_6 = Objects.equal(defaultValueFromTermConditions, null);
                    if (_equals_6) {
                      boolean _equals_7 = Objects.equal(defaultCondition, "true");
                      if (_equals_7) {
                        CafValue _cafValue_3 = new CafValue();
                        final Procedure1<CafValue> _function_5 = new Procedure1<CafValue>() {
                          public void apply(final CafValue it) {
                            it.setName("[Default defaultCondition]");
                            it.setValues(currentValue);
                          }
                        };
                        defaultValueFromTermConditions = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue_3, _function_5);
                      }
                    }
                  }
                  List<MainSeries> _series = model.getSeries();
                  final Function1<MainSeries,Boolean> _function_6 = new Function1<MainSeries,Boolean>() {
                    public Boolean apply(final MainSeries ms) {
                      String _name = ms.getName();
                      String _name_1 = modelSeries.getName();
                      return Objects.equal(_name, _name_1);
                    }
                  };
                  // Series are matched by name across the whole model. A missing mainSeries child
                  // gives a null name, and since Objects.equal treats two nulls as equal, all such
                  // conditions share one unnamed series.
                  final MainSeries cachedLine = IterableExtensions.<MainSeries>findFirst(_series, _function_6);
                  MainSeries newLine = null;
                  boolean _equals_4 = Objects.equal(cachedLine, null);
                  // A new series is registered in the model before use, so later conditions and
                  // entries with the same name reuse this object.
                  if (_equals_4) {
                    MainSeries _mainSeries_1 = new MainSeries();
                    final Procedure1<MainSeries> _function_7 = new Procedure1<MainSeries>() {
                      public void apply(final MainSeries it) {
                        String _name = modelSeries.getName();
                        it.setName(_name);
                      }
                    };
                    newLine = ObjectExtensions.<MainSeries>operator_doubleArrow(_mainSeries_1, _function_7);
                    List<MainSeries> _series_1 = model.getSeries();
                    _series_1.add(newLine);
                  }
                  MainSeries _switchResult = null;
                  boolean _equals_5 = Objects.equal(cachedLine, null);
                  if (_equals_5) {
                    _switchResult = newLine;
                  } else {
                    _switchResult = cachedLine;
                  }
                  final MainSeries line = _switchResult;
                  Condition _condition = new Condition();
                  final Procedure1<Condition> _function_8 = new Procedure1<Condition>() {
                    public void apply(final Condition it) {
                      it.setSeries(line);
                      String _findSubnodeValue = Parser.findSubnodeValue(termCondition, "term");
                      it.setExpression(_findSubnodeValue);
                    }
                  };
                  final Condition req = ObjectExtensions.<Condition>operator_doubleArrow(_condition, _function_8);
                  String _expression = req.getExpression();
                  // A missing term becomes "", so the checks below never see null.
                  boolean _equals_6 = Objects.equal(_expression, null);
                  if (_equals_6) {
                    req.setExpression("");
                  }
                  // Exactly "true" gives AlwaysTrue and exactly "false" gives AlwaysFalse. An
                  // empty term with defaultCondition "true" gives DefaultCondition, and any other
                  // non-empty term gives Regular. An empty term without defaultCondition gets no
                  // type here.
                  String _expression_1 = req.getExpression();
                  boolean _equals_7 = Objects.equal(_expression_1, "true");
                  if (_equals_7) {
                    req.setType(ConditionType.AlwaysTrue);
                  } else {
                    String _expression_2 = req.getExpression();
                    boolean _equals_8 = Objects.equal(_expression_2, "false");
                    if (_equals_8) {
                      req.setType(ConditionType.AlwaysFalse);
                    } else {
                      boolean _and_5 = false;
                      String _expression_3 = req.getExpression();
                      boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(_expression_3);
                      if (!_isNullOrEmpty) {
                        _and_5 = false;
                      } else {
                        boolean _equals_9 = Objects.equal(defaultCondition, "true");
                        _and_5 = _equals_9;
                      }
                      if (_and_5) {
                        req.setType(ConditionType.DefaultCondition);
                      } else {
                        String _expression_4 = req.getExpression();
                        boolean _isNullOrEmpty_1 = StringExtensions.isNullOrEmpty(_expression_4);
                        boolean _not_1 = (!_isNullOrEmpty_1);
                        if (_not_1) {
                          req.setType(ConditionType.Regular);
                          String _expression_5 = req.getExpression();
                          // The marker is removed wherever it occurs and the rest is trimmed, e.g.
                          // "~alle_Anderen~ A & B" becomes "A & B"; unlike the CAF path, no
                          // AllOther type is set here.
                          String _replace = _expression_5.replace("~alle_Anderen~", "");
                          String _trim = _replace.trim();
                          req.setExpression(_trim);
                          String _expression_6 = req.getExpression();
                          final Matcher saMatch = Parser.REGEX_REQ_PACKAGE.matcher(_expression_6);
                          // Each name token becomes a Criterion shared through
                          // model.getCriteria(). An unknown name creates one that is added to both
                          // the model and this condition. A known one is added to the condition
                          // only if the condition does not already list that name, so "A & A"
                          // yields one criterion.
                          while (saMatch.find()) {
                            Set<Criterion> _criteria = model.getCriteria();
                            final Function1<Criterion,Boolean> _function_9 = new Function1<Criterion,Boolean>() {
                              public Boolean apply(final Criterion sa) {
                                String _name = sa.getName();
                                String _group = saMatch.group();
                                return Objects.equal(_name, _group);
                              }
                            };
                            final Criterion cachedPackage = IterableExtensions.<Criterion>findFirst(_criteria, _function_9);
                            boolean _equals_10 = Objects.equal(cachedPackage, null);
                            if (_equals_10) {
                              Criterion _criterion = new Criterion();
                              final Procedure1<Criterion> _function_10 = new Procedure1<Criterion>() {
                                public void apply(final Criterion it) {
                                  String _group = saMatch.group();
                                  it.setName(_group);
                                }
                              };
                              final Criterion newPackage = ObjectExtensions.<Criterion>operator_doubleArrow(_criterion, _function_10);
                              Set<Criterion> _criteria_1 = model.getCriteria();
                              _criteria_1.add(newPackage);
                              List<Criterion> _criteria_2 = req.getCriteria();
                              _criteria_2.add(newPackage);
                            } else {
                              List<Criterion> _criteria_3 = req.getCriteria();
                              final Function1<Criterion,Boolean> _function_11 = new Function1<Criterion,Boolean>() {
                                public Boolean apply(final Criterion it) {
                                  String _name = it.getName();
                                  String _name_1 = cachedPackage.getName();
                                  return Objects.equal(_name, _name_1);
                                }
                              };
                              boolean _exists = IterableExtensions.<Criterion>exists(_criteria_3, _function_11);
                              boolean _not_2 = (!_exists);
                              if (_not_2) {
                                List<Criterion> _criteria_4 = req.getCriteria();
                                _criteria_4.add(cachedPackage);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                  // Conditions are appended in termCondition order, each pointing at its shared
                  // series.
                  List<Condition> _conditions = cafValue.getConditions();
                  _conditions.add(req);
                }
              }
              List<CafValue> _values = caf.getValues();
              _values.add(cafValue);
            }
          }
          // Default precedence is: an explicit matched defaultValue, then the first value with
          // term "true", then the first value with defaultCondition "true".
          boolean _and_6 = false;
          CafValue _defaultValue = caf.getDefaultValue();
          boolean _equals_1 = Objects.equal(_defaultValue, null);
          if (!_equals_1) {
            _and_6 = false;
          } else {
            boolean _notEquals_3 = (!Objects.equal(defaultValueFromTermValues, null));
            _and_6 = _notEquals_3;
          }
          if (_and_6) {
            caf.setDefaultValue(defaultValueFromTermValues);
          }
          boolean _and_7 = false;
          CafValue _defaultValue_1 = caf.getDefaultValue();
          boolean _equals_2 = Objects.equal(_defaultValue_1, null);
          if (!_equals_2) {
            _and_7 = false;
          } else {
            boolean _notEquals_4 = (!Objects.equal(defaultValueFromTermConditions, null));
            _and_7 = _notEquals_4;
          }
          if (_and_7) {
            caf.setDefaultValue(defaultValueFromTermConditions);
          }
          // If the entry has exactly one value and that value's elements, joined by commas, equal
          // the default's, the values list is cleared and the entry keeps only its default. For
          // example, value ["0A"] with default ["0A"] leaves no values.
          boolean _and_8 = false;
          List<CafValue> _values_1 = caf.getValues();
          int _size_1 = _values_1.size();
          boolean _equals_3 = (_size_1 == 1);
          if (!_equals_3) {
            _and_8 = false;
          } else {
            CafValue _defaultValue_2 = caf.getDefaultValue();
            boolean _notEquals_5 = (!Objects.equal(_defaultValue_2, null));
            _and_8 = _notEquals_5;
          }
          if (_and_8) {
            List<CafValue> _values_2 = caf.getValues();
            final CafValue firstCaf = _values_2.get(0);
            String _join = null;
            if (firstCaf!=null) {
              List<String> _values_3 = firstCaf.getValues();
              _join=null;
              if (_values_3!=null) {
                _join=IterableExtensions.<String>join(_values_3, ",");
              }
            }
            final String firstJoined = _join;
            String _join_1 = null;
            CafValue _defaultValue_3 = caf.getDefaultValue();
            if (_defaultValue_3!=null) {
              List<String> _values_4 = _defaultValue_3.getValues();
              _join_1=null;
              if (_values_4!=null) {
                _join_1=IterableExtensions.<String>join(_values_4, ",");
              }
            }
            final String defaultJoined = _join_1;
            _and_8 = Objects.equal(firstJoined, defaultJoined);
          }
          if (_and_8) {
            List<CafValue> _values_5 = caf.getValues();
            _values_5.clear();
          }
          // If exactly two values remain with identical joined contents, both are removed whatever
          // the default is. This runs after the check above, so a list already cleared there is
          // not affected.
          boolean _and_9 = false;
          List<CafValue> _values_6 = caf.getValues();
          int _size_2 = _values_6.size();
          boolean _equals_4 = (_size_2 == 2);
          if (!_equals_4) {
            _and_9 = false;
          } else {
            List<CafValue> _values_7 = caf.getValues();
            final CafValue firstPair = _values_7.get(0);
            String _join_2 = null;
            if (firstPair!=null) {
              List<String> _values_8 = firstPair.getValues();
              _join_2=null;
              if (_values_8!=null) {
                _join_2=IterableExtensions.<String>join(_values_8, ",");
              }
            }
            final String firstPairJoined = _join_2;
            String _join_3 = null;
            List<CafValue> _values_9 = caf.getValues();
            final CafValue secondPair = _values_9.get(1);
            if (secondPair!=null) {
              List<String> _values_10 = secondPair.getValues();
              _join_3=null;
              if (_values_10!=null) {
                _join_3=IterableExtensions.<String>join(_values_10, ",");
              }
            }
            final String secondPairJoined = _join_3;
            _and_9 = Objects.equal(firstPairJoined, secondPairJoined);
          }
          if (_and_9) {
            List<CafValue> _values_11 = caf.getValues();
            _values_11.clear();
          }
          // The entry is added even when its values list was cleared or it never had values.
          List<CafEntry> _cafEntries = model.getCafEntries();
          _cafEntries.add(caf);
        }
      }
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
  
  /**
   * Function in charge of parsing the coding values from different files
   * @param model The model in which the parameters need to be stored (<b>IN/OUT</b>) (WARNING: the method is able to parse different files, and each one should be appended to the other)
   * @param entireTxt The text contained in the file
   */
  public static void parseCafEntries(final CodingModel model, final String entireTxt) {
    // The full header pattern is tried once. If it matches nowhere in the text, the simplified one
    // is used for the whole text, so a text is read in one format only.
    final Matcher cafCodingMatch = Parser.REGEX_CAF_CODING_PART.matcher(entireTxt);
    boolean _find = cafCodingMatch.find();
    boolean _not = (!_find);
    if (_not) {
      cafCodingMatch.usePattern(Parser.REGEX_CAF_CODING_PART_SIMPLIFIED);
    }
    // reset is needed because the probing find above moved the matcher past the first block, which
    // would otherwise be skipped; reset keeps the pattern chosen by usePattern.
    cafCodingMatch.reset();
    while (cafCodingMatch.find()) {
      final String codingName = cafCodingMatch.group("Name");
      final String nameInCode = Parser.createEntryCodeName(codingName);
      boolean _notEquals = (!Objects.equal(nameInCode, null));
      if (_notEquals) {
        CafEntry _cafEntry = new CafEntry();
        final Procedure1<CafEntry> _function = new Procedure1<CafEntry>() {
          public void apply(final CafEntry it) {
            it.setName(codingName);
            it.setCodeName(nameInCode);
            // The comment is trimmed, and stays null when the header has no "//" part.
            String _group = cafCodingMatch.group("Comment");
            String _trim = null;
            if (_group!=null) {
              _trim=_group.trim();
            }
            it.setComment(_trim);
          }
        };
        final CafEntry caf = ObjectExtensions.<CafEntry>operator_doubleArrow(_cafEntry, _function);
        // The same Values block feeds both calls; the default is parsed first and does not depend
        // on the value lines.
        final String str = cafCodingMatch.group("Values");
        Parser.parseDefaultValues(caf, str);
        Parser.parseValues(model, caf, str);
        List<CafEntry> _cafEntries = model.getCafEntries();
        _cafEntries.add(caf);
      }
    }
  }
  
  /**
   * Function in charge of creating the code name of a coding entry ("cp" followed by the alphanumerical parts of the name, each with its first letter in upper case)
   * @param cafEntryName The caf entry name
   * @return the code name
   */
  public static String createEntryCodeName(final String cafEntryName) {
    // Builds "cp" plus capitalised pieces. Every run of characters that is not a Unicode letter or
    // decimal digit becomes "_", the result is lowercased and split on "_", and each non-empty
    // piece gets its first letter upper-cased. For example, "Max. speed-limit 2" becomes
    // "max_speed_limit_2" and then "cpMaxSpeedLimit2"; an empty name gives just "cp".
    final StringBuilder codeName = new StringBuilder();
    codeName.append("cp");
    String _replaceAll = cafEntryName.replaceAll("[^\\p{L}\\p{Nd}]+", "_");
    String _lowerCase = _replaceAll.toLowerCase();
    final String[] _split = _lowerCase.split("_");
    final Consumer<String> _function = new Consumer<String>() {
      public void accept(final String s) {
        // A leading separator leaves an empty first element after the split; such empty pieces are
        // skipped.
        boolean _isEmpty = s.isEmpty();
        boolean _not = (!_isEmpty);
        if (_not) {
          final String _firstUpper = StringExtensions.toFirstUpper(s);
          codeName.append(_firstUpper);
        }
      }
    };
    ((List<String>)Conversions.doWrapArray(_split)).forEach(_function);
    return codeName.toString();
  }
  
  /**
   * Regex hex value parser for arrays
   * @param str The input string containing the hex values
   * @return The list of extracted hex values
   */
  public static ArrayList<String> parseHexArray(final String str) {
    // Returns a new list of the hex pairs in order, e.g. "0A 1F>" gives ["0A", "1F"]; a string
    // without uppercase hex pairs gives an empty list.
    ArrayList<String> hex = CollectionLiterals.<String>newArrayList();
    final Matcher defArray = Parser.REGEX_HEX_VALUE_MATCH.matcher(str);
    while (defArray.find()) {
      final String group = defArray.group();
      hex.add(group);
    }
    return hex;
  }
  
  /**
   * Translate the decimal number contained in the string into its hex representation
   * @param str The raw value string
   * @param appType The appType tag of the caf entry
   * @param entryName The name of the caf entry (for debugging purposes)
   * @return The hex string or null (if the value is not decimal)
   */
  public static String hexTranslation(final String str, final String appType, final String entryName) {
    String _xtrycatchfinallyexpression = null;
    try {
      String _xblockexpression = null;
      {
        // Parses base 10, then prints at least two uppercase hex digits: 10 gives "0A", 255 gives
        // "FF", 300 gives "12C", and -1 gives "FFFFFFFF" because %X prints a negative int in two's
        // complement. Leading or trailing spaces, decimal points and null all raise
        // NumberFormatException.
        final int parsedInt = Integer.parseInt(str, 10);
        _xblockexpression = String.format("%02X", parsedInt);
      }
      _xtrycatchfinallyexpression = _xblockexpression;
    } catch (final Throwable _t) {
      if (_t instanceof NumberFormatException) {
        final NumberFormatException it = (NumberFormatException)_t;
        StringBuilder _builder = new StringBuilder();
        _builder.append("[parseCafValue] (entryName=");
        _builder.append(entryName);
        _builder.append(") value of type ");
        _builder.append(appType);
        _builder.append(" should be decimal, but it is equal to:");
        _builder.append(str);
        // The NumberFormatException is reported on standard output and the method returns null;
        // any other throwable is rethrown unchanged.
        InputOutput.<String>println(_builder.toString());
      } else {
        throw Exceptions.sneakyThrow(_t);
      }
    }
    return _xtrycatchfinallyexpression;
  }
  
  /**
   * Parse a single coding value entry (either from CAF or XML)
   * @param str The raw value string
   * @param appType The appType tag of the caf entry
   * @param entryName The name of the caf entry (for debugging purposes)
   * @return The list of values corresponding to the current entry (a single element for int, float and boolean types, one element per hex byte otherwise)
   */
  public static ArrayList<String> parseCafValue(final String str, final String appType, final String entryName) {
    // Chooses by substring of appType, in this order. If it contains "int", the result is one hex
    // element, or an empty list when the value is not decimal. Otherwise "float" or "boolean"
    // gives the raw string as the only element, and anything else is split into hex pairs. For
    // example, type "uint8" with "10" gives ["0A"], "float32" with "1.5" gives ["1.5"], and
    // another type with "0A 0B" gives ["0A", "0B"]. appType must not be null.
    ArrayList<String> ret = CollectionLiterals.<String>newArrayList();
    boolean _contains = appType.contains("int");
    if (_contains) {
      final String res = Parser.hexTranslation(str, appType, entryName);
      boolean _notEquals = (!Objects.equal(res, null));
      if (_notEquals) {
        ret.add(res);
      }
    } else {
      boolean _switchResult = false;
      boolean _contains_1 = appType.contains("float");
      if (_contains_1) {
        _switchResult = true;
      } else {
        boolean _contains_2 = appType.contains("boolean");
        _switchResult = _contains_2;
      }
      if (_switchResult) {
        ret.add(str);
      } else {
        final ArrayList<String> parsedHex = Parser.parseHexArray(str);
        ret = parsedHex;
      }
    }
    return ret;
  }
  
  /**
   * Function in charge of parsing the coding default value (from CAF files)
   * @param caf The caf entry to which the value needs to be assigned (<b>IN/OUT</b>)
   * @param str The string containing the default value
   */
  public static void parseDefaultValues(final CafEntry caf, final String str) {
    // Only the first "[default]" line in the block is used; without one, the entry's default is
    // left as it was.
    final Matcher defArrayMatch = Parser.REGEX_CAF_DEFAULT_ARRAY.matcher(str);
    boolean _find = defArrayMatch.find();
    if (_find) {
      final String group = defArrayMatch.group("Value");
      final ArrayList<String> defValues = Parser.parseHexArray(group);
      CafValue _cafValue = new CafValue();
      final Procedure1<CafValue> _function = new Procedure1<CafValue>() {
        public void apply(final CafValue it) {
          it.setName("[Default]");
          it.setValues(defValues);
        }
      };
      final CafValue initializedValue = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue, _function);
      caf.setDefaultValue(initializedValue);
    }
  }
  
  /**
   * Function in charge of parsing the coding value (from CAF files)
   * @param model The model containing the coding data
   * @param caf The caf entry to which the value needs to be assigned (<b>IN/OUT</b>)
   * @param str The string containing the value
   */
  public static void parseValues(final CodingModel model, final CafEntry caf, final String str) {
    // Each value line with its condition lines becomes a CafValue, in file order. Its conditions
    // are attached before it is appended to the entry.
    final Matcher arrayMatch = Parser.REGEX_CAF_ARRAY.matcher(str);
    while (arrayMatch.find()) {
      CafValue _cafValue = new CafValue();
      final Procedure1<CafValue> _function = new Procedure1<CafValue>() {
        public void apply(final CafValue it) {
          String _group = arrayMatch.group("Name");
          it.setName(_group);
          String _group_1 = arrayMatch.group("Value");
          final ArrayList<String> parsedHex = Parser.parseHexArray(_group_1);
          it.setValues(parsedHex);
        }
      };
      final CafValue cafValue = ObjectExtensions.<CafValue>operator_doubleArrow(_cafValue, _function);
      final String reqGroup = arrayMatch.group("Reqs");
      Parser.parseCafCondition(model, cafValue, reqGroup);
      List<CafValue> _values = caf.getValues();
      _values.add(cafValue);
    }
  }
  
  /**
   * Function in charge of parsing the coding conditions for the different values
   * @param model The model containing the coding data
   * @param cafValue The coding value to which the condition will be added (<b>IN/OUT</b>)
   * @param str The string containing the conditions
   */
  public static void parseCafCondition(final CodingModel model, final CafValue cafValue, final String str) {
    // Each "Bedingung_" line becomes one Condition on cafValue, in order, linked to the series
    // named by its id.
    final Matcher reqMatch = Parser.REGEX_CAF_CONSTRAINT.matcher(str);
    while (reqMatch.find()) {
      {
        final String seriesName = reqMatch.group("CID");
        List<MainSeries> _series = model.getSeries();
        final Function1<MainSeries,Boolean> _function = new Function1<MainSeries,Boolean>() {
          public Boolean apply(final MainSeries ms) {
            String _name = ms.getName();
            return Objects.equal(_name, seriesName);
          }
        };
        // Series lookup works as in the XML path: an existing series with that name is reused,
        // otherwise a new one is created and registered in the model.
        final MainSeries cachedLine = IterableExtensions.<MainSeries>findFirst(_series, _function);
        MainSeries newLine = null;
        boolean _equals = Objects.equal(cachedLine, null);
        if (_equals) {
          MainSeries _mainSeries = new MainSeries();
          final Procedure1<MainSeries> _function_1 = new Procedure1<MainSeries>() {
            public void apply(final MainSeries it) {
              it.setName(seriesName);
            }
          };
          newLine = ObjectExtensions.<MainSeries>operator_doubleArrow(_mainSeries, _function_1);
          List<MainSeries> _series_1 = model.getSeries();
          _series_1.add(newLine);
        }
        MainSeries _switchResult = null;
        boolean _equals_1 = Objects.equal(cachedLine, null);
        if (_equals_1) {
          _switchResult = newLine;
        } else {
          _switchResult = cachedLine;
        }
        final MainSeries line = _switchResult;
        Condition _condition = new Condition();
        final Procedure1<Condition> _function_2 = new Procedure1<Condition>() {
          public void apply(final Condition it) {
            it.setSeries(line);
            String _group = reqMatch.group("Value");
            it.setExpression(_group);
          }
        };
        final Condition req = ObjectExtensions.<Condition>operator_doubleArrow(_condition, _function_2);
        String _expression = req.getExpression();
        // Text starting with "~alle_Anderen~" becomes AllOther, with the expression left as read
        // and no criteria. Otherwise exact "true" or "false" gives AlwaysTrue or AlwaysFalse, and
        // anything else is Regular.
        boolean _startsWith = _expression.startsWith("~alle_Anderen~");
        if (_startsWith) {
          req.setType(ConditionType.AllOther);
        } else {
          String _expression_1 = req.getExpression();
          boolean _equals_2 = Objects.equal(_expression_1, "true");
          if (_equals_2) {
            req.setType(ConditionType.AlwaysTrue);
          } else {
            String _expression_2 = req.getExpression();
            boolean _equals_3 = Objects.equal(_expression_2, "false");
            if (_equals_3) {
              req.setType(ConditionType.AlwaysFalse);
            } else {
              req.setType(ConditionType.Regular);
              // Any marker inside a Regular expression is removed and the rest trimmed before
              // criteria are extracted, so only the remaining names become criteria.
              String _expression_3 = req.getExpression();
              String _replace = _expression_3.replace("~alle_Anderen~", "");
              String _trim = _replace.trim();
              req.setExpression(_trim);
              String _expression_4 = req.getExpression();
              final Matcher saMatch = Parser.REGEX_REQ_PACKAGE.matcher(_expression_4);
              // Criteria are shared as in the XML path: new names go into both the model and the
              // condition, and known names are added to the condition at most once.
              while (saMatch.find()) {
                Set<Criterion> _criteria = model.getCriteria();
                final Function1<Criterion,Boolean> _function_3 = new Function1<Criterion,Boolean>() {
                  public Boolean apply(final Criterion sa) {
                    String _name = sa.getName();
                    String _group = saMatch.group();
                    return Objects.equal(_name, _group);
                  }
                };
                final Criterion cachedPackage = IterableExtensions.<Criterion>findFirst(_criteria, _function_3);
                boolean _equals_4 = Objects.equal(cachedPackage, null);
                if (_equals_4) {
                  Criterion _criterion = new Criterion();
                  final Procedure1<Criterion> _function_4 = new Procedure1<Criterion>() {
                    public void apply(final Criterion it) {
                      String _group = saMatch.group();
                      it.setName(_group);
                    }
                  };
                  final Criterion newPackage = ObjectExtensions.<Criterion>operator_doubleArrow(_criterion, _function_4);
                  Set<Criterion> _criteria_1 = model.getCriteria();
                  _criteria_1.add(newPackage);
                  List<Criterion> _criteria_2 = req.getCriteria();
                  _criteria_2.add(newPackage);
                } else {
                  List<Criterion> _criteria_3 = req.getCriteria();
                  final Function1<Criterion,Boolean> _function_5 = new Function1<Criterion,Boolean>() {
                    public Boolean apply(final Criterion it) {
                      String _name = it.getName();
                      String _name_1 = cachedPackage.getName();
                      return Objects.equal(_name, _name_1);
                    }
                  };
                  boolean _exists = IterableExtensions.<Criterion>exists(_criteria_3, _function_5);
                  boolean _not = (!_exists);
                  if (_not) {
                    List<Criterion> _criteria_4 = req.getCriteria();
                    _criteria_4.add(cachedPackage);
                  }
                }
              }
            }
          }
        }
        // Every condition line, whatever its type, is appended to the value in the order read.
        List<Condition> _conditions = cafValue.getConditions();
        _conditions.add(req);
      }
    }
  }
}
