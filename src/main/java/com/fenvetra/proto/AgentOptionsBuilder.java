/*
 * Builds AgentOptions messages: int, long, bool and text settings whose presence bits follow the
 * message's two bit fields, and a repeated rule name list.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AgentOptionsBuilder extends GeneratedMessage.Builder<AgentOptionsBuilder>
    implements AgentOptionsOrBuilder {
  /**
   * Presence bits. 0x1 is intSetting_, then there is one bit per field in declaration order, from
   * boolSetting4_ at 0x2 up to longSetting34_ at 0x80000000. ruleNames_ has no bit.
   */
  private int bitField0_;
  /**
   * Presence bits for the fields that did not fit in bitField0_: 0x1 is boolSetting35_, 0x2 is
   * boolSetting36_ and 0x4 is textSetting_.
   */
  private int bitField1_;
  /**
   * When bit 0x1 is set, ruleNames_ is a list this builder owns and may add to. When it is clear,
   * the list may be shared with the empty constant or with a built message.
   */
  private int mutableLists_;
  private int intSetting_ = 0;
  /**
   * Starts as the shared empty constant and is copied before the first add.
   */
  private LazyStringList ruleNames_ = LazyStringArrayList.EMPTY;
  private boolean boolSetting4_ = false;
  private boolean boolSetting5_ = false;
  private boolean boolSetting6_ = false;
  private boolean boolSetting7_ = false;
  private long longSetting8_ = 0L;
  private long longSetting9_ = 0L;
  private int intSetting10_ = 0;
  private int intSetting11_ = 0;
  private boolean boolSetting12_ = false;
  private boolean boolSetting13_ = false;
  private boolean boolSetting14_ = false;
  private boolean boolSetting15_ = false;
  private boolean boolSetting16_ = false;
  private boolean boolSetting17_ = false;
  private boolean boolSetting18_ = false;
  private boolean boolSetting19_ = false;
  private boolean boolSetting20_ = false;
  private boolean boolSetting21_ = false;
  private boolean boolSetting22_ = false;
  private boolean boolSetting23_ = false;
  private boolean boolSetting24_ = false;
  private boolean boolSetting25_ = false;
  private boolean boolSetting26_ = false;
  private boolean boolSetting27_ = false;
  private boolean boolSetting28_ = false;
  private boolean boolSetting29_ = false;
  private boolean boolSetting30_ = false;
  private boolean boolSetting31_ = false;
  private boolean boolSetting32_ = false;
  private boolean boolSetting33_ = false;
  private long longSetting34_ = 0L;
  private boolean boolSetting35_ = false;
  private boolean boolSetting36_ = false;
  /**
   * Holds either a String or a ByteString, and the getters convert on each read. setTextSetting
   * always stores a String, while a merge stores whatever AgentOptions.getTextSettingRaw returns.
   */
  private Object textSetting_ = "";

  public static final Descriptors.Descriptor getDescriptor() {
    return AgentOptions.getDescriptor();
  }

  /**
   * Links the descriptor's fields to the message and builder classes for reflective access;
   * ensureFieldAccessorsInitialized sets this up lazily and returns the table.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getAgentOptionsAccessorTable()
        .ensureFieldAccessorsInitialized(AgentOptions.class, AgentOptionsBuilder.class);
  }

  private AgentOptionsBuilder() {
  }

  /**
   * Constructor for a builder nested under a parent; the second argument is not read.
   */
  AgentOptionsBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static AgentOptionsBuilder create() {
    return new AgentOptionsBuilder();
  }

  /**
   * Resets every value to its default and drops all presence bits. ruleNames_ goes back to the
   * shared empty list, so the mutable-list bit has to be cleared too, or a later add would write
   * into the shared constant.
   */
  public AgentOptionsBuilder clear() {
    super.clear();
    intSetting_ = 0;
    ruleNames_ = LazyStringArrayList.EMPTY;
    boolSetting4_ = false;
    boolSetting5_ = false;
    boolSetting6_ = false;
    boolSetting7_ = false;
    longSetting8_ = 0L;
    longSetting9_ = 0L;
    intSetting10_ = 0;
    intSetting11_ = 0;
    boolSetting12_ = false;
    boolSetting13_ = false;
    boolSetting14_ = false;
    boolSetting15_ = false;
    boolSetting16_ = false;
    boolSetting17_ = false;
    boolSetting18_ = false;
    boolSetting19_ = false;
    boolSetting20_ = false;
    boolSetting21_ = false;
    boolSetting22_ = false;
    boolSetting23_ = false;
    boolSetting24_ = false;
    boolSetting25_ = false;
    boolSetting26_ = false;
    boolSetting27_ = false;
    boolSetting28_ = false;
    boolSetting29_ = false;
    boolSetting30_ = false;
    boolSetting31_ = false;
    boolSetting32_ = false;
    boolSetting33_ = false;
    longSetting34_ = 0L;
    boolSetting35_ = false;
    boolSetting36_ = false;
    textSetting_ = "";
    mutableLists_ = 0;
    bitField1_ = 0;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies by building a snapshot message and merging it into a fresh builder. As with any
   * buildPartial, this builder's rule list becomes shared, so its next add copies the list first.
   */
  public AgentOptionsBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public AgentOptions getDefaultInstanceForType() {
    return AgentOptions.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, this throws when the resulting message reports itself uninitialized.
   */
  public AgentOptions build() {
    AgentOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public AgentOptions buildPartial() {
    // Each value goes into the message through a static setter, and the presence words are copied
    // last so the message's has-methods agree with this builder's.
    AgentOptions result = new AgentOptions(this, (AccessMarker) null);
    AgentOptions.setIntSetting(result, intSetting_);
    // Freezing the list and dropping the mutable bit lets the message and the builder share it
    // without a copy. A later addRuleName copies the list before adding, so the built message
    // never changes.
    if ((mutableLists_ & 0x1) == 0x1) {
      ruleNames_ = new UnmodifiableLazyStringList(ruleNames_);
      mutableLists_ &= ~0x1;
    }
    AgentOptions.setRuleNames(result, ruleNames_);
    AgentOptions.setBoolSetting4(result, boolSetting4_);
    AgentOptions.setBoolSetting5(result, boolSetting5_);
    AgentOptions.setBoolSetting6(result, boolSetting6_);
    AgentOptions.setBoolSetting7(result, boolSetting7_);
    AgentOptions.setLongSetting8(result, longSetting8_);
    AgentOptions.setLongSetting9(result, longSetting9_);
    AgentOptions.setIntSetting10(result, intSetting10_);
    AgentOptions.setIntSetting11(result, intSetting11_);
    AgentOptions.setBoolSetting12(result, boolSetting12_);
    AgentOptions.setBoolSetting13(result, boolSetting13_);
    AgentOptions.setBoolSetting14(result, boolSetting14_);
    AgentOptions.setBoolSetting15(result, boolSetting15_);
    AgentOptions.setBoolSetting16(result, boolSetting16_);
    AgentOptions.setBoolSetting17(result, boolSetting17_);
    AgentOptions.setBoolSetting18(result, boolSetting18_);
    AgentOptions.setBoolSetting19(result, boolSetting19_);
    AgentOptions.setBoolSetting20(result, boolSetting20_);
    AgentOptions.setBoolSetting21(result, boolSetting21_);
    AgentOptions.setBoolSetting22(result, boolSetting22_);
    AgentOptions.setBoolSetting23(result, boolSetting23_);
    AgentOptions.setBoolSetting24(result, boolSetting24_);
    AgentOptions.setBoolSetting25(result, boolSetting25_);
    AgentOptions.setBoolSetting26(result, boolSetting26_);
    AgentOptions.setBoolSetting27(result, boolSetting27_);
    AgentOptions.setBoolSetting28(result, boolSetting28_);
    AgentOptions.setBoolSetting29(result, boolSetting29_);
    AgentOptions.setBoolSetting30(result, boolSetting30_);
    AgentOptions.setBoolSetting31(result, boolSetting31_);
    AgentOptions.setBoolSetting32(result, boolSetting32_);
    AgentOptions.setBoolSetting33(result, boolSetting33_);
    AgentOptions.setLongSetting34(result, longSetting34_);
    AgentOptions.setBoolSetting35(result, boolSetting35_);
    AgentOptions.setBoolSetting36(result, boolSetting36_);
    AgentOptions.setTextSetting(result, textSetting_);
    AgentOptions.setBitField1(result, bitField1_);
    AgentOptions.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A message of the same type takes the field-by-field merge below; any other message falls back
   * to the base class's descriptor-driven merge.
   */
  public AgentOptionsBuilder mergeFrom(Message other) {
    if (other instanceof AgentOptions) {
      return mergeFrom((AgentOptions) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public AgentOptionsBuilder mergeFrom(AgentOptions other) {
    // Merging the default instance would change nothing, so the identity check returns at once.
    if (other == AgentOptions.getDefaultInstance()) {
      return this;
    }
    // Only fields the other message has set overwrite this builder's, and each overwrite also sets
    // the matching presence bit. Example: merging a message whose only set field is boolSetting5 =
    // true leaves intSetting_ and its bit as they were.
    if (other.hasIntSetting()) {
      setIntSetting(other.getIntSetting());
    }
    // Rule names are appended, not replaced: merging ["b"] into ["a"] gives ["a", "b"].
    if (!other.getRuleNameList().isEmpty()) {
      ensureRuleNamesIsMutable();
      ruleNames_.addAll(other.getRuleNameList());
      onChanged();
    }
    if (other.hasBoolSetting4()) {
      setBoolSetting4(other.isBoolSetting4());
    }
    if (other.hasBoolSetting5()) {
      setBoolSetting5(other.isBoolSetting5());
    }
    if (other.hasBoolSetting6()) {
      setBoolSetting6(other.isBoolSetting6());
    }
    if (other.hasBoolSetting7()) {
      setBoolSetting7(other.isBoolSetting7());
    }
    if (other.hasLongSetting8()) {
      setLongSetting8(other.getLongSetting8());
    }
    if (other.hasLongSetting9()) {
      setLongSetting9(other.getLongSetting9());
    }
    if (other.hasIntSetting10()) {
      setIntSetting10(other.getIntSetting10());
    }
    if (other.hasIntSetting11()) {
      setIntSetting11(other.getIntSetting11());
    }
    if (other.hasBoolSetting12()) {
      setBoolSetting12(other.isBoolSetting12());
    }
    if (other.hasBoolSetting13()) {
      setBoolSetting13(other.isBoolSetting13());
    }
    if (other.hasBoolSetting14()) {
      setBoolSetting14(other.isBoolSetting14());
    }
    if (other.hasBoolSetting15()) {
      setBoolSetting15(other.isBoolSetting15());
    }
    if (other.hasBoolSetting16()) {
      setBoolSetting16(other.isBoolSetting16());
    }
    if (other.hasBoolSetting17()) {
      setBoolSetting17(other.isBoolSetting17());
    }
    if (other.hasBoolSetting18()) {
      setBoolSetting18(other.isBoolSetting18());
    }
    if (other.hasBoolSetting19()) {
      setBoolSetting19(other.isBoolSetting19());
    }
    if (other.hasBoolSetting20()) {
      setBoolSetting20(other.isBoolSetting20());
    }
    if (other.hasBoolSetting21()) {
      setBoolSetting21(other.isBoolSetting21());
    }
    if (other.hasBoolSetting22()) {
      setBoolSetting22(other.isBoolSetting22());
    }
    if (other.hasBoolSetting23()) {
      setBoolSetting23(other.isBoolSetting23());
    }
    if (other.hasBoolSetting24()) {
      setBoolSetting24(other.isBoolSetting24());
    }
    if (other.hasBoolSetting25()) {
      setBoolSetting25(other.isBoolSetting25());
    }
    if (other.hasBoolSetting26()) {
      setBoolSetting26(other.isBoolSetting26());
    }
    if (other.hasBoolSetting27()) {
      setBoolSetting27(other.isBoolSetting27());
    }
    if (other.hasBoolSetting28()) {
      setBoolSetting28(other.isBoolSetting28());
    }
    if (other.hasBoolSetting29()) {
      setBoolSetting29(other.isBoolSetting29());
    }
    if (other.hasBoolSetting30()) {
      setBoolSetting30(other.isBoolSetting30());
    }
    if (other.hasBoolSetting31()) {
      setBoolSetting31(other.isBoolSetting31());
    }
    if (other.hasBoolSetting32()) {
      setBoolSetting32(other.isBoolSetting32());
    }
    if (other.hasBoolSetting33()) {
      setBoolSetting33(other.isBoolSetting33());
    }
    if (other.hasLongSetting34()) {
      setLongSetting34(other.getLongSetting34());
    }
    if (other.hasBoolSetting35()) {
      setBoolSetting35(other.isBoolSetting35());
    }
    if (other.hasBoolSetting36()) {
      setBoolSetting36(other.isBoolSetting36());
    }
    if (other.hasTextSetting()) {
      // Sets the bit and copies the stored form directly, skipping the null check and the String
      // form that setTextSetting uses.
      bitField1_ |= 0x4;
      textSetting_ = AgentOptions.getTextSettingRaw(other);
      onChanged();
    }
    // Fields unknown to this builder that the other message kept are carried over as well.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field of this builder is required, so it always counts as complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public AgentOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    AgentOptions parsedMessage = null;
    try {
      // parsePartialFrom skips the completeness check that build would make.
      parsedMessage = AgentOptions.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, the part read so far is still merged in the finally block before the
      // exception is rethrown, so the builder keeps the fields read before the bad data. Any other
      // IOException leaves parsedMessage null and merges nothing.
      parsedMessage = (AgentOptions) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  /**
   * Tests bit 0x1 of bitField0_. Setters and merges only add presence bits; clear() is the only
   * method here that removes them.
   */
  public boolean hasIntSetting() {
    return (bitField0_ & 0x1) == 0x1;
  }

  /**
   * Returns 0 when unset; use hasIntSetting to tell an unset value from a set 0.
   */
  public int getIntSetting() {
    return intSetting_;
  }

  /**
   * Each setter records presence, stores the value and calls onChanged, the protobuf hook that
   * reports the edit to a parent builder, if there is one.
   */
  public AgentOptionsBuilder setIntSetting(int value) {
    bitField0_ |= 0x1;
    intSetting_ = value;
    onChanged();
    return this;
  }

  /**
   * Copy-on-write: the first add after creation, clear() or a build copies the shared list into a
   * new LazyStringArrayList and marks it owned.
   */
  private void ensureRuleNamesIsMutable() {
    if ((mutableLists_ & 0x1) != 0x1) {
      ruleNames_ = new LazyStringArrayList(ruleNames_);
      mutableLists_ |= 0x1;
    }
  }

  /**
   * Read-only view; adds must go through addRuleName so that the copy-on-write step runs.
   */
  public List<String> getRuleNameList() {
    return Collections.unmodifiableList(ruleNames_);
  }

  public int getRuleNameCount() {
    return ruleNames_.size();
  }

  /**
   * An index outside 0 to getRuleNameCount() - 1 throws IndexOutOfBoundsException.
   */
  public String getRuleName(int index) {
    return ruleNames_.get(index);
  }

  /**
   * The UTF-8 bytes of the name at that index, taken from the lazy list.
   */
  public ByteString getRuleNameBytes(int index) {
    return ruleNames_.getByteString(index);
  }

  /**
   * Null is refused with NullPointerException, because list elements must be real strings.
   */
  public AgentOptionsBuilder addRuleName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRuleNamesIsMutable();
    ruleNames_.add(value);
    onChanged();
    return this;
  }

  public boolean hasBoolSetting4() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public boolean getBoolSetting4() {
    return boolSetting4_;
  }

  public AgentOptionsBuilder setBoolSetting4(boolean value) {
    bitField0_ |= 0x2;
    boolSetting4_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting5() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public boolean getBoolSetting5() {
    return boolSetting5_;
  }

  public AgentOptionsBuilder setBoolSetting5(boolean value) {
    bitField0_ |= 0x4;
    boolSetting5_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting6() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public boolean getBoolSetting6() {
    return boolSetting6_;
  }

  public AgentOptionsBuilder setBoolSetting6(boolean value) {
    bitField0_ |= 0x8;
    boolSetting6_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting7() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public boolean getBoolSetting7() {
    return boolSetting7_;
  }

  public AgentOptionsBuilder setBoolSetting7(boolean value) {
    bitField0_ |= 0x10;
    boolSetting7_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x20, the first of the long settings; longs default to 0L when unset.
   */
  public boolean hasLongSetting8() {
    return (bitField0_ & 0x20) == 0x20;
  }

  public long getLongSetting8() {
    return longSetting8_;
  }

  public AgentOptionsBuilder setLongSetting8(long value) {
    bitField0_ |= 0x20;
    longSetting8_ = value;
    onChanged();
    return this;
  }

  public boolean hasLongSetting9() {
    return (bitField0_ & 0x40) == 0x40;
  }

  public long getLongSetting9() {
    return longSetting9_;
  }

  public AgentOptionsBuilder setLongSetting9(long value) {
    bitField0_ |= 0x40;
    longSetting9_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x80 marks the first int setting after intSetting_.
   */
  public boolean hasIntSetting10() {
    return (bitField0_ & 0x80) == 0x80;
  }

  public int getIntSetting10() {
    return intSetting10_;
  }

  public AgentOptionsBuilder setIntSetting10(int value) {
    bitField0_ |= 0x80;
    intSetting10_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x100 is 1 << 8, the ninth bit of bitField0_.
   */
  public boolean hasIntSetting11() {
    return (bitField0_ & 0x100) == 0x100;
  }

  public int getIntSetting11() {
    return intSetting11_;
  }

  public AgentOptionsBuilder setIntSetting11(int value) {
    bitField0_ |= 0x100;
    intSetting11_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting12() {
    return (bitField0_ & 0x200) == 0x200;
  }

  public boolean getBoolSetting12() {
    return boolSetting12_;
  }

  public AgentOptionsBuilder setBoolSetting12(boolean value) {
    bitField0_ |= 0x200;
    boolSetting12_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting13() {
    return (bitField0_ & 0x400) == 0x400;
  }

  public boolean getBoolSetting13() {
    return boolSetting13_;
  }

  public AgentOptionsBuilder setBoolSetting13(boolean value) {
    bitField0_ |= 0x400;
    boolSetting13_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting14() {
    return (bitField0_ & 0x800) == 0x800;
  }

  public boolean getBoolSetting14() {
    return boolSetting14_;
  }

  public AgentOptionsBuilder setBoolSetting14(boolean value) {
    bitField0_ |= 0x800;
    boolSetting14_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x1000 is 1 << 12.
   */
  public boolean hasBoolSetting15() {
    return (bitField0_ & 0x1000) == 0x1000;
  }

  public boolean getBoolSetting15() {
    return boolSetting15_;
  }

  public AgentOptionsBuilder setBoolSetting15(boolean value) {
    bitField0_ |= 0x1000;
    boolSetting15_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting16() {
    return (bitField0_ & 0x2000) == 0x2000;
  }

  public boolean getBoolSetting16() {
    return boolSetting16_;
  }

  public AgentOptionsBuilder setBoolSetting16(boolean value) {
    bitField0_ |= 0x2000;
    boolSetting16_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting17() {
    return (bitField0_ & 0x4000) == 0x4000;
  }

  public boolean getBoolSetting17() {
    return boolSetting17_;
  }

  public AgentOptionsBuilder setBoolSetting17(boolean value) {
    bitField0_ |= 0x4000;
    boolSetting17_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting18() {
    return (bitField0_ & 0x8000) == 0x8000;
  }

  public boolean getBoolSetting18() {
    return boolSetting18_;
  }

  public AgentOptionsBuilder setBoolSetting18(boolean value) {
    bitField0_ |= 0x8000;
    boolSetting18_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting19() {
    return (bitField0_ & 0x10000) == 0x10000;
  }

  public boolean getBoolSetting19() {
    return boolSetting19_;
  }

  public AgentOptionsBuilder setBoolSetting19(boolean value) {
    bitField0_ |= 0x10000;
    boolSetting19_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x20000 is 1 << 17.
   */
  public boolean hasBoolSetting20() {
    return (bitField0_ & 0x20000) == 0x20000;
  }

  public boolean getBoolSetting20() {
    return boolSetting20_;
  }

  public AgentOptionsBuilder setBoolSetting20(boolean value) {
    bitField0_ |= 0x20000;
    boolSetting20_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting21() {
    return (bitField0_ & 0x40000) == 0x40000;
  }

  public boolean getBoolSetting21() {
    return boolSetting21_;
  }

  public AgentOptionsBuilder setBoolSetting21(boolean value) {
    bitField0_ |= 0x40000;
    boolSetting21_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting22() {
    return (bitField0_ & 0x80000) == 0x80000;
  }

  public boolean getBoolSetting22() {
    return boolSetting22_;
  }

  public AgentOptionsBuilder setBoolSetting22(boolean value) {
    bitField0_ |= 0x80000;
    boolSetting22_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting23() {
    return (bitField0_ & 0x100000) == 0x100000;
  }

  public boolean getBoolSetting23() {
    return boolSetting23_;
  }

  public AgentOptionsBuilder setBoolSetting23(boolean value) {
    bitField0_ |= 0x100000;
    boolSetting23_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting24() {
    return (bitField0_ & 0x200000) == 0x200000;
  }

  public boolean getBoolSetting24() {
    return boolSetting24_;
  }

  public AgentOptionsBuilder setBoolSetting24(boolean value) {
    bitField0_ |= 0x200000;
    boolSetting24_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting25() {
    return (bitField0_ & 0x400000) == 0x400000;
  }

  public boolean getBoolSetting25() {
    return boolSetting25_;
  }

  public AgentOptionsBuilder setBoolSetting25(boolean value) {
    bitField0_ |= 0x400000;
    boolSetting25_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x800000 is 1 << 23.
   */
  public boolean hasBoolSetting26() {
    return (bitField0_ & 0x800000) == 0x800000;
  }

  public boolean getBoolSetting26() {
    return boolSetting26_;
  }

  public AgentOptionsBuilder setBoolSetting26(boolean value) {
    bitField0_ |= 0x800000;
    boolSetting26_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting27() {
    return (bitField0_ & 0x1000000) == 0x1000000;
  }

  public boolean getBoolSetting27() {
    return boolSetting27_;
  }

  public AgentOptionsBuilder setBoolSetting27(boolean value) {
    bitField0_ |= 0x1000000;
    boolSetting27_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting28() {
    return (bitField0_ & 0x2000000) == 0x2000000;
  }

  public boolean getBoolSetting28() {
    return boolSetting28_;
  }

  public AgentOptionsBuilder setBoolSetting28(boolean value) {
    bitField0_ |= 0x2000000;
    boolSetting28_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting29() {
    return (bitField0_ & 0x4000000) == 0x4000000;
  }

  public boolean getBoolSetting29() {
    return boolSetting29_;
  }

  public AgentOptionsBuilder setBoolSetting29(boolean value) {
    bitField0_ |= 0x4000000;
    boolSetting29_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting30() {
    return (bitField0_ & 0x8000000) == 0x8000000;
  }

  public boolean getBoolSetting30() {
    return boolSetting30_;
  }

  public AgentOptionsBuilder setBoolSetting30(boolean value) {
    bitField0_ |= 0x8000000;
    boolSetting30_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x10000000 is 1 << 28; three bits of bitField0_ remain after it.
   */
  public boolean hasBoolSetting31() {
    return (bitField0_ & 0x10000000) == 0x10000000;
  }

  public boolean getBoolSetting31() {
    return boolSetting31_;
  }

  public AgentOptionsBuilder setBoolSetting31(boolean value) {
    bitField0_ |= 0x10000000;
    boolSetting31_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting32() {
    return (bitField0_ & 0x20000000) == 0x20000000;
  }

  public boolean getBoolSetting32() {
    return boolSetting32_;
  }

  public AgentOptionsBuilder setBoolSetting32(boolean value) {
    bitField0_ |= 0x20000000;
    boolSetting32_ = value;
    onChanged();
    return this;
  }

  public boolean hasBoolSetting33() {
    return (bitField0_ & 0x40000000) == 0x40000000;
  }

  public boolean getBoolSetting33() {
    return boolSetting33_;
  }

  public AgentOptionsBuilder setBoolSetting33(boolean value) {
    bitField0_ |= 0x40000000;
    boolSetting33_ = value;
    onChanged();
    return this;
  }

  /**
   * 0x80000000 is the int sign bit, so the masked value is Integer.MIN_VALUE. Comparing it with
   * the same negative constant still gives the right answer, which would not hold for a
   * greater-than-zero test.
   */
  public boolean hasLongSetting34() {
    return (bitField0_ & 0x80000000) == 0x80000000;
  }

  public long getLongSetting34() {
    return longSetting34_;
  }

  public AgentOptionsBuilder setLongSetting34(long value) {
    bitField0_ |= 0x80000000;
    longSetting34_ = value;
    onChanged();
    return this;
  }

  /**
   * bitField0_ is full, so presence moves to bit 0x1 of bitField1_.
   */
  public boolean hasBoolSetting35() {
    return (bitField1_ & 0x1) == 0x1;
  }

  public boolean getBoolSetting35() {
    return boolSetting35_;
  }

  public AgentOptionsBuilder setBoolSetting35(boolean value) {
    bitField1_ |= 0x1;
    boolSetting35_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x2 of bitField1_.
   */
  public boolean hasBoolSetting36() {
    return (bitField1_ & 0x2) == 0x2;
  }

  public boolean getBoolSetting36() {
    return boolSetting36_;
  }

  public AgentOptionsBuilder setBoolSetting36(boolean value) {
    bitField1_ |= 0x2;
    boolSetting36_ = value;
    onChanged();
    return this;
  }

  /**
   * Bit 0x4 of bitField1_; the default text is "" whether or not this bit is set.
   */
  public boolean hasTextSetting() {
    return (bitField1_ & 0x4) == 0x4;
  }

  /**
   * Decodes a stored ByteString as UTF-8 on each call, without storing the String back.
   */
  public String getTextSetting() {
    Object ref = textSetting_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getTextSettingBytes() {
    Object ref = textSetting_;
    // Encodes a stored String as UTF-8 into a new ByteString on each call.
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Null is refused; otherwise the text is stored as a String and marked present with bit 0x4 of
   * bitField1_.
   */
  public AgentOptionsBuilder setTextSetting(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField1_ |= 0x4;
    textSetting_ = value;
    onChanged();
    return this;
  }
}
