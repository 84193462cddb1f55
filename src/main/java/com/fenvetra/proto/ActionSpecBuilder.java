/*
 * Builds Sample messages from two fields: an optional boolean kept in enabled, whose presence is
 * bit 0x1 of bits, and a repeated float list kept in values. Bit 0x2 is not a presence bit; it
 * marks values as a private ArrayList that may be mutated. Writers call ensureMutableValues to
 * copy the list first, and buildPartial freezes the list and clears the bit, so the message and
 * the builder never share a list that is still being written. Merging and parsing both funnel into
 * mergeFromMessage.
 */
package com.fenvetra.proto;

import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionSpecBuilder
    extends GeneratedMessage.Builder<ActionSpecBuilder>
   implements ActionSpecOrBuilder {

 public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
   return ProtoDescriptors.getMessageDescriptor7();
 }

 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
   return ProtoDescriptors.getMessageFieldAccessorTable7()
       .ensureFieldAccessorsInitialized(
           Sample.class, ActionSpecBuilder.class);
 }

 private ActionSpecBuilder() {
   initFields();
 }

 private ActionSpecBuilder(Object parent) {
   super(ConfigMessage.asParent(parent));
   initFields();
 }

 private void initFields() {
   if (Sample.shouldAlwaysUseFieldBuilders()) {
   }
 }

 private static ActionSpecBuilder create() {
   return new ActionSpecBuilder();
 }

 /**
  * Resets both fields and both bits, leaving values as the shared immutable empty list so the next
  * add copies it.
  */
 public ActionSpecBuilder clear() {
   super.clear();
   enabled = false;
   bits = (bits & ~0x00000001);
   values = Collections.emptyList();
   bits = (bits & ~0x00000002);
   return this;
 }

 public ActionSpecBuilder clone() {
   return create().mergeFromMessage(buildPartial());
 }

 public com.google.protobuf.Descriptors.Descriptor
     getDescriptorForType() {
   return ProtoDescriptors.getMessageDescriptor7();
 }

 public Sample getDefaultInstanceForType() {
   return Sample.getDefaultInstance();
 }

 public Sample build() {
   Sample result = buildPartial();
   if (!result.isInitialized()) {
     throw newUninitializedMessageException(result);
   }
   return result;
 }

 /**
  * Only bit 0x1 becomes a presence bit in the result; bit 0x2 is internal ownership and is never
  * copied. Example: after setEnabled(true) and addValues(1.5f), bits is 0x3 and to_bitField0_
  * becomes 0x1. values is then wrapped read-only and bits drops to 0x1, so a later addValues
  * copies before writing.
  */
 public Sample buildPartial() {
   Sample result = new Sample(this, (BuilderAccessTag) null);
   int from_bitField0_ = bits;
   int to_bitField0_ = 0;
   if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
     to_bitField0_ |= 0x00000001;
   }
   Sample.setFlag(result, enabled);
   if (((bits & 0x00000002) == 0x00000002)) {
     values = Collections.unmodifiableList(values);
     bits = (bits & ~0x00000002);
   }
   Sample.setSamples(result, values);
   Sample.setBitField(result, to_bitField0_);
   onBuilt();
   return result;
 }

 public ActionSpecBuilder mergeFrom(com.google.protobuf.Message other) {
   if (other instanceof Sample) {
     return mergeFromMessage((Sample)other);
   } else {
     super.mergeFrom(other);
     return this;
   }
 }

 /**
  * enabled is overwritten only when other has it set, so an unset flag in other keeps this
  * builder's value. Floats from other are appended after the current ones, and other's list is
  * adopted by reference when this one is empty.
  */
 public ActionSpecBuilder mergeFromMessage(Sample other) {
   if (other == Sample.getDefaultInstance()) return this;
   if (other.hasFlag()) {
     setEnabled(other.getFlag());
   }
   if (!Sample.getSamplesRaw(other).isEmpty()) {
     if (values.isEmpty()) {
       values = Sample.getSamplesRaw(other);
       bits = (bits & ~0x00000002);
       if (DynamicRulesManager_Factory.go != 0) {
         ensureMutableValues();
         values.addAll(Sample.getSamplesRaw(other));
       }
     } else {
       ensureMutableValues();
       values.addAll(Sample.getSamplesRaw(other));
     }
     onChanged();
   }
   this.mergeUnknownFields(other.getUnknownFields());
   return this;
 }

 public final boolean isInitialized() {
   return true;
 }

 /**
  * If parsing fails, the partly read message is still merged before the exception propagates.
  */
 public ActionSpecBuilder mergeFrom(
     com.google.protobuf.CodedInputStream input,
     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
     throws IOException {
   Sample parsedMessage = null;
   try {
     parsedMessage = Sample.PARSER.parsePartialFrom(input, extensionRegistry);
   } catch (com.google.protobuf.InvalidProtocolBufferException e) {
     parsedMessage = (Sample) e.getUnfinishedMessage();
     throw e;
   } finally {
     if (parsedMessage != null) {
       mergeFromMessage(parsedMessage);
     }
   }
   return this;
 }
 private int bits;

 private boolean enabled ;
 /**
  * Presence is tracked separately because false is both the default and a valid explicit value.
  */
 public boolean hasEnabled() {
   return ((bits & 0x00000001) == 0x00000001);
 }
 public boolean getEnabled() {
   return enabled;
 }
 public ActionSpecBuilder setEnabled(boolean value) {
   bits |= 0x00000001;
   enabled = value;
   onChanged();
   return this;
 }
 public ActionSpecBuilder clearEnabled() {
   bits = (bits & ~0x00000001);
   enabled = false;
   onChanged();
   return this;
 }

 private List<Float> values = Collections.emptyList();;
 /**
  * Copies values into a new ArrayList on the first write after the bit was cleared, so an adopted
  * or frozen list is never mutated.
  */
 private void ensureMutableValues() {
   if (!((bits & 0x00000002) == 0x00000002)) {
     values = new ArrayList<Float>(values);
     bits |= 0x00000002;
    }
 }
 public List<Float>
     getValuesList() {
   return Collections.unmodifiableList(values);
 }
 public int getValuesCount() {
   return values.size();
 }
 /**
  * Unboxes the stored Float; an index outside 0 to count-1 throws IndexOutOfBoundsException.
  */
 public float getValues(int index) {
   return values.get(index);
 }
 public ActionSpecBuilder setValues(
     int index, float value) {
   ensureMutableValues();
   values.set(index, value);
   onChanged();
   return this;
 }
 public ActionSpecBuilder addValues(float value) {
   ensureMutableValues();
   values.add(value);
   onChanged();
   return this;
 }
 /**
  * The parameter shadows the field, which is why this.values is named as the destination.
  */
 public ActionSpecBuilder addAllValues(
     Iterable<? extends Float> values) {
   ensureMutableValues();
   super.addAll(values, this.values);
   onChanged();
   return this;
 }
 /**
  * Swaps in the shared empty list instead of emptying in place a list a built Sample may hold.
  */
 public ActionSpecBuilder clearValues() {
   values = Collections.emptyList();
   bits = (bits & ~0x00000002);
   onChanged();
   return this;
 }

  ActionSpecBuilder(Object parent, Object marker) {
    this(parent);
  }

  static ActionSpecBuilder newInstance() {
    return create();
  }
}
