/*
 * Builds TreeNode messages: int32 fields 2 to 4 and 8, text fields 5 to 7 and 9 (presence bits
 * 0x1 to 0x80 in field order), a repeated Options list and a repeated list of child TreeNodes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RuleEntryOrBuilder3, the same read view that getChildOrBuilder returns for built
 * children, so code reading a node can take either a builder or a TreeNode.
 */
public final class TreeNodeBuilder extends GeneratedMessage.Builder<TreeNodeBuilder>
    implements RuleEntryOrBuilder3 {
  /**
   * Presence mask for the eight scalar fields only. The two lists carry no bit; mergeFrom treats a
   * list as set when it is non-empty.
   */
  private int bitField0_;
  /**
   * List ownership bits: 0x1 means entry_ is an ArrayList this builder created and may change, and
   * 0x2 means the same for child_. With a bit clear, the list may be the immutable empty list or
   * one that a built TreeNode also holds, so it must be copied before any add.
   */
  private int mutableLists_;
  private int firstNumber_ = 0;
  private int secondNumber_ = 0;
  private int thirdNumber_ = 0;
  /**
   * Each text field holds either a String or a ByteString, and a ByteString can only come in
   * through mergeFrom. Getters convert on each call and never store the converted form back.
   */
  private Object firstText_ = "";
  private Object secondText_ = "";
  private Object thirdText_ = "";
  private int fourthNumber_ = 0;
  private Object fourthText_ = "";
  private List<Options> entry_ = Collections.emptyList();
  private List<TreeNode> child_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return TreeNode.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.treeNodeFieldAccessors()
        .ensureFieldAccessorsInitialized(TreeNode.class, TreeNodeBuilder.class);
  }

  private TreeNodeBuilder() {
  }

  TreeNodeBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static TreeNodeBuilder create() {
    return new TreeNodeBuilder();
  }

  public TreeNodeBuilder clear() {
    // The lists are now the shared empty list, so mutableLists_ must be zeroed with them. A stale
    // ownership bit would let an add hit Collections.emptyList and throw
    // UnsupportedOperationException.
    super.clear();
    firstNumber_ = 0;
    secondNumber_ = 0;
    thirdNumber_ = 0;
    firstText_ = "";
    secondText_ = "";
    thirdText_ = "";
    fourthNumber_ = 0;
    fourthText_ = "";
    entry_ = Collections.emptyList();
    child_ = Collections.emptyList();
    mutableLists_ = 0;
    bitField0_ = 0;
    return this;
  }

  public TreeNodeBuilder clone() {
    // The clone gets its own list copies because mergeFrom copies into fresh ArrayLists. Through
    // buildPartial, this builder gives up list ownership and will copy again on its next add.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public TreeNode getDefaultInstanceForType() {
    return TreeNode.getDefaultInstance();
  }

  public TreeNode build() {
    TreeNode result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TreeNode buildPartial() {
    TreeNode result = new TreeNode(this, (ConstructorMarker2) null);
    TreeNode.setFirstNumber(result, firstNumber_);
    TreeNode.setSecondNumber(result, secondNumber_);
    TreeNode.setThirdNumber(result, thirdNumber_);
    TreeNode.setFirstText(result, firstText_);
    TreeNode.setSecondText(result, secondText_);
    TreeNode.setThirdText(result, thirdText_);
    TreeNode.setFourthNumber(result, fourthNumber_);
    TreeNode.setFourthText(result, fourthText_);
    // An owned list is wrapped read-only and its ownership bit is cleared before the message gets
    // it. A later add on this builder then copies into a new ArrayList instead of changing the
    // list the message now holds.
    if ((mutableLists_ & 0x1) == 0x1) {
      entry_ = Collections.unmodifiableList(entry_);
      mutableLists_ &= ~0x1;
    }
    TreeNode.setEntryList(result, entry_);
    if ((mutableLists_ & 0x2) == 0x2) {
      child_ = Collections.unmodifiableList(child_);
      mutableLists_ &= ~0x2;
    }
    TreeNode.setChildList(result, child_);
    // Only the scalar presence mask goes to the message; mutableLists_ stays as builder state.
    TreeNode.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public TreeNodeBuilder mergeFrom(Message other) {
    if (other instanceof TreeNode) {
      return mergeFrom((TreeNode) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TreeNodeBuilder mergeFrom(TreeNode other) {
    // The default instance, matched by identity, returns at once without touching any bit.
    if (other == TreeNode.getDefaultInstance()) {
      return this;
    }
    if (other.hasFirstNumber()) {
      setFirstNumber(other.getFirstNumber());
    }
    if (other.hasSecondNumber()) {
      setSecondNumber(other.getSecondNumber());
    }
    if (other.hasThirdNumber()) {
      setThirdNumber(other.getThirdNumber());
    }
    // Text is copied raw, String or ByteString as the message stores it, with the bit set by hand.
    // The raw value may be a ByteString, which setFirstText would not accept.
    if (other.hasFirstText()) {
      bitField0_ |= 0x8;
      firstText_ = TreeNode.getFirstTextRaw(other);
      onChanged();
    }
    if (other.hasSecondText()) {
      bitField0_ |= 0x10;
      secondText_ = TreeNode.getSecondTextRaw(other);
      onChanged();
    }
    if (other.hasThirdText()) {
      bitField0_ |= 0x20;
      thirdText_ = TreeNode.getThirdTextRaw(other);
      onChanged();
    }
    if (other.hasFourthNumber()) {
      setFourthNumber(other.getFourthNumber());
    }
    if (other.hasFourthText()) {
      bitField0_ |= 0x80;
      fourthText_ = TreeNode.getFourthTextRaw(other);
      onChanged();
    }
    // Lists are appended, not replaced. Example: a builder with 3 entries merged with a node
    // holding 2 ends with 5 entries, its own 3 first.
    if (!other.getEntryList().isEmpty()) {
      ensureEntryIsMutable();
      entry_.addAll(other.getEntryList());
      onChanged();
    }
    // Children are added as references to built TreeNodes; nodes are not merged into one another.
    if (!other.getChildList().isEmpty()) {
      ensureChildIsMutable();
      child_.addAll(other.getChildList());
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public TreeNodeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    TreeNode parsedMessage = null;
    try {
      parsedMessage = TreeNode.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // If parsing fails, the partly read node is still merged in the finally block before the
      // exception leaves, so fields decoded before the error stay in the builder.
      parsedMessage = (TreeNode) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasFirstNumber() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public int getFirstNumber() {
    return firstNumber_;
  }

  public TreeNodeBuilder setFirstNumber(int value) {
    bitField0_ |= 0x1;
    firstNumber_ = value;
    onChanged();
    return this;
  }

  public boolean hasSecondNumber() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getSecondNumber() {
    return secondNumber_;
  }

  public TreeNodeBuilder setSecondNumber(int value) {
    bitField0_ |= 0x2;
    secondNumber_ = value;
    onChanged();
    return this;
  }

  public boolean hasThirdNumber() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public int getThirdNumber() {
    return thirdNumber_;
  }

  public TreeNodeBuilder setThirdNumber(int value) {
    bitField0_ |= 0x4;
    thirdNumber_ = value;
    onChanged();
    return this;
  }

  public boolean hasFirstText() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public String getFirstText() {
    Object ref = firstText_;
    // A ByteString is decoded as UTF-8 on every call; the result is not cached, so repeated calls
    // decode again.
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getFirstTextBytes() {
    Object ref = firstText_;
    // A String is encoded into a new ByteString on each call.
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public TreeNodeBuilder setFirstText(String value) {
    // Null is refused before the bit is set, so a failed call leaves both the mask and the old
    // value unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    firstText_ = value;
    onChanged();
    return this;
  }

  public boolean hasSecondText() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public String getSecondText() {
    Object ref = secondText_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getSecondTextBytes() {
    Object ref = secondText_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public TreeNodeBuilder setSecondText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10;
    secondText_ = value;
    onChanged();
    return this;
  }

  public boolean hasThirdText() {
    return (bitField0_ & 0x20) == 0x20;
  }

  public String getThirdText() {
    Object ref = thirdText_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getThirdTextBytes() {
    Object ref = thirdText_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public TreeNodeBuilder setThirdText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x20;
    thirdText_ = value;
    onChanged();
    return this;
  }

  public boolean hasFourthNumber() {
    return (bitField0_ & 0x40) == 0x40;
  }

  public int getFourthNumber() {
    return fourthNumber_;
  }

  public TreeNodeBuilder setFourthNumber(int value) {
    bitField0_ |= 0x40;
    fourthNumber_ = value;
    onChanged();
    return this;
  }

  public boolean hasFourthText() {
    return (bitField0_ & 0x80) == 0x80;
  }

  public String getFourthText() {
    Object ref = fourthText_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getFourthTextBytes() {
    Object ref = fourthText_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public TreeNodeBuilder setFourthText(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x80;
    fourthText_ = value;
    onChanged();
    return this;
  }

  private void ensureEntryIsMutable() {
    // Copies at most once between ownership resets. Example: with the bit clear and entry_ holding
    // 2 items shared with a message, a new ArrayList of those 2 is made and the bit is set. The
    // next add then gives 3 items here while the message still sees 2.
    if ((mutableLists_ & 0x1) != 0x1) {
      entry_ = new ArrayList<Options>(entry_);
      mutableLists_ |= 0x1;
    }
  }

  public List<Options> getEntryList() {
    // Wraps the current list read-only, so callers can't add through it. A view taken before
    // ensureEntryIsMutable copies the list does not see later adds.
    return Collections.unmodifiableList(entry_);
  }

  public int getEntryCount() {
    return entry_.size();
  }

  public Options getEntry(int index) {
    // An index outside 0 to getEntryCount() - 1 throws IndexOutOfBoundsException from the list.
    return entry_.get(index);
  }

  public List<? extends EntryOrBuilder3> getEntryOrBuilderList() {
    return Collections.unmodifiableList(entry_);
  }

  public EntryOrBuilder3 getEntryOrBuilder(int index) {
    // Entries are returned as stored, typed as EntryOrBuilder3; this builder keeps no nested
    // builders for them.
    return entry_.get(index);
  }

  public TreeNodeBuilder addEntry(Options value) {
    // Null is rejected before the list is copied, so a failed add leaves ownership and contents as
    // they were.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureEntryIsMutable();
    entry_.add(value);
    onChanged();
    return this;
  }

  private void ensureChildIsMutable() {
    // Same copy-once rule as ensureEntryIsMutable, using bit 0x2 for the child list.
    if ((mutableLists_ & 0x2) != 0x2) {
      child_ = new ArrayList<TreeNode>(child_);
      mutableLists_ |= 0x2;
    }
  }

  public List<TreeNode> getChildList() {
    return Collections.unmodifiableList(child_);
  }

  public int getChildCount() {
    return child_.size();
  }

  public TreeNode getChild(int index) {
    return child_.get(index);
  }

  public List<? extends RuleEntryOrBuilder3> getChildOrBuilderList() {
    return Collections.unmodifiableList(child_);
  }

  public RuleEntryOrBuilder3 getChildOrBuilder(int index) {
    return child_.get(index);
  }

  public TreeNodeBuilder addChild(TreeNode value) {
    // Only null is checked; the node is kept by reference in the child list, not copied.
    if (value == null) {
      throw new NullPointerException();
    }
    ensureChildIsMutable();
    child_.add(value);
    onChanged();
    return this;
  }
}
