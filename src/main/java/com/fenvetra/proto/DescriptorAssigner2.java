/*
 * Runs as protobuf's descriptor-assigner callback for a file of twelve messages. It stores each
 * message descriptor, then builds that message's accessor table from what the setter returns, and
 * stores the table in ProtoDescriptors2.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

// Stores the built file descriptor and the descriptors and accessor tables of its twelve messages
// in ProtoDescriptors2. Accessor names are the camel-case forms of the field names.
final class DescriptorAssigner2 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    ProtoDescriptors2.setFileDescriptor(root);
    // Index 0 to 11 follow the order the messages are declared in the file; reordering them there
    // changes which setter gets which descriptor, and fewer than twelve messages makes get throw.
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    ProtoDescriptors2.setMessageTableAccessor1(table(ProtoDescriptors2.setMessageDescriptor1(types.get(0))));
    ProtoDescriptors2.setMessageTableAccessor2(table(ProtoDescriptors2.setMessageDescriptor2(types.get(1))));
    ProtoDescriptors2.setMessageTableAccessor3(table(ProtoDescriptors2.setMessageDescriptor3(types.get(2))));
    ProtoDescriptors2.setMessageTableAccessor4(table(ProtoDescriptors2.setMessageDescriptor4(types.get(3))));
    ProtoDescriptors2.setMessageTableAccessor5(table(ProtoDescriptors2.setMessageDescriptor5(types.get(4))));
    ProtoDescriptors2.setMessageTableAccessor6(table(ProtoDescriptors2.setMessageDescriptor6(types.get(5))));
    ProtoDescriptors2.setMessageTableAccessor7(table(ProtoDescriptors2.setMessageDescriptor7(types.get(6))));
    ProtoDescriptors2.setMessageTableAccessor8(table(ProtoDescriptors2.setMessageDescriptor8(types.get(7))));
    ProtoDescriptors2.setMessageTableAccessor9(table(ProtoDescriptors2.setMessageDescriptor9(types.get(8))));
    ProtoDescriptors2.setMessageTableAccessor10(table(ProtoDescriptors2.setMessageDescriptor10(types.get(9))));
    ProtoDescriptors2.setMessageTableAccessor11(table(ProtoDescriptors2.setMessageDescriptor11(types.get(10))));
    ProtoDescriptors2.setMessageTableAccessor12(table(ProtoDescriptors2.setMessageDescriptor12(types.get(11))));
    // Null means the file adds no extension registry.
    return null;
  }

  /**
   * Builds accessor names by dropping each underscore and capitalising the letter after it and the
   * first letter; for example "max_retry_count" becomes "MaxRetryCount". Unlike
   * DescriptorAssigner's copy, this one is visible to the package.
   */
  static GeneratedMessage.FieldAccessorTable table(Descriptors.Descriptor type) {
    List<Descriptors.FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        // Runs of underscores collapse, so "a__b" still becomes "AB".
        if (c == '_') {
          upper = true;
        } else {
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      names[i] = name.toString();
    }
    // The names must stay in the same order as the descriptor's fields.
    return new GeneratedMessage.FieldAccessorTable(type, names);
  }
}
