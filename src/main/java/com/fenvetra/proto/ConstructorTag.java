package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

// Stores the built file descriptor of ConfigProto and the descriptors and accessor tables of its four
// messages through ConfigProto's setters. The messages of ConfigProto also take it as the marker
// argument of their package-level constructors.
final class ConstructorTag implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    ConfigProto.a(root);
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    ConfigProto.a(table(ConfigProto.a(types.get(0))));
    ConfigProto.b(table(ConfigProto.b(types.get(1))));
    ConfigProto.c(table(ConfigProto.c(types.get(2))));
    ConfigProto.d(table(ConfigProto.d(types.get(3))));
    return null;
  }

  static GeneratedMessage.FieldAccessorTable table(Descriptors.Descriptor type) {
    List<Descriptors.FieldDescriptor> fields = type.getFields();
    String[] names = new String[fields.size()];
    for (int i = 0; i < names.length; i++) {
      StringBuilder name = new StringBuilder();
      boolean upper = true;
      for (char c : fields.get(i).getName().toCharArray()) {
        if (c == '_') {
          upper = true;
        } else {
          name.append(upper ? Character.toUpperCase(c) : c);
          upper = false;
        }
      }
      names[i] = name.toString();
    }
    return new GeneratedMessage.FieldAccessorTable(type, names);
  }
}
