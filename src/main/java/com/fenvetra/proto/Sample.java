/*
 * Immutable protobuf message with an optional boolean flag (field 2, presence in bit 0x1 of
 * bitField) and a repeated float list samples (field 3). Instances come from the parsing
 * constructor, driven by PARSER and the static parseFrom overloads, or from a builder constructor.
 * The package-level static hooks at the bottom can assign the private fields from outside the
 * class. defaultInstance, made in the static block, has the flag false and an empty list. writeTo
 * emits the flag when present and each sample as its own fixed32 entry, and getSerializedSize and
 * isInitialized cache their results in fields that start at -1.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Sample extends GeneratedMessage
  implements ActionSpecOrBuilder
{
  /**
   * Fields with tags this class does not recognise, kept so writeTo can emit them again.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Only bit 0x1 is used, for the flag; samples has no presence bit, and its size stands in for
   * one.
   */
  private int bitField;
  public static final int FLAG_FIELD_NUMBER = 2;
  private boolean flag;
  public static final int SAMPLES_FIELD_NUMBER = 3;
  /**
   * Starts as Collections.emptyList() from initFields; parsing replaces it with an unmodifiable
   * list once any value is read.
   */
  private List<Float> samples;
  /**
   * -1 means not yet computed and 1 means initialized.
   */
  private byte memoizedIsInitialized;
  /**
   * -1 means not yet computed; otherwise it holds the cached byte size.
   */
  private int memoizedSerializedSize;
  public static Parser<Sample> PARSER = new SampleParser();
  private static final Sample defaultInstance;
  private static final long serialVersionUID = 0L;

  private Sample(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Only the unknown fields come from the builder here.
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  private Sample(boolean paramBoolean)
  {
    // Used by the static block for the default instance; the parameter is ignored.
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static Sample getDefaultInstance()
  {
    return defaultInstance;
  }

  public Sample getDefaultInstanceTyped()
  {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  private Sample(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    int i = DynamicRulesManager_Factory.go;
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Defaults are set first so fields absent from the stream keep them.
    initFields();
    // Bit 0x2 of j records that samples has been swapped from the immutable empty list to a fresh
    // ArrayList, so values from several entries, packed or not, collect into one list.
    int j = 0;
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean bool1 = false;
      do {
        if (bool1)
          return;
        // readTag returns 0 at the end of input, which case 0 turns into the end of the loop.
        int tag = paramCodedInputStream.readTag();
        // Breaking out of a block runs the code that follows it, which reads the matching field.
        readPacked: {
          readFloat: {
            readBool: {
              // A tag is the field number shifted left by 3, OR the wire type: 16 is field 2 as a
              // varint, 26 is field 3 length-delimited (packed), and 29 is field 3 as fixed32.
              switch (tag)
              {
              case 0:
                bool1 = true;
                if (i != 0)
                  break;
                continue;
              case 16:
                break readBool;
              case 26:
                break readPacked;
              case 29:
                break readFloat;
              default:
                break;
              }
              // Unrecognised tags are kept in localBuilder; a false return from parseUnknownField
              // ends the loop.
              if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
                continue;
              bool1 = true;
              if (i == 0)
                continue;
            }
            // The presence bit is set along with the value, so an explicit false still counts as
            // present.
            this.bitField |= 1;
            this.flag = paramCodedInputStream.readBool();
            if (i == 0)
              continue;
          }
          // The list is allocated on the first float only, so a message without samples keeps the
          // shared empty list.
          if ((j & 0x2) != 2)
          {
            this.samples = new ArrayList();
            j |= 2;
          }
          this.samples.add(Float.valueOf(paramCodedInputStream.readFloat()));
          if (i == 0)
            continue;
        }
        // Packed encoding: a length prefix followed by the float values.
        int k = paramCodedInputStream.readRawVarint32();
        // pushLimit confines reads to the k-byte payload, and popLimit restores the outer limit m.
        // For example, k = 8 yields two floats.
        int m = paramCodedInputStream.pushLimit(k);
        // An empty packed entry (k = 0) allocates nothing and leaves the empty list in place.
        if (((j & 0x2) != 2) && (paramCodedInputStream.getBytesUntilLimit() > 0))
        {
          this.samples = new ArrayList();
          j |= 2;
        }
        while (paramCodedInputStream.getBytesUntilLimit() > 0)
        {
          this.samples.add(Float.valueOf(paramCodedInputStream.readFloat()));
          if (i != 0)
            break;
        }
        paramCodedInputStream.popLimit(m);
      } while (i == 0);
    } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
      // The partly filled message is attached to the exception so callers can recover what was
      // read.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException with the same message
      // text.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message has a read-only list and
      // its unknown fields set.
      if ((j & 0x2) == 2)
        this.samples = Collections.unmodifiableList(this.samples);
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.getMessageDescriptor7();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to Sample and its builder type ActionSpecBuilder.
    return ProtoDescriptors.getMessageFieldAccessorTable7().ensureFieldAccessorsInitialized(Sample.class, ActionSpecBuilder.class);
  }

  public Parser<Sample> getParserForType()
  {
    return PARSER;
  }

  public boolean hasFlag()
  {
    return (this.bitField & 0x1) == 1;
  }

  public boolean getFlag()
  {
    return this.flag;
  }

  public List<Float> getSamplesList()
  {
    // Returns the stored list itself, without copying it.
    return this.samples;
  }

  public int getSamplesCount()
  {
    return this.samples.size();
  }

  public float getSamples(int paramInt)
  {
    // An index outside 0..getSamplesCount()-1 throws IndexOutOfBoundsException from List.get.
    return ((Float)this.samples.get(paramInt)).floatValue();
  }

  private void initFields()
  {
    this.flag = false;
    this.samples = Collections.emptyList();
  }

  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    // Once computed the answer is cached; with no required fields it is always 1, so this returns
    // true.
    if (b != -1)
      return b == 1;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    int i = DynamicRulesManager_Factory.go;
    // The size is computed and cached before any bytes are written.
    getSerializedSize();
    if ((this.bitField & 0x1) == 1)
      paramCodedOutputStream.writeBool(2, this.flag);
    // Each sample is written as its own tag-29 entry rather than packed, which matches the 5 bytes
    // per value counted in getSerializedSize.
    for (int j = 0; j < this.samples.size(); j++) {
      paramCodedOutputStream.writeFloat(3, ((Float)this.samples.get(j)).floatValue());
      if (i != 0)
        break;
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((this.bitField & 0x1) == 1)
      j += CodedOutputStream.computeBoolSize(2, this.flag);
    int k = 0;
    // Each sample costs 4 payload bytes plus a 1-byte tag, since 29 fits in one varint byte. Three
    // samples add 15, and a set flag adds computeBoolSize(2, flag) = 2, giving 17 with no unknown
    // fields.
    j += 4 * getSamplesList().size();
    j += 1 * getSamplesList().size();
    j += getUnknownFields().getSerializedSize();
    // Cached so later calls, including the one in writeTo, return at once.
    this.memoizedSerializedSize = j;
    return j;
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization goes through GeneratedMessage's replacement form.
    return super.writeReplace();
  }

  public static Sample parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    // Every parseFrom overload delegates to PARSER; overloads without a registry parse with none.
    return (Sample)PARSER.parseFrom(paramByteString);
  }

  public static Sample parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Sample)PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Sample parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return (Sample)PARSER.parseFrom(paramArrayOfByte);
  }

  public static Sample parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return (Sample)PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public static Sample parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return (Sample)PARSER.parseFrom(paramInputStream);
  }

  public static Sample parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Sample)PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Sample parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    // Reads a varint length prefix, then parses a message from that many bytes.
    return (Sample)PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static Sample parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Sample)PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static Sample parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return (Sample)PARSER.parseFrom(paramCodedInputStream);
  }

  public static Sample parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return (Sample)PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static ActionSpecBuilder newBuilder()
  {
    return ActionSpecBuilder.newInstance();
  }

  public ActionSpecBuilder newBuilderTyped()
  {
    return newBuilder();
  }

  public static ActionSpecBuilder newBuilder(Sample paramSample)
  {
    // Starts from an empty builder and merges the given message into it.
    return newBuilder().mergeFromMessage(paramSample);
  }

  public ActionSpecBuilder createBuilder()
  {
    return newBuilder(this);
  }

  protected ActionSpecBuilder newBuilder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // The builder is attached to the given parent.
    return new ActionSpecBuilder(paramBuilderParent, null);
  }

  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return newBuilder(paramBuilderParent);
  }

  public Message.Builder toBuilder()
  {
    return createBuilder();
  }

  public Message.Builder newBuilderForType()
  {
    return newBuilderTyped();
  }

  public Message getDefaultInstanceForType()
  {
    return getDefaultInstanceTyped();
  }

  Sample(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, BuilderAccessTag paramBuilderAccessTag)
    throws InvalidProtocolBufferException
  {
    // The tag argument is not used; the call delegates to the parsing constructor.
    this(paramCodedInputStream, paramExtensionRegistryLite);
  }

  static boolean shouldAlwaysUseFieldBuilders()
  {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  Sample(GeneratedMessage.Builder paramBuilder, BuilderAccessTag paramBuilderAccessTag)
  {
    this(paramBuilder);
  }

  static boolean setFlag(Sample paramSample, boolean paramBoolean)
  {
    // Each static hook assigns one private field and returns the value it assigned.
    paramSample.flag = paramBoolean; return paramBoolean;
  }

  static List setSamples(Sample paramSample, List paramList) { paramSample.samples = paramList; return paramList; } 
  /**
   * Overwrites the whole presence word; bit 0x1 is the flag.
   */
  static int setBitField(Sample paramSample, int paramInt) { paramSample.bitField = paramInt; return paramInt; } 
  static List getSamplesRaw(Sample paramSample) { return paramSample.samples; } 
  static {
    // The boolean constructor leaves fields at Java defaults, so initFields is needed to give
    // samples the empty list.
    defaultInstance = new Sample(true);
    defaultInstance.initFields();
  }
}
