/*
 * The protobuf runtime calls this callback once the deployer file descriptor exists. It stores
 * that descriptor, then fills thirteen indexed slots in ProtoDescriptors, each with a message
 * descriptor and the accessor table built from it. The slot index is the one other classes read:
 * Int64Builder uses table 5, StringListMessage table 3 and PairStringMessageBuilder table 10. If
 * root's message types come in a different order, those classes get another message's table.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

// Stores the built file descriptor and the descriptors and accessor tables of its thirteen
// messages in ProtoDescriptors. Accessor names are the camel-case forms of the field names.
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  /**
   * Message type i fills slot i, from 0 to 12. A shorter message list throws
   * IndexOutOfBoundsException after the earlier slots are set.
   */
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    ProtoDescriptors.setFileDescriptor(root);
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    ProtoDescriptors.setAccessorTable0(table(ProtoDescriptors.setDescriptor0(types.get(0))));
    ProtoDescriptors.setAccessorTable1(table(ProtoDescriptors.setDescriptor1(types.get(1))));
    ProtoDescriptors.setAccessorTable2(table(ProtoDescriptors.setDescriptor2(types.get(2))));
    ProtoDescriptors.setAccessorTable3(table(ProtoDescriptors.setDescriptor3(types.get(3))));
    ProtoDescriptors.setAccessorTable4(table(ProtoDescriptors.setDescriptor4(types.get(4))));
    ProtoDescriptors.setAccessorTable5(table(ProtoDescriptors.setDescriptor5(types.get(5))));
    ProtoDescriptors.setAccessorTable6(table(ProtoDescriptors.setDescriptor6(types.get(6))));
    ProtoDescriptors.setAccessorTable7(table(ProtoDescriptors.setDescriptor7(types.get(7))));
    ProtoDescriptors.setAccessorTable8(table(ProtoDescriptors.setDescriptor8(types.get(8))));
    ProtoDescriptors.setAccessorTable9(table(ProtoDescriptors.setDescriptor9(types.get(9))));
    ProtoDescriptors.setAccessorTable10(table(ProtoDescriptors.setDescriptor10(types.get(10))));
    ProtoDescriptors.setAccessorTable11(table(ProtoDescriptors.setDescriptor11(types.get(11))));
    ProtoDescriptors.setAccessorTable12(table(ProtoDescriptors.setDescriptor12(types.get(12))));
    // A null return gives the runtime no extension registry.
    return null;
  }

  /**
   * Turns each snake_case field name into the upper-camel form the accessor table expects. For
   * example, "second_value" becomes "SecondValue" and "items" becomes "Items".
   */
  private static GeneratedMessage.FieldAccessorTable table(Descriptors.Descriptor type) {
    List<Descriptors.FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      // Starting true raises the first character. A run of underscores raises only the next
      // character, so "a__b" gives "AB".
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        if (c == '_') {
          upper = true;
        } else {
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      // names must stay in getFields order, because the table pairs each name with the field at
      // the same index.
      names[i] = name.toString();
    }
    return new GeneratedMessage.FieldAccessorTable(type, names);
  }
}
