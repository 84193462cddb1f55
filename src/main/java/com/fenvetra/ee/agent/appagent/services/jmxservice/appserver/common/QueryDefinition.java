/*
 * Mutable holder for the fields that describe a query, plus a list of metric definition items. The
 * accessors store and return values exactly as given. toString assembles a summary from the name,
 * the optional sub-name, the qualifier and the items, using labels from a static text table.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.util.List;

public class QueryDefinition {
  private String domain;
  private String name;
  private String subName;
  private String path;
  private String label;
  private QueryExpressionType expressionType;
  private String filter;
  private String target;
  private String qualifier;
  private List<MetricDefinition> items;
  /**
   * Four labels filled by the static initializer and used only by toString.
   */
  private static final String[] strings;

  public String getDomain() {
    return domain;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSubName() {
    return subName;
  }

  public void setSubName(String subName) {
    this.subName = subName;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Returns the stored list reference itself, so changes made through it show up in this object.
   */
  public List<MetricDefinition> getItems() {
    return items;
  }

  public void setItems(List<MetricDefinition> items) {
    this.items = items;
  }

  public QueryExpressionType getExpressionType() {
    return expressionType;
  }

  public void setExpressionType(QueryExpressionType expressionType) {
    this.expressionType = expressionType;
  }

  public String getFilter() {
    return filter;
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }

  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  public String getQualifier() {
    return qualifier;
  }

  public void setQualifier(String qualifier) {
    this.qualifier = qualifier;
  }

  @Override
  public String toString() {
    // Example: with subName null, the output has the strings[3] label and name, then the
    // strings[0] label and qualifier, then the strings[1] label and the list's own toString. A
    // null name or qualifier is appended as the text "null".
    StringBuilder builder = new StringBuilder();
    builder.append(strings[3]).append(name);
    if (null != subName) {
      builder.append(strings[2]).append(subName);
    }
    builder.append(strings[0]).append(qualifier);
    builder.append(strings[1]).append(items);
    return builder.toString();
  }

  // Decodes the obfuscated string table.
  static {
    // Runs four passes: the first takes the default branch and writes index 0, cases 0 and 1 write
    // indices 1 and 2, and case 2 writes index 3 and then publishes the array.
    String[] decoded = new String[4];
    String[] current = decoded;
    int i = 0;
    String s = "";
    int n = -1;
    decode:
    while(true){ 
       String s1 = s;
       char[] ac = s1.toCharArray();
       int l = ac.length;
       char[] ac1 = ac;
       for(int i1 = 0; l > i1; i1++){ 
          char[] _ac = ac1;
          int _i1 = i1;
          char c = _ac[_i1];
          int j1;
          // Each character is XORed with one of five values, chosen by its position modulo 5.
          switch(i1 % 5){ 
             default:
                j1 = 13;
                break;
             case 0:
                j1 = 89;
                break;
             case 1:
                j1 = 69;
                break;
             case 2:
                j1 = 54;
                break;
             case 3:
                j1 = 65;
          }
          _ac[_i1] = (char)(c ^ j1);
       }
       // Interning makes equal texts share one String instance.
       String s2 = (new String(ac1)).intern();
       l = ac1.length;
       switch(n){
          case 2:
             current[i] = s2;
             strings = decoded;
             break decode;
          case 1:
             current[i] = s2;
             current = decoded;
             i = 3;
             s = "";
             n = 2;
          break;
          case 0:
             current[i] = s2;
             current = decoded;
             i = 2;
             s = "";
             n = 1;
          break;
          default:
             current[i] = s2;
             current = decoded;
             i = 1;
             s = "";
             n = 0;
       }
    }
   }
}
