/*
 * Builds RuleList3 messages whose one repeated field holds RuleDefinition3 entries, using
 * protobuf's generated-message builder machinery. The entries live in one of two stores: a plain
 * list guarded by bit 0 of bitField, or a RepeatedFieldBuilder once nested builders are requested.
 * Every accessor checks which store is live. Plain-list writes copy the list on the first change,
 * so lists shared with built messages or merged sources are never altered in place. Parsing,
 * merging and cloning all funnel into mergeList, and buildPartial hands the current entries to a
 * new RuleList3.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleListBuilder5 extends GeneratedMessage.Builder<RuleListBuilder5> implements RuleListOrBuilder3
{
  /**
   * Plain-list store. It starts as the shared immutable empty list and is replaced by a private
   * ArrayList only when ensureMutableList sets bit 0. It is set to null once messageBuilder takes
   * over.
   */
  private List<RuleDefinition3> messages =
    Collections.emptyList();
  /**
   * Bit 0 set means messages is a private ArrayList this builder may mutate. Clearing it with the
   * &= -2 steps (for example 1 becomes 0) forces the next write to copy first.
   */
  private int bitField;
  /**
   * Nested-builder store. It stays null while the plain list is in use and is created lazily by
   * getMessageFieldBuilder.
   */
  private RepeatedFieldBuilder<RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2> messageBuilder;

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors2.getMessageDescriptor8();
  }

  /**
   * Binds reflective field access for RuleList3 and this builder to the descriptor's accessor
   * table. ensureFieldAccessorsInitialized is safe to call on every use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors2.getMessageTableAccessor8().ensureFieldAccessorsInitialized(RuleList3.class, RuleListBuilder5.class);
  }

  private RuleListBuilder5()
  {
    maybeForceBuilderInitialization();
  }

  RuleListBuilder5(Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }

  /**
   * When RuleList3 says field builders are always used, switches to the RepeatedFieldBuilder store
   * at construction instead of on the first builder request.
   */
  private void maybeForceBuilderInitialization() {
    if (RuleList3.shouldAlwaysUseFieldBuilders())
      getMessageFieldBuilder();
  }

  static RuleListBuilder5 create()
  {
    return new RuleListBuilder5();
  }

  @Override
  public RuleListBuilder5 clear()
  {
    // Resets the superclass state, including unknown fields, then empties whichever store is live.
    // The plain-list path drops back to the shared empty list and clears the ownership bit.
    super.clear();
    if (this.messageBuilder == null) {
      this.messages = Collections.emptyList();
      this.bitField &= -2;
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.clear();
    return this;
  }

  @Override
  public RuleListBuilder5 clone() {
    // Snapshots the entries via buildPartial and merges them into a fresh builder. buildPartial
    // freezes the list, and mergeList adopts it by reference when the new builder is empty, so
    // both builders share it until one of them writes and copies.
    return create().mergeList(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors2.getMessageDescriptor8();
  }

  @Override
  public RuleList3 getDefaultInstanceForType() {
    return RuleList3.getDefaultInstance();
  }

  @Override
  public RuleList3 build() {
    // buildPartial never validates, so this is the only point where an incomplete message is
    // rejected.
    RuleList3 result = buildPartial();
    if (!(result.isInitialized())) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RuleList3 buildPartial() {
    RuleList3 result = new RuleList3(this, null);
    int bitField = this.bitField;
    if (this.messageBuilder == null) {
      // Wraps the owned list as unmodifiable and gives up ownership, so the built message and this
      // builder share one list. A later edit here copies through ensureMutableList instead of
      // changing the built message.
      if ((this.bitField & 0x1) == 1) {
        this.messages = Collections.unmodifiableList(this.messages);
        this.bitField &= -2;
      }
      RuleList3.setMessagesField(result, this.messages);
      if (DynamicRulesManager_Factory.go != 0) {
        RuleList3.setMessagesField(result, this.messageBuilder.build());
      }
    }
    else {
      // In builder mode the RepeatedFieldBuilder produces the entry list from its nested builders.
      RuleList3.setMessagesField(result, this.messageBuilder.build());
    }
    // Lets the base class record that a build happened, which it uses to decide when later changes
    // must notify the parent.
    onBuilt();
    return result;
  }

  @Override
  public RuleListBuilder5 mergeFrom(Message other) {
    // A source of the same type merges field by field. Other message types go through the
    // superclass's reflective merge.
    if (other instanceof RuleList3) {
      return mergeList((RuleList3)other);
    }
    super.mergeFrom(other);
    return this;
  }

  /**
   * Appends other's entries after this builder's entries and always merges other's unknown fields.
   * The default instance is skipped by an identity check.
   */
  public RuleListBuilder5 mergeList(RuleList3 other) {
    int goValue = DynamicRulesManager_Factory.go;
    if (other == RuleList3.getDefaultInstance()) return this;
    if (this.messageBuilder == null) {
      // Nothing to append, so only the unknown fields are carried over.
      if (RuleList3.getMessagesField(other).isEmpty()) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      // An empty builder adopts other's list by reference and clears ownership, so no copy is made
      // unless this builder writes later. Example: an empty builder merging 3 entries ends up
      // holding that same 3-element list object, with bit 0 at 0.
      if (this.messages.isEmpty()) {
        this.messages = RuleList3.getMessagesField(other);
        this.bitField &= -2;
        if (goValue != 0) {
          ensureMutableList();
          this.messages.addAll(RuleList3.getMessagesField(other));
        }
      }
      else {
        // Otherwise the list is made owned first and then appended to. With 2 entries here and 3
        // in other, the result is 5 entries, in that order.
        ensureMutableList();
        this.messages.addAll(RuleList3.getMessagesField(other));
      }
      onChanged();
      if (goValue == 0) {
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }
    }
    if (!RuleList3.getMessagesField(other).isEmpty()) {
      // An empty nested builder is discarded and other's list is adopted, which avoids creating a
      // nested builder per entry.
      if (this.messageBuilder.isEmpty()) {
        this.messageBuilder.dispose();
        this.messageBuilder = null;
        this.messages = RuleList3.getMessagesField(other);
        this.bitField &= -2;
        // useFieldBuildersOnMerge decides whether the adopted list is wrapped in a fresh
        // RepeatedFieldBuilder at once or stays in plain-list mode.
        this.messageBuilder = (RuleList3.useFieldBuildersOnMerge() ? getMessageFieldBuilder() : null);
        if (goValue != 0) {
          this.messageBuilder.addAllMessages(RuleList3.getMessagesField(other));
        }
      }
      else {
        this.messageBuilder.addAllMessages(RuleList3.getMessagesField(other));
      }

    }

    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Always true, so build's check depends only on what the built message reports.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RuleListBuilder5 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    RuleList3 parsedMessage = null;
    try {
      // Parses without enforcing completeness; validation is left to build.
      parsedMessage = (RuleList3)RuleList3.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is kept, so the finally block can still merge
      // what was read before the exception propagates.
      parsedMessage = (RuleList3)e.getUnfinishedMessage();
      throw e;
    } finally {
      // Runs on success and on failure alike. Nothing is merged when no message object was
      // obtained.
      if (parsedMessage != null)
        mergeList(parsedMessage);
    }
    return this;
  }

  /**
   * Copy-on-write guard. While bit 0 is clear, messages may be shared with a built message, a
   * merged source or the immutable empty list, so it is copied into a new ArrayList and marked
   * owned. Later calls do nothing until ownership is cleared again.
   */
  private void ensureMutableList() {
    if ((this.bitField & 0x1) != 1) {
      this.messages = new ArrayList<RuleDefinition3>(this.messages);
      this.bitField |= 1;
    }
  }

  public List<RuleDefinition3> getMessages() {
    if (this.messageBuilder == null) {
      // Returns a read-only view, so callers cannot bypass ensureMutableList.
      return Collections.unmodifiableList(this.messages);
    }
    return this.messageBuilder.getMessageList();
  }

  public int getMessageCount() {
    if (this.messageBuilder == null) {
      return this.messages.size();
    }
    return this.messageBuilder.getCount();
  }

  public RuleDefinition3 getMessage(int index) {
    if (this.messageBuilder == null) {
      return this.messages.get(index);
    }
    return ((RuleDefinition3)this.messageBuilder.getMessage(index));
  }

  public RuleListBuilder5 setMessage(int index, RuleDefinition3 value) {
    if (this.messageBuilder == null) {
      // Null is rejected up front in plain-list mode, so the list never holds null entries.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.messages.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.setMessage(index, value);
    return this;
  }

  public RuleListBuilder5 setMessage(int index, RuleDefinitionBuilder2 builderForValue) {
    if (this.messageBuilder == null) {
      ensureMutableList();
      // builderForValue is built at once, so later changes to that builder do not reach the stored
      // entry.
      this.messages.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.setMessage(index, builderForValue.build());
    return this;
  }

  public RuleListBuilder5 addMessage(RuleDefinition3 value) {
    if (this.messageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.messages.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.addMessage(value);
    return this;
  }

  /**
   * Inserts at index and shifts later entries right; an index outside 0..size throws from the
   * list.
   */
  public RuleListBuilder5 addMessage(int index, RuleDefinition3 value) {
    if (this.messageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMutableList();
      this.messages.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.addMessage(index, value);
    return this;
  }

  public RuleListBuilder5 addMessage(RuleDefinitionBuilder2 builderForValue) {
    if (this.messageBuilder == null) {
      ensureMutableList();
      this.messages.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.addMessage(builderForValue.build());
    return this;
  }

  public RuleListBuilder5 addMessage(int index, RuleDefinitionBuilder2 builderForValue) {
    if (this.messageBuilder == null) {
      ensureMutableList();
      this.messages.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.addMessage(index, builderForValue.build());
    return this;
  }

  public RuleListBuilder5 addAllMessages(Iterable<? extends RuleDefinition3> values)
  {
    if (this.messageBuilder == null) {
      ensureMutableList();
      // Copies values into the owned list. ensureMutableList beforehand guarantees that the list
      // is an ArrayList this builder may change.
      GeneratedMessage.Builder.addAll(values, this.messages);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.addAllMessages(values);
    return this;
  }

  public RuleListBuilder5 clearMessages() {
    if (this.messageBuilder == null) {
      // Swaps in the shared empty list instead of clearing in place, because the current list may
      // be shared with a built message.
      this.messages = Collections.emptyList();
      this.bitField &= -2;
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.clear();
    return this;
  }

  public RuleListBuilder5 removeMessage(int index) {
    if (this.messageBuilder == null) {
      ensureMutableList();
      this.messages.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.go == 0) {
        return this;
      }
    }
    this.messageBuilder.remove(index);
    return this;
  }

  /**
   * Requesting a nested builder switches this builder to RepeatedFieldBuilder mode for good. The
   * returned builder edits the stored entry in place.
   */
  public RuleDefinitionBuilder2 getMessageBuilder(int index) {
    return (RuleDefinitionBuilder2)getMessageFieldBuilder().getBuilder(index);
  }

  /**
   * Returns the immutable entry in plain-list mode or the live view in builder mode, without
   * forcing a switch.
   */
  public RuleDefinitionOrBuilder2 getMessageOrBuilder(int index) {
    if (this.messageBuilder == null) {
      return this.messages.get(index);
    }
    return ((RuleDefinitionOrBuilder2)this.messageBuilder.getMessageOrBuilder(index));
  }

  public List<? extends RuleDefinitionOrBuilder2> getMessageOrBuilderList()
  {
    if (this.messageBuilder != null) {
      return this.messageBuilder.getMessageOrBuilderList();
    }
    return Collections.unmodifiableList(this.messages);
  }

  /**
   * Appends a default RuleDefinition3 and returns its builder for in-place editing; this forces
   * builder mode.
   */
  public RuleDefinitionBuilder2 addMessageBuilder() {
    return (RuleDefinitionBuilder2)getMessageFieldBuilder().addBuilder(RuleDefinition3.getDefaultInstance());
  }

  public RuleDefinitionBuilder2 addMessageBuilder(int index)
  {
    return (RuleDefinitionBuilder2)getMessageFieldBuilder().addBuilder(index, RuleDefinition3.getDefaultInstance());
  }

  public List<RuleDefinitionBuilder2> getMessageBuilderList() {
    return getMessageFieldBuilder().getBuilderList();
  }

  /**
   * Hands the entries to a RepeatedFieldBuilder together with the ownership bit, so it knows
   * whether it may change the list, plus the parent link and clean state. messages is then nulled
   * so only one store is live.
   */
  private RepeatedFieldBuilder<RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2> getMessageFieldBuilder()
  {
    if (this.messageBuilder == null) {
      this.messageBuilder = new RepeatedFieldBuilder<RuleDefinition3, RuleDefinitionBuilder2, RuleDefinitionOrBuilder2>(this.messages, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());
      this.messages = null;
    }
    return this.messageBuilder;
  }
  static RuleListBuilder5 newBuilder() {
    return create();
  }

  /**
   * Package-visible route to the private parent-linked constructor. The marker only selects this
   * overload.
   */
  RuleListBuilder5(Object parent, ConstructorMarker marker) {
    this(parent);
  }
}
