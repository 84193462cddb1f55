/*
 * Protobuf parser for TreeNode messages; each parse builds the message through TreeNode's
 * stream-reading constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TreeNodeParser extends AbstractParser<TreeNode> {
  public TreeNode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The null marker argument only selects that constructor overload.
    return new TreeNode(input, extensionRegistry, (ConstructorMarker2) null);
  }
}
