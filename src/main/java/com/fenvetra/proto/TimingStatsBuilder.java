/*
 * Builder whose only state is the unknown field set held by GeneratedMessage.Builder. Merges from
 * a TimingStats, from another message or from a stream all add to that set. build and buildPartial
 * hand the builder to the TimingStats builder constructor, which takes its unknown fields.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builds TimingStats messages. The message has no field read by name, so a builder only carries
 * the unknown fields merged into it.
 */
public final class TimingStatsBuilder extends GeneratedMessage.Builder<TimingStatsBuilder>
    implements TimingStatsOrBuilder {

  TimingStatsBuilder(Object parent, Object unused) {
    // A null parent stays null, so a top-level builder has no parent to notify; a non-null parent
    // goes through ConfigMessage.asParent.
    super(parent == null ? null : ConfigMessage.asParent(parent));
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ServerProto.g().ensureFieldAccessorsInitialized(TimingStats.class, TimingStatsBuilder.class);
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return TimingStats.getDescriptor();
  }

  public TimingStats getDefaultInstanceForType() {
    return TimingStats.getDefaultInstance();
  }

  public TimingStatsBuilder clone() {
    return TimingStats.newBuilder().mergeFrom(buildPartial());
  }

  public TimingStats build() {
    // No initialization check is made here, unlike the other builders, so build gives the same
    // result as buildPartial.
    return buildPartial();
  }

  public TimingStats buildPartial() {
    TimingStats result = new TimingStats(this);
    onBuilt();
    return result;
  }

  public TimingStatsBuilder mergeFrom(Message other) {
    if (other instanceof TimingStats) {
      return mergeFrom((TimingStats) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TimingStatsBuilder mergeFrom(TimingStats other) {
    // The default instance has an empty unknown set, so merging it is skipped.
    if (other != TimingStats.getDefaultInstance()) {
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public TimingStatsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    TimingStats parsedMessage = null;
    try {
      parsedMessage = TimingStats.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The parsing constructor fills the unknown set in its finally block before attaching itself
      // to the exception. What was read before an error is therefore merged here before the
      // exception propagates.
      parsedMessage = (TimingStats) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
}
