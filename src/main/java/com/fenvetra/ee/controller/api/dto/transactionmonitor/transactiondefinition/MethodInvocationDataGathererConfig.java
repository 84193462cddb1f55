/*
 * Holds the settings for one gatherer that pulls a value from a method invocation: a type string,
 * a name, an argument position, a deprecated return-value flag and an optional
 * ObjectDataTransformer. The type predicates and toString read a string table that the static
 * initializer fills through decode before any instance can be built. equals and hashCode cover the
 * same five fields, and hashCode caches its result in two transient volatile fields. copy shares
 * the transformer with the original, while deepCopy gives the copy its own transformer.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil2;
import com.fenvetra.ee.util.collections.HashUtil;

@ProtoFile(name = "TransactionMonitor.proto")
public class MethodInvocationDataGathererConfig
  extends APersistentObject
  implements SingularitySerializable
{
  @SerialVersionMarker
  private static final long serialVersionUID = 1L;
  /**
   * Filled once in the static initializer; entries 0 to 4 serve the type predicates, 5 to 10 are
   * the pieces of toString, and 11 and 12 are the types the deprecated constructor picks from.
   */
  private static final String[] lookupStrings;

  @SerialVersionMarker
  public static final String INVOKED_OBJECT_GATHERER_TYPE;
  @SerialVersionMarker
  public static final String RETURN_VALUE_GATHERER_TYPE;
  @SerialVersionMarker
  public static final String POSITION_GATHERER_TYPE;
  @SerialVersionMarker
  public static final String THREAD_NAME_TYPE;
  @SerialVersionMarker
  public static final String THREAD_POOL_NAME_TYPE;
  @SerialVersionMarker
  public static final String USER_DEFINED_NAME_TYPE;

  @FieldNumber(2)
  private String gathererType;
  @FieldNumber(3)
  private String name;
  @Deprecated
  @FieldNumber(4)
  private boolean returnValue;
  @FieldNumber(5)
  private int position = -1;
  @FieldNumber(6)
  private ObjectDataTransformer objectDataTransformer;

  @SerialVersionMarker
  private transient volatile int hashValue;

  @SerialVersionMarker
  private transient volatile boolean hashValueDetermined;

  public boolean isInvokedObjectGatherer()
  {
    // Calling equals on the table entry means a null gathererType yields false instead of
    // throwing.
    return lookupStrings[2].equals(this.gathererType);
  }

  public boolean isReturnValueGatherer() {
    return lookupStrings[3].equals(this.gathererType);
  }

  public boolean isPositionGatherer() {
    return lookupStrings[4].equals(this.gathererType);
  }

  public boolean isThreadNameGatherer() {
    return lookupStrings[0].equals(this.gathererType);
  }

  public boolean isThreadPoolNameGatherer() {
    return lookupStrings[1].equals(this.gathererType);
  }

  public MethodInvocationDataGathererConfig() {}

  @Deprecated
  public MethodInvocationDataGathererConfig(boolean returnValue, int position, String name, ObjectDataTransformer transformer)
  {
    // The type is chosen from two inputs: returnValue true with flowFlag 0 gives entry 12,
    // returnValue true with any other flowFlag gives entry 11, and returnValue false gives entry
    // 11. The flag only selects the type, so the returnValue field keeps its default of false.
    if (returnValue) {
      this.gathererType = lookupStrings[12];
      if (DynamicRulesManager_Factory.flowFlag != 0)
      {
        this.gathererType = lookupStrings[11];
      }
    } else {
      this.gathererType = lookupStrings[11];
    }
    this.position = position;
    this.name = name;
    this.objectDataTransformer = transformer;
  }

  public MethodInvocationDataGathererConfig deepCopy()
  {
    // The cached hash fields are not carried over, so the copy computes its own hash on its first
    // hashCode call.
    MethodInvocationDataGathererConfig copy = new MethodInvocationDataGathererConfig();

    copy.setGathererType(getGathererType());
    copy.setName(getName());
    copy.setPosition(getPosition());
    copy.setGathererType(getGathererType());

    ObjectDataTransformer transformer = getObjectDataTransformer();

    // A null transformer stays null in the copy; otherwise the copy gets the transformer's own
    // deepCopy.
    if (transformer != null) {
      copy.setObjectDataTransformer(transformer.deepCopy());
    }

    return copy;
  }

  public String getGathererType() {
    return this.gathererType;
  }

  public void setGathererType(String gathererType) {
    this.gathererType = gathererType;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Deprecated
  public boolean isReturnValue() {
    return this.returnValue;
  }

  @Deprecated
  public void setReturnValue(boolean returnValue) {
    this.returnValue = returnValue;
  }

  public int getPosition() {
    return this.position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public ObjectDataTransformer getObjectDataTransformer() {
    return this.objectDataTransformer;
  }

  public void setObjectDataTransformer(ObjectDataTransformer objectDataTransformer) {
    this.objectDataTransformer = objectDataTransformer;
  }

  @Override
  public MethodInvocationDataGathererConfig copy()
  {
    // Shallow copy: the transformer reference is shared, so a change to it shows up through both
    // objects.
    MethodInvocationDataGathererConfig copy = new MethodInvocationDataGathererConfig();

    copy.setGathererType(this.gathererType);
    copy.setName(this.name);
    copy.setObjectDataTransformer(this.objectDataTransformer);
    copy.setPosition(this.position);

    return copy;
  }

  @Override
  public int hashCode()
  {
    // The hash is computed once and then reused, and the setters do not reset the flag, so after a
    // field changes the old value is returned until setHashValueDetermined(false) is called. When
    // the transformer is null the HashUtil result is XORed with -1, which flips every bit of it.
    if (!this.hashValueDetermined)
    {
      this.hashValue = (HashUtil.hash(new Object[] { Boolean.valueOf(this.returnValue), Integer.valueOf(this.position), this.gathererType, this.name }) ^ (this.objectDataTransformer == null ? -1 : this.objectDataTransformer.hashCode()));

      this.hashValueDetermined = true;
    }
    return this.hashValue;
  }

  public int getHashValue() {
    return this.hashValue;
  }

  /**
   * While hashValueDetermined is true, hashCode returns whatever value was set here without
   * computing one.
   */
  public void setHashValue(int hashValue) {
    this.hashValue = hashValue;
  }

  public boolean isHashValueDetermined() {
    return this.hashValueDetermined;
  }

  public void setHashValueDetermined(boolean hashValueDetermined) {
    this.hashValueDetermined = hashValueDetermined;
  }

  @Override
  public boolean equals(Object o)
  {
    // Identity is checked first; null or an object of another class fails the instanceof test and
    // gives false.
    boolean result = this == o;

    if (!result)
    {
      if ((o instanceof MethodInvocationDataGathererConfig)) {
        MethodInvocationDataGathererConfig other = (MethodInvocationDataGathererConfig)o;

        result = (this.returnValue == other.returnValue) && (this.position == other.position) && (CollectionUtil2.areEqual(this.gathererType, other.gathererType)) && (CollectionUtil2.areEqual(this.name, other.name)) && (CollectionUtil2.areEqual(this.objectDataTransformer, other.objectDataTransformer));
      }
    }

    return result;
  }

  @Override
  public String toString() {
    // Builds a table prefix, then one labelled piece per field, with gathererType and name wrapped
    // in single quotes, and a closing brace.
    StringBuilder sb = new StringBuilder();

    sb.append(lookupStrings[9]);
    sb.append(lookupStrings[10]).append(this.gathererType).append('\'');
    sb.append(lookupStrings[5]).append(this.name).append('\'');
    sb.append(lookupStrings[8]).append(this.returnValue);
    sb.append(lookupStrings[6]).append(this.position);
    sb.append(lookupStrings[7]).append(this.objectDataTransformer);
    sb.append('}');

    return sb.toString();
  }

  static
  {
    // The six public constants are set here, but the type predicates compare against lookupStrings
    // and not against these constants.
    USER_DEFINED_NAME_TYPE = decode("");
    RETURN_VALUE_GATHERER_TYPE = decode("");
    THREAD_NAME_TYPE = decode("");
    INVOKED_OBJECT_GATHERER_TYPE = decode("");
    POSITION_GATHERER_TYPE = decode("");
    THREAD_POOL_NAME_TYPE = decode("");

    String[] strs = new String[13];
    strs[0] = decode("");
    strs[1] = decode("");
    strs[2] = decode("");
    strs[3] = decode("");
    strs[4] = decode("");
    strs[5] = decode("");
    strs[6] = decode("");
    strs[7] = decode("");
    strs[8] = decode("");
    strs[9] = decode("");
    strs[10] = decode("");
    strs[11] = decode("");
    strs[12] = decode("");
    lookupStrings = strs;
  }

  // Decodes an obfuscated string literal with a repeating five-character XOR key.
  private static String decode(String str)
  {
    // Each character is XORed with the key for its index modulo 5, so index 7 uses case 2 and
    // 0x5B. Running the result through again restores the input, and interning makes equal results
    // the same instance.
    char[] chars = str.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      char c = chars[n];
      switch (n % 5)
      {
      case 0:
        c = (char)(c ^ 0x55);
        break;
      case 1:
        c = (char)(c ^ 0x46);
        break;
      case 2:
        c = (char)(c ^ 0x5B);
        break;
      case 3:
        c = (char)(c ^ 0x7A);
        break;
      default:
        c = (char)(c ^ 0x6F);
      }
      chars[n] = c;
    }
    return new String(chars).intern();
  }
}
