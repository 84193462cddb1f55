/*
 * Called back by the protobuf runtime with the FileDescriptor built in RestFileDescriptors' static
 * initializer. It stores that root, its first message type and that type's first nested type, with
 * their accessor tables, into RestFileDescriptors. The field names are unmasked when this class is
 * initialized. When DynamicRulesManager_Factory.countPasses is true, it also writes the shared
 * passCount, incremented by one, back to that class.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

final class LongListProtoDescriptorAssigner
    implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public com.google.protobuf.ExtensionRegistry assignDescriptors(
      Descriptors.FileDescriptor root) {
    int passCount = DynamicRulesManager_Factory.passCount;
    RestFileDescriptors.setFileDescriptor(root);
    // The order matters. Each getter here reads a value stored by the call before it, so the root
    // must be stored before the list descriptor, and the list descriptor before the nested one.
    RestFileDescriptors.setListDescriptor(RestFileDescriptors.getFileDescriptor().getMessageTypes().get(0));
    // The list message's table gets one field name and the nested message's table gets two. Their
    // accessors are resolved from these names only when ensureFieldAccessorsInitialized is later
    // called.
    RestFileDescriptors.setListFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
        RestFileDescriptors.getListDescriptor(),
        new java.lang.String[] { fieldNames[0] }));
    RestFileDescriptors.setNestedDescriptor(RestFileDescriptors.getListDescriptor().getNestedTypes().get(0));
    RestFileDescriptors.setNestedFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
        RestFileDescriptors.getNestedDescriptor(),
        new java.lang.String[] { fieldNames[1], fieldNames[2]}));
    if (DynamicRulesManager_Factory.countPasses) {
      passCount++;
      DynamicRulesManager_Factory.passCount = passCount;
    }
    // Returning null tells the runtime that there are no extensions to register for this file.
    return null;
  }
  /**
   * Built during class initialization, which completes before the runtime can call
   * assignDescriptors on an instance.
   */
  private static final java.lang.String[] fieldNames = new java.lang.String[] {
      decode(""),
      decode(""),
      decode("")
  };

  // Field names are stored XOR-masked with a repeating five-value mask.
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // Positions 0 to 4 modulo 5 use 50, 14, 56, 92 and 122, so position 6 uses 14. XOR with the
      // same mask restores the input.
      switch (i % 5) {
        case 0:
          mask = 50;
          break;
        case 1:
          mask = 14;
          break;
        case 2:
          mask = 56;
          break;
        case 3:
          mask = 92;
          break;
        default:
          mask = 122;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
