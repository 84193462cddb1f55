/*
 * Read view over four optional ints and four optional strings, each with a presence check. It also
 * has two repeated message fields: entry, read as Options with EntryOrBuilder3 views, and child,
 * read as TreeNode.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleEntryOrBuilder3 extends MessageOrBuilder {
  boolean hasFirstNumber();

  int getFirstNumber();

  boolean hasSecondNumber();

  int getSecondNumber();

  boolean hasThirdNumber();

  int getThirdNumber();

  boolean hasFirstText();

  String getFirstText();

  ByteString getFirstTextBytes();

  boolean hasSecondText();

  String getSecondText();

  ByteString getSecondTextBytes();

  boolean hasThirdText();

  String getThirdText();

  ByteString getThirdTextBytes();

  boolean hasFourthNumber();

  int getFourthNumber();

  boolean hasFourthText();

  String getFourthText();

  ByteString getFourthTextBytes();

  List<Options> getEntryList();

  List<? extends EntryOrBuilder3> getEntryOrBuilderList();

  int getEntryCount();

  Options getEntry(int index);

  EntryOrBuilder3 getEntryOrBuilder(int index);

  List<TreeNode> getChildList();

  /**
   * Child views are typed as this same interface, so a caller can walk nested children through it.
   */
  List<? extends RuleEntryOrBuilder3> getChildOrBuilderList();

  int getChildCount();

  TreeNode getChild(int index);

  RuleEntryOrBuilder3 getChildOrBuilder(int index);
}
