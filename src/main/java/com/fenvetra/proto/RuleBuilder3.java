/*
 * Builds CountedValue messages that hold an optional Header criteria and an optional int limit,
 * with one presence bit for each in bitField (0x1 criteria, 0x2 limit). The criteria is held
 * either as a plain Header in criteria or, once ensureCriteriaBuilder has run, inside
 * criteriaBuilder, and every criteria accessor first checks which of the two is in use.
 * buildPartial copies both fields and the presence bits into a new CountedValue. Merging, cloning
 * and stream parsing all go through mergeRule, and parsing merges whatever it decoded before it
 * rethrows a parse error.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleBuilder3 extends GeneratedMessage.Builder<RuleBuilder3>
  implements CountedValueOrBuilder
{
  /**
   * Presence bits: 0x1 means criteria was set and 0x2 means limit was set. buildPartial passes the
   * same bit positions on to the built message.
   */
  private int bitField;
  /**
   * Used only while criteriaBuilder is null. ensureCriteriaBuilder hands this value to the field
   * builder and then sets the field to null.
   */
  private Header criteria = Header.getDefaultInstance();
  /**
   * Null until a nested builder is requested or isAlwaysUseFieldBuilders is true. Once created it
   * stays, and it owns the criteria value from then on.
   */
  private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> criteriaBuilder;
  /**
   * Has meaning only while bit 0x2 is set. clear and clearLimit reset it to 0.
   */
  private int limit;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoFiles.getCountedValueDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Prepares the reflective field accessors for CountedValue and this builder class on first
    // use, and reuses them after that.
    return CommonProtoFiles.getCountedValueFieldAccessorTable().ensureFieldAccessorsInitialized(CountedValue.class, RuleBuilder3.class);
  }

  private RuleBuilder3()
  {
    // When the message class asks for field builders everywhere, the nested criteria builder is
    // created now instead of on first use.
    boolean bool = CountedValue.isAlwaysUseFieldBuilders();
    if (bool)
      ensureCriteriaBuilder();
  }

  private RuleBuilder3(Object paramBuilderParent)
  {
    super(ConfigMessage.asParent(paramBuilderParent));
    boolean bool = CountedValue.isAlwaysUseFieldBuilders();
    if (bool)
      ensureCriteriaBuilder();
  }

  private static RuleBuilder3 newBuilder()
  {
    return new RuleBuilder3();
  }

  @Override
  public RuleBuilder3 clear()
  {
    super.clear();
    // Resets whichever store currently holds the criteria, so the plain-value mode and the
    // field-builder mode stay consistent.
    if (this.criteriaBuilder == null)
    {
      this.criteria = Header.getDefaultInstance();
      if (DynamicRulesManager_Factory.go != 0)
        this.criteriaBuilder.clear();
    }
    else
    {
      this.criteriaBuilder.clear();
    }
    // The mask 0xFFFFFFFE drops bit 0x1 (criteria), and 0xFFFFFFFD two lines below drops bit 0x2
    // (limit).
    this.bitField = (this.bitField & 0xFFFFFFFE);
    this.limit = 0;
    this.bitField = (this.bitField & 0xFFFFFFFD);
    return this;
  }

  @Override
  public RuleBuilder3 clone()
  {
    // Takes a snapshot of the current state with buildPartial and merges it into a fresh builder,
    // so later edits to either builder do not affect the other.
    return newBuilder().mergeRule(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return CommonProtoFiles.getCountedValueDescriptor();
  }

  @Override
  public CountedValue getDefaultInstanceForType()
  {
    return CountedValue.getDefaultInstance();
  }

  @Override
  public CountedValue build()
  {
    CountedValue localCountedValue = buildPartial();
    // Throws only when the built message reports that it is not initialized.
    boolean bool = localCountedValue.isInitialized();
    if (!bool)
      throw newUninitializedMessageException(localCountedValue);
    return localCountedValue;
  }

  @Override
  public CountedValue buildPartial()
  {
    CountedValue localCountedValue = new CountedValue(this, null);
    // Turns the builder's presence bits into the message's bits. For example, bitField 0b11 gives
    // j = 0b11, and bitField 0b10 gives j = 0b10.
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1)
      j |= 1;
    if (this.criteriaBuilder == null)
    {
      // The criteria is copied even when it is unset (the default instance). Presence on the
      // message comes from bit 1 of j, not from this value.
      CountedValue.setValueField(localCountedValue, this.criteria);
      if (DynamicRulesManager_Factory.go != 0)
        CountedValue.setValueField(localCountedValue, this.criteriaBuilder.build());
    }
    else
    {
      CountedValue.setValueField(localCountedValue, this.criteriaBuilder.build());
    }
    if ((i & 0x2) == 2)
      j |= 2;
    // The limit is always copied. With bit 0x2 unset it is 0 after clear or clearLimit.
    CountedValue.setCountField(localCountedValue, this.limit);
    CountedValue.setBitField(localCountedValue, j);
    onBuilt();
    return localCountedValue;
  }

  @Override
  public RuleBuilder3 mergeFrom(Message paramMessage)
  {
    // Messages of the same type take the field-by-field path, and any other message goes through
    // the superclass's reflective merge.
    if (paramMessage instanceof CountedValue)
      return mergeRule((CountedValue)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public RuleBuilder3 mergeRule(CountedValue paramCountedValue)
  {
    // The identity check against the default instance skips the work, because that instance has no
    // fields and no unknown fields to merge.
    if (paramCountedValue == CountedValue.getDefaultInstance())
      return this;
    // The criteria is merged field by field into any existing criteria, while the limit simply
    // overwrites, as message and scalar fields merge differently.
    if (paramCountedValue.hasValue())
      mergeCriteria(paramCountedValue.getValue());
    if (paramCountedValue.hasCount())
      setLimit(paramCountedValue.getCount());
    // Unknown fields from the source are kept, so values of fields this schema does not know
    // survive a round trip.
    mergeUnknownFields(paramCountedValue.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public RuleBuilder3 mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    CountedValue localCountedValue = null;
    try
    {
      // parsePartialFrom does not check required fields, so any that are missing are left for
      // build to report.
      localCountedValue = (CountedValue)CountedValue.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // On a malformed stream, the fields decoded so far are still merged by the finally block
      // before the exception reaches the caller.
      localCountedValue = (CountedValue)localInvalidProtocolBufferException.getUnfinishedMessage();
      throw localInvalidProtocolBufferException;
    }
    finally
    {
      if (localCountedValue != null)
        mergeRule(localCountedValue);
    }
    return this;
  }

  public boolean hasCriteria()
  {
    // Tests only bit 0x1, so a criteria equal to the default instance still counts as present once
    // it has been set.
    return (this.bitField & 0x1) == 1;
  }

  public Header getCriteria()
  {
    if (this.criteriaBuilder == null)
      return this.criteria;
    // getMessage returns the nested builder's current state as a Header.
    return this.criteriaBuilder.getMessage();
  }

  public RuleBuilder3 setCriteria(Header paramHeader)
  {
    if (this.criteriaBuilder == null)
    {
      // A null header throws NullPointerException before any state changes.
      if (paramHeader == null)
        throw new NullPointerException();
      this.criteria = paramHeader;
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.criteriaBuilder.setMessage(paramHeader);
    }
    else
    {
      this.criteriaBuilder.setMessage(paramHeader);
    }
    this.bitField = (this.bitField | 0x1);
    return this;
  }

  public RuleBuilder3 setCriteriaBuilder(HeaderBuilder paramHeaderBuilder)
  {
    if (this.criteriaBuilder == null)
    {
      // The given builder is built at once, so later edits to it are not seen here.
      this.criteria = paramHeaderBuilder.build();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.criteriaBuilder.setMessage(paramHeaderBuilder.build());
    }
    else
    {
      this.criteriaBuilder.setMessage(paramHeaderBuilder.build());
    }
    this.bitField = (this.bitField | 0x1);
    return this;
  }

  public RuleBuilder3 mergeCriteria(Header paramHeader)
  {
    int i = DynamicRulesManager_Factory.go;
    if (this.criteriaBuilder == null)
    {
      // Only a present, non-default criteria is merged into. Otherwise the incoming header
      // replaces it, so after clearCriteria the next merge just stores its argument.
      if ((this.bitField & 0x1) == 1 && this.criteria != Header.getDefaultInstance())
      {
        // newBuilderFrom copies the existing header, mergeHeader folds in the new one, and
        // buildPartial skips the required-field checks.
        this.criteria = Header.newBuilder(this.criteria).mergeFromConfigNode(paramHeader).buildPartial();
        if (i != 0)
          this.criteria = paramHeader;
      }
      else
      {
        this.criteria = paramHeader;
      }
      onChanged();
      if (i != 0)
        this.criteriaBuilder.mergeFrom(paramHeader);
    }
    else
    {
      this.criteriaBuilder.mergeFrom(paramHeader);
    }
    this.bitField = (this.bitField | 0x1);
    return this;
  }

  public RuleBuilder3 clearCriteria()
  {
    if (this.criteriaBuilder == null)
    {
      this.criteria = Header.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.go != 0)
        this.criteriaBuilder.clear();
    }
    else
    {
      this.criteriaBuilder.clear();
    }
    // Only the presence bit is dropped. A field builder, if one exists, stays in use.
    this.bitField = (this.bitField & 0xFFFFFFFE);
    return this;
  }

  public HeaderBuilder getCriteriaBuilder()
  {
    // The presence bit is set first because the caller may edit the returned nested builder at any
    // time after this call.
    this.bitField = (this.bitField | 0x1);
    onChanged();
    // From here on this builder keeps the criteria in field-builder mode for the rest of its life.
    return (HeaderBuilder)ensureCriteriaBuilder().getBuilder();
  }

  public HeaderOrBuilder getCriteriaOrBuilder()
  {
    if (this.criteriaBuilder != null)
      return (HeaderOrBuilder)this.criteriaBuilder.getMessageOrBuilder();
    return this.criteria;
  }

  private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> ensureCriteriaBuilder()
  {
    if (this.criteriaBuilder == null)
    {
      // The new SingleFieldBuilder starts from the current criteria and reports its changes to
      // this builder. criteria is set to null so that the field builder alone owns the value.
      this.criteriaBuilder = new SingleFieldBuilder(this.criteria, getParentForChildren(), isClean());
      this.criteria = null;
    }
    return this.criteriaBuilder;
  }

  public boolean hasLimit()
  {
    return (this.bitField & 0x2) == 2;
  }

  public int getLimit()
  {
    return this.limit;
  }

  public RuleBuilder3 setLimit(int paramInt)
  {
    // Any int, 0 included, marks the limit as present. Only clearLimit or clear drops the bit.
    this.bitField = (this.bitField | 0x2);
    this.limit = paramInt;
    onChanged();
    return this;
  }

  public RuleBuilder3 clearLimit()
  {
    this.bitField = (this.bitField & 0xFFFFFFFD);
    this.limit = 0;
    onChanged();
    return this;
  }

  static RuleBuilder3 create()
  {
    return newBuilder();
  }

  // The marker parameter only distinguishes this constructor for the outer message classes.
  RuleBuilder3(Object paramBuilderParent, ProtoAccessMarker paramMarker)
  {
    this(paramBuilderParent);
  }
}
