/*
 * Runs as protobuf's descriptor-assigner callback once the file descriptor is built. For each
 * message, the descriptor is stored first, and what its setter returns is then fed to table to
 * build that message's accessor table.
 */
package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

// Stores the built file descriptor and the descriptors and accessor tables of its ten messages
// in ProtoDescriptors. Accessor names are the camel-case forms of the field names.
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    ProtoDescriptors.setFileDescriptor(root);
    // Messages are picked by declaration order, so index 0 to 9 must match the order of the
    // messages in the file; a file with fewer than ten throws IndexOutOfBoundsException.
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    ProtoDescriptors.setMessageFieldAccessorTable1(table(ProtoDescriptors.setMessageDescriptor1(types.get(0))));
    ProtoDescriptors.setMessageFieldAccessorTable2(table(ProtoDescriptors.setMessageDescriptor2(types.get(1))));
    ProtoDescriptors.setMessageFieldAccessorTable3(table(ProtoDescriptors.setMessageDescriptor3(types.get(2))));
    ProtoDescriptors.setMessageFieldAccessorTable4(table(ProtoDescriptors.setMessageDescriptor4(types.get(3))));
    ProtoDescriptors.setMessageFieldAccessorTable5(table(ProtoDescriptors.setMessageDescriptor5(types.get(4))));
    ProtoDescriptors.setMessageFieldAccessorTable6(table(ProtoDescriptors.setMessageDescriptor6(types.get(5))));
    ProtoDescriptors.setMessageFieldAccessorTable7(table(ProtoDescriptors.setMessageDescriptor7(types.get(6))));
    ProtoDescriptors.setMessageFieldAccessorTable8(table(ProtoDescriptors.setMessageDescriptor8(types.get(7))));
    ProtoDescriptors.setMessageFieldAccessorTable9(table(ProtoDescriptors.setMessageDescriptor9(types.get(8))));
    ProtoDescriptors.setMessageFieldAccessorTable10(table(ProtoDescriptors.setMessageDescriptor10(types.get(9))));
    // Null tells protobuf there is no extension registry to add for this file.
    return null;
  }

  /**
   * Drops underscores and upper-cases the first letter and each letter after an underscore; for
   * example "start_time" becomes "StartTime", and "__a_b" becomes "AB".
   */
  private static GeneratedMessage.FieldAccessorTable table(Descriptors.Descriptor type) {
    List<Descriptors.FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        if (c == '_') {
          upper = true;
        } else {
          // Characters without a case, such as digits, are appended unchanged, so "field_2x"
          // becomes "Field2x".
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      names[i] = name.toString();
    }
    // The names array lines up with type.getFields(), one name per field in the same order.
    return new GeneratedMessage.FieldAccessorTable(type, names);
  }
}
