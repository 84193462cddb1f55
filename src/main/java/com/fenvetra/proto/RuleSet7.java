/*
 * Implements a protobuf message made of a nested settings message (field 1), a repeated list of
 * RuleEntry2 entries (field 2), three optional booleans (fields 3 to 5), three repeated string
 * lists (fields 6 to 8) and an optional string (field 9). The stream-parsing constructor fills
 * fields tag by tag. It allocates a mutable list only when a repeated field first appears and
 * wraps those lists as unmodifiable in its finally block. Builders fill instances through the
 * static assign* helpers instead. Singular fields record presence in bitField0, while repeated
 * fields are written once per element. Unknown fields seen while parsing are kept and written back
 * last.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet7
  extends GeneratedMessage
  implements RuleSetOrBuilder4
{
  /**
   * Builder path: only the unknown fields are taken here; the field values and presence mask
   * arrive through the static assign* helpers.
   */
  private RuleSet7(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }
  
  /**
   * Constructor for the shared default instance; the static block fills its fields through
   * initFields.
   */
  private RuleSet7(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static RuleSet7 getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Returns the same shared default, whatever the receiver is.
   */
  public RuleSet7 getDefaultInstanceValue()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Besides bitField0, the local j records which repeated lists this parse has replaced with fresh
   * mutable lists: 0x2 for rules, 0x20 for includes, 0x40 for excludes, 0x80 for tags. This is
   * needed because initFields leaves shared empty defaults that must not be appended to.
   */
  private RuleSet7(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    initFields();
    int i = DynamicRulesManager_Factory.go;
    int j = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      // Reads tagged fields until the end of input or an unparseable unknown field
      boolean bool1 = false;
      while (!bool1)
      {
        int k = paramCodedInputStream.readTag();
        switch (k)
        {
        case 0: 
          bool1 = true;
          break;
        // Tag 10 is field 1, length-delimited. If metadata was already read, the new occurrence is
        // merged into a builder seeded from the earlier value, so two occurrences combine instead
        // of the second replacing the first.
        case 10: 
          AgentSettingsBuilder localBuilder1 = null;
          if ((this.bitField0 & 0x1) == 1) {
            localBuilder1 = this.metadata.builderFrom();
          }
          this.metadata = ((AgentSettings2)paramCodedInputStream.readMessage(AgentSettings2.PARSER, paramExtensionRegistryLite));
          if (localBuilder1 != null)
          {
            localBuilder1.mergeFrom(this.metadata);
            this.metadata = localBuilder1.buildPartial();
          }
          this.bitField0 |= 0x1;
          break;
        // Tag 18 is field 2. Each occurrence appends one parsed RuleEntry2, keeping wire order;
        // the first occurrence swaps the empty default for an ArrayList.
        case 18: 
          if ((j & 0x2) != 2)
          {
            this.rules = new ArrayList();
            j |= 2;
          }
          this.rules.add(paramCodedInputStream.readMessage(RuleEntry2.PARSER, paramExtensionRegistryLite));
          break;
        // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints (wire type 0); a later occurrence
        // overwrites an earlier one.
        case 24: 
          this.bitField0 |= 2;
          this.enabled = paramCodedInputStream.readBool();
          break;
        case 32: 
          this.bitField0 |= 4;
          this.debug = paramCodedInputStream.readBool();
          break;
        case 40: 
          this.bitField0 |= 8;
          this.trace = paramCodedInputStream.readBool();
          break;
        // Tags 50, 58 and 66 are fields 6, 7 and 8. Each element is stored as raw bytes in a lazy
        // string list and decoded only when read as a String.
        case 50: 
          if ((j & 0x20) != 32)
          {
            this.includes = new LazyStringArrayList();
            j |= 32;
          }
          this.includes.add(paramCodedInputStream.readBytes());
          break;
        case 58: 
          if ((j & 0x40) != 64)
          {
            this.excludes = new LazyStringArrayList();
            j |= 64;
          }
          this.excludes.add(paramCodedInputStream.readBytes());
          break;
        case 66: 
          if ((j & 0x80) != 128)
          {
            this.tags = new LazyStringArrayList();
            j |= 128;
          }
          this.tags.add(paramCodedInputStream.readBytes());
          break;
        // Tag 74 is field 9; the bytes stay undecoded until getDescription is called.
        case 74: 
          this.bitField0 |= 16;
          this.description = paramCodedInputStream.readBytes();
          break;
        default: 
          boolean bool2 = parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k);
          if (!bool2) {
            bool1 = true;
          }
          break;
        }
        if (i != 0) {
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Wraps only the lists this parse allocated; fields never seen keep their initFields
      // defaults. Because this runs on failure too, the partial message attached to a thrown
      // exception has unmodifiable lists as well.
      boolean bool2 = (j & 0x2) == 2;
      if (bool2) {
        this.rules = Collections.unmodifiableList(this.rules);
      }
      boolean bool5 = (j & 0x20) == 32;
      if (bool5) {
        this.includes = new UnmodifiableLazyStringList(this.includes);
      }
      boolean bool6 = (j & 0x40) == 64;
      if (bool6) {
        this.excludes = new UnmodifiableLazyStringList(this.excludes);
      }
      boolean bool7 = (j & 0x80) == 128;
      if (bool7) {
        this.tags = new UnmodifiableLazyStringList(this.tags);
      }
      // Always assigned, so the final unknownFields field is set even when parsing throws.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.ruleSetDescriptor();
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoFiles.ruleSetFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet7.class, RuleSetBuilder5.class);
  }
  
  public Parser<RuleSet7> getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasMetadata()
  {
    // Presence bit 0x1; without it, getMetadata returns the default settings set by initFields.
    return (this.bitField0 & 0x1) == 1;
  }
  
  public AgentSettings2 getMetadata()
  {
    return this.metadata;
  }
  
  /**
   * Returns the same object as getMetadata, since a built message serves as its own read-only
   * view.
   */
  public AgentSettingsOrBuilder2 getMetadataOrBuilder()
  {
    return this.metadata;
  }
  
  /**
   * After parsing, this is either the shared empty list or an unmodifiable wrapper, so callers
   * cannot add to it.
   */
  public List<RuleEntry2> getRulesList()
  {
    return this.rules;
  }
  
  /**
   * The same list, viewed through the read-only interface type.
   */
  public List<? extends RuleEntryOrBuilder> getRulesOrBuilderList()
  {
    return this.rules;
  }
  
  public int getRulesCount()
  {
    return this.rules.size();
  }
  
  /**
   * Follows List.get, so an index outside 0 to size-1 throws.
   */
  public RuleEntry2 getRules(int paramInt)
  {
    return this.rules.get(paramInt);
  }
  
  public RuleEntryOrBuilder getRulesOrBuilder(int paramInt)
  {
    return this.rules.get(paramInt);
  }
  
  public boolean hasEnabled()
  {
    return (this.bitField0 & 0x2) == 2;
  }
  
  /**
   * Returns false both when field 3 is absent and when it was sent as false; hasEnabled tells the
   * two apart.
   */
  public boolean getEnabled()
  {
    return this.enabled;
  }
  
  public boolean hasDebug()
  {
    return (this.bitField0 & 0x4) == 4;
  }
  
  public boolean getDebug()
  {
    return this.debug;
  }
  
  public boolean hasTrace()
  {
    return (this.bitField0 & 0x8) == 8;
  }
  
  public boolean getTrace()
  {
    return this.trace;
  }
  
  /**
   * Elements are held as bytes or strings; reading one as a String decodes it in the lazy list.
   */
  public List<String> getIncludesList()
  {
    return this.includes;
  }
  
  public int getIncludesCount()
  {
    return this.includes.size();
  }
  
  public String getIncludes(int paramInt)
  {
    return (String)this.includes.get(paramInt);
  }
  
  /**
   * Returns the element's byte form, which writeTo and getSerializedSize use to avoid re-encoding.
   */
  public ByteString getIncludesBytes(int paramInt)
  {
    return this.includes.getByteString(paramInt);
  }
  
  public List<String> getExcludesList()
  {
    return this.excludes;
  }
  
  public int getExcludesCount()
  {
    return this.excludes.size();
  }
  
  public String getExcludes(int paramInt)
  {
    return (String)this.excludes.get(paramInt);
  }
  
  public ByteString getExcludesBytes(int paramInt)
  {
    return this.excludes.getByteString(paramInt);
  }
  
  public List<String> getTagsList()
  {
    return this.tags;
  }
  
  public int getTagsCount()
  {
    return this.tags.size();
  }
  
  public String getTags(int paramInt)
  {
    return (String)this.tags.get(paramInt);
  }
  
  public ByteString getTagsBytes(int paramInt)
  {
    return this.tags.getByteString(paramInt);
  }
  
  public boolean hasDescription()
  {
    return (this.bitField0 & 0x10) == 16;
  }
  
  /**
   * If the field holds a ByteString, it is decoded here and the String is cached only when the
   * bytes are valid UTF-8; otherwise it is decoded again on each call.
   */
  public String getDescription()
  {
    Object localObject1 = this.description;
    if ((localObject1 instanceof String)) {
      return (String)localObject1;
    }
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    boolean bool = localByteString.isValidUtf8();
    if (bool) {
      this.description = str;
    }
    return str;
  }
  
  /**
   * Encodes a String once and caches the ByteString for later serialization.
   */
  public ByteString getDescriptionBytes()
  {
    Object localObject1 = this.description;
    if ((localObject1 instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject1);
      this.description = localByteString;
      return localByteString;
    }
    return (ByteString)localObject1;
  }
  
  /**
   * Defaults: the settings default instance, shared empty lists, false booleans and an empty
   * description, so no getter returns null after parsing.
   */
  private void initFields()
  {
    this.metadata = AgentSettings2.defaultInstance();
    this.rules = Collections.emptyList();
    this.enabled = false;
    this.debug = false;
    this.trace = false;
    this.includes = LazyStringArrayList.EMPTY;
    this.excludes = LazyStringArrayList.EMPTY;
    this.tags = LazyStringArrayList.EMPTY;
    this.description = "";
  }
  
  /**
   * No required fields are declared and nested messages are not checked here, so the result is
   * always true once computed.
   */
  public final boolean isInitialized()
  {
    byte b1 = this.memoizedIsInitialized;
    if (b1 != -1) {
      return b1 == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    int i = DynamicRulesManager_Factory.go;
    // Computes and memoizes sizes before any output.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      paramCodedOutputStream.writeMessage(1, this.metadata);
    }
    // Each rule is written as its own length-delimited field 2 entry, in list order.
    for (int j = 0;; j++)
    {
      int k = this.rules.size();
      if (j >= k) {
        break;
      }
      paramCodedOutputStream.writeMessage(2, this.rules.get(j));
      if (i != 0) {
        break;
      }
    }
    // Booleans are written only when their presence bits 0x2, 0x4 and 0x8 are set.
    if ((this.bitField0 & 0x2) == 2) {
      paramCodedOutputStream.writeBool(3, this.enabled);
    }
    if ((this.bitField0 & 0x4) == 4) {
      paramCodedOutputStream.writeBool(4, this.debug);
    }
    if ((this.bitField0 & 0x8) == 8) {
      paramCodedOutputStream.writeBool(5, this.trace);
    }
    // Repeated strings are unpacked: each element gets its own field tag followed by its
    // length-prefixed bytes.
    for (int m = 0;; m++)
    {
      int i1 = this.includes.size();
      if (m >= i1) {
        break;
      }
      paramCodedOutputStream.writeBytes(6, this.includes.getByteString(m));
      if (i != 0) {
        break;
      }
    }
    for (int n = 0;; n++)
    {
      int i2 = this.excludes.size();
      if (n >= i2) {
        break;
      }
      paramCodedOutputStream.writeBytes(7, this.excludes.getByteString(n));
      if (i != 0) {
        break;
      }
    }
    for (int i3 = 0;; i3++)
    {
      int i4 = this.tags.size();
      if (i3 >= i4) {
        break;
      }
      paramCodedOutputStream.writeBytes(8, this.tags.getByteString(i3));
      if (i != 0) {
        break;
      }
    }
    if ((this.bitField0 & 0x10) == 16) {
      paramCodedOutputStream.writeBytes(9, getDescriptionBytes());
    }
    // Unknown fields kept from parsing go last, after all known fields.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  /**
   * Returns the memoized value when it is set. Otherwise it adds up the tagged sizes of each
   * present or repeated field in writeTo's order and stores the total.
   */
  public int getSerializedSize()
  {
    int i = DynamicRulesManager_Factory.go;
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    int k = 0;
    if ((this.bitField0 & 0x1) == 1) {
      k += CodedOutputStream.computeMessageSize(1, this.metadata);
    }
    for (int m = 0;; m++)
    {
      int n = this.rules.size();
      if (m >= n) {
        break;
      }
      // Each rule costs its tag, its length prefix and its own serialized size.
      k += CodedOutputStream.computeMessageSize(2, this.rules.get(m));
      if (i != 0) {
        break;
      }
    }
    if ((this.bitField0 & 0x2) == 2) {
      k += CodedOutputStream.computeBoolSize(3, this.enabled);
    }
    if ((this.bitField0 & 0x4) == 4) {
      k += CodedOutputStream.computeBoolSize(4, this.debug);
    }
    if ((this.bitField0 & 0x8) == 8) {
      k += CodedOutputStream.computeBoolSize(5, this.trace);
    }
    int i1 = 0;
    for (int i2 = 0;; i2++)
    {
      int i3 = this.includes.size();
      if (i2 >= i3) {
        break;
      }
      i1 += CodedOutputStream.computeBytesSizeNoTag(this.includes.getByteString(i2));
      if (i != 0) {
        break;
      }
    }
    // A repeated string costs the sum of its length-prefixed payloads plus one tag byte per
    // element, because tags 50, 58 and 66 each fit in a single varint byte. Example: includes
    // ["ab", "c"] gives (1+2) + (1+1) = 5, plus 2 tag bytes = 7.
    int i6 = k + i1 + 1 * getIncludesList().size();
    int i7 = 0;
    for (int i8 = 0;; i8++)
    {
      int i9 = this.excludes.size();
      if (i8 >= i9) {
        break;
      }
      i7 += CodedOutputStream.computeBytesSizeNoTag(this.excludes.getByteString(i8));
      if (i != 0) {
        break;
      }
    }
    // Same per-element rule for excludes (tag 58).
    int i12 = i6 + i7 + 1 * getExcludesList().size();
    int i13 = 0;
    for (int i20 = 0;; i20++)
    {
      int i23 = this.tags.size();
      if (i20 >= i23) {
        break;
      }
      i13 += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i20));
      if (i != 0) {
        break;
      }
    }
    // Same per-element rule for tags (tag 66).
    int i27 = i12 + i13 + 1 * getTagsList().size();
    if ((this.bitField0 & 0x10) == 16) {
      i27 += CodedOutputStream.computeBytesSize(9, getDescriptionBytes());
    }
    // The cached total is reused on every later call, so fields must not change after the size is
    // first computed.
    j = i27 + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through GeneratedMessage's replacement form.
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom and parseDelimitedFrom overload delegates to PARSER, which ends up in the
   * stream-parsing constructor.
   */
  public static RuleSet7 parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return (RuleSet7)PARSER.parseFrom(paramByteString);
  }
  
  public static RuleSet7 parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (RuleSet7)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }
  
  public static RuleSet7 parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (RuleSet7)PARSER.parseFrom(paramArrayOfByte);
  }
  
  public static RuleSet7 parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (RuleSet7)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  public static RuleSet7 parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return (RuleSet7)PARSER.parseFrom(paramInputStream);
  }
  
  public static RuleSet7 parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleSet7)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleSet7 parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return (RuleSet7)PARSER.parseDelimitedFrom(paramInputStream);
  }
  
  public static RuleSet7 parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleSet7)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleSet7 parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return (RuleSet7)PARSER.parseFrom(paramCodedInputStream);
  }
  
  public static RuleSet7 parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (RuleSet7)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static RuleSetBuilder5 newBuilder()
  {
    return RuleSetBuilder5.create();
  }
  
  public RuleSetBuilder5 newBuilderInstance()
  {
    return newBuilder();
  }
  
  public static RuleSetBuilder5 newBuilderFrom(RuleSet7 paramRuleSet7)
  {
    // Copies every set field and list of the given message into a fresh builder via mergeFrom.
    return newBuilder().mergeFrom(paramRuleSet7);
  }
  
  public RuleSetBuilder5 toBuilderInstance()
  {
    return newBuilderFrom(this);
  }
  
  protected RuleSetBuilder5 newBuilderWithParent(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // The builder is tied to a parent so that edits to nested builders can notify the enclosing
    // one.
    return new RuleSetBuilder5(paramBuilderParent, null);
  }
  
  @Override
  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return newBuilderWithParent(paramBuilderParent);
  }
  
  @Override
  public Message.Builder toBuilder()
  {
    return toBuilderInstance();
  }
  
  @Override
  public Message.Builder newBuilderForType()
  {
    return newBuilderInstance();
  }
  
  @Override
  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceValue();
  }
  
  /**
   * Package-visible route for the parser into the private stream constructor; the marker only
   * selects this overload.
   */
  RuleSet7(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, AccessMarker paramAccessMarker)
    throws InvalidProtocolBufferException
  {
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  static boolean forceFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  /**
   * Package-visible route for the builder into the private Builder constructor.
   */
  RuleSet7(GeneratedMessage.Builder paramBuilder, AccessMarker paramAccessMarker)
  {
    this(paramBuilder);
  }
  
  // Static field accessors used by the builder
  static AgentSettings2 assignMetadata(RuleSet7 paramRuleSet7, AgentSettings2 paramAgentSettings2)
  {
    paramRuleSet7.metadata = paramAgentSettings2;
    return paramAgentSettings2;
  }
  
  /**
   * Stores the list reference as given, with no copying or wrapping.
   */
  static List assignRules(RuleSet7 paramRuleSet7, List paramList)
  {
    paramRuleSet7.rules = paramList;
    return paramList;
  }
  
  static boolean assignEnabled(RuleSet7 paramRuleSet7, boolean paramBoolean)
  {
    paramRuleSet7.enabled = paramBoolean;
    return paramBoolean;
  }
  
  static boolean assignDebug(RuleSet7 paramRuleSet7, boolean paramBoolean)
  {
    paramRuleSet7.debug = paramBoolean;
    return paramBoolean;
  }
  
  static boolean assignTrace(RuleSet7 paramRuleSet7, boolean paramBoolean)
  {
    paramRuleSet7.trace = paramBoolean;
    return paramBoolean;
  }
  
  /**
   * The includes, excludes and tags assigners likewise store the given list reference unchanged.
   */
  static LazyStringList assignIncludes(RuleSet7 paramRuleSet7, LazyStringList paramLazyStringList)
  {
    paramRuleSet7.includes = paramLazyStringList;
    return paramLazyStringList;
  }
  
  static LazyStringList assignExcludes(RuleSet7 paramRuleSet7, LazyStringList paramLazyStringList)
  {
    paramRuleSet7.excludes = paramLazyStringList;
    return paramLazyStringList;
  }
  
  static LazyStringList assignTags(RuleSet7 paramRuleSet7, LazyStringList paramLazyStringList)
  {
    paramRuleSet7.tags = paramLazyStringList;
    return paramLazyStringList;
  }
  
  static Object assignDescription(RuleSet7 paramRuleSet7, Object paramObject)
  {
    paramRuleSet7.description = paramObject;
    return paramObject;
  }
  
  /**
   * Replaces the whole mask: 0x1 metadata, 0x2 enabled, 0x4 debug, 0x8 trace, 0x10 description.
   * Repeated fields have no bits.
   */
  static int assignBitField0(RuleSet7 paramRuleSet7, int paramInt)
  {
    paramRuleSet7.bitField0 = paramInt;
    return paramInt;
  }
  
  static List rulesFieldOf(RuleSet7 paramRuleSet7)
  {
    return paramRuleSet7.rules;
  }
  
  /**
   * Reads the flag inherited from GeneratedMessage.
   */
  static boolean forceRulesFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }
  
  static LazyStringList includesFieldOf(RuleSet7 paramRuleSet7)
  {
    return paramRuleSet7.includes;
  }
  
  static LazyStringList excludesFieldOf(RuleSet7 paramRuleSet7)
  {
    return paramRuleSet7.excludes;
  }
  
  static LazyStringList tagsFieldOf(RuleSet7 paramRuleSet7)
  {
    return paramRuleSet7.tags;
  }
  
  static Object descriptionFieldOf(RuleSet7 paramRuleSet7)
  {
    return paramRuleSet7.description;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Created before the static block, which then sets its default field values.
   */
  private static final RuleSet7 defaultInstance = new RuleSet7(true);
  public static Parser<RuleSet7> PARSER = new RuleSetParser5();
  private final UnknownFieldSet unknownFields;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Presence mask for the singular fields only; repeated fields are judged by their list size.
   */
  private int bitField0;
  public static final int METADATA_FIELD_NUMBER = 1;
  private AgentSettings2 metadata;
  public static final int RULES_FIELD_NUMBER = 2;
  private List<RuleEntry2> rules;
  public static final int ENABLED_FIELD_NUMBER = 3;
  private boolean enabled;
  public static final int DEBUG_FIELD_NUMBER = 4;
  private boolean debug;
  public static final int TRACE_FIELD_NUMBER = 5;
  private boolean trace;
  public static final int INCLUDES_FIELD_NUMBER = 6;
  /**
   * Lazy list whose elements may be held as bytes until first read as strings.
   */
  private LazyStringList includes;
  public static final int EXCLUDES_FIELD_NUMBER = 7;
  private LazyStringList excludes;
  public static final int TAGS_FIELD_NUMBER = 8;
  private LazyStringList tags;
  public static final int DESCRIPTION_FIELD_NUMBER = 9;
  private Object description;
  
  static
  {
    // Gives the default instance its default field values.
    defaultInstance.initFields();
  }

  /**
   * Returns the raw rules field, the same reference rulesFieldOf gives.
   */
  static List<RuleEntry2> getRules(RuleSet7 message) {
    return message.rules;
  }
}
