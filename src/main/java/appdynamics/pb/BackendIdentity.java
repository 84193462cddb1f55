/*
 * Builds a one-message protobuf file descriptor when the class loads, and defines a message type
 * whose whole content is an UnknownFieldSet. Parsing goes through PARSER into the stream
 * constructor, which files every tag it reads into unknown fields. Writing and sizing both just
 * hand off to that set. The Builder collects unknown fields through its mergeFrom overloads and
 * passes them to the message constructor in buildPartial. The static block must finish before
 * getDescriptor or either accessor table is used, because they return the fields it assigns.
 */
package appdynamics.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the file descriptor of BackendIdentity.proto, which the generated files that import it pass on as a
 * dependency, and its UnRegisteredBackendIdentifier message. That message is only carried whole by the
 * registration messages; none of its fields is read or set by name, so it declares none and keeps what it
 * carries in its unknown fields.
 */
public final class BackendIdentity {
  private BackendIdentity() {
  }

  /**
   * Assigned once in the static block below; because it is final, a failure there aborts class
   * initialization instead of leaving a null behind.
   */
  private static final Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor unRegisteredBackendIdentifierDescriptor;
  private static final GeneratedMessage.FieldAccessorTable unRegisteredBackendIdentifierAccessorTable;

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    try {
      // The file has no imports, so the dependency array is empty; a validation failure is
      // rethrown unchecked and makes loading the class fail.
      descriptor = Descriptors.FileDescriptor.buildFrom(
          DescriptorProtos.FileDescriptorProto.newBuilder().setName("BackendIdentity.proto").setPackage("appdynamics.pb")
              .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName("UnRegisteredBackendIdentifier")).build(),
          new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new RuntimeException(e);
    }
    // Index 0 is the only message type added to the file above.
    unRegisteredBackendIdentifierDescriptor = descriptor.getMessageTypes().get(0);
    // Empty name array because the message declares no fields; the table is bound to the message
    // and Builder classes lazily by ensureFieldAccessorsInitialized.
    unRegisteredBackendIdentifierAccessorTable = new GeneratedMessage.FieldAccessorTable(unRegisteredBackendIdentifierDescriptor, new String[0]);
  }

  public interface UnRegisteredBackendIdentifierOrBuilder extends MessageOrBuilder {
  }

  public static final class UnRegisteredBackendIdentifier extends GeneratedMessage implements UnRegisteredBackendIdentifierOrBuilder {
    /**
     * Each parse builds a new message through the stream constructor; parsePartialFrom skips the
     * initialization check, which cannot fail here since isInitialized is always true.
     */
    public static Parser<UnRegisteredBackendIdentifier> PARSER = new AbstractParser<UnRegisteredBackendIdentifier>() {
      public UnRegisteredBackendIdentifier parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UnRegisteredBackendIdentifier(input, extensionRegistry);
      }
    };
    /**
     * Holds the library's empty unknown-field set; Builder.mergeFrom compares against this
     * instance to skip work.
     */
    private static final UnRegisteredBackendIdentifier defaultInstance = new UnRegisteredBackendIdentifier(true);

    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed; the cached value stays valid because unknownFields is final and
     * built once.
     */
    private int memoizedSerializedSize = -1;

    UnRegisteredBackendIdentifier(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored; it only gives this constructor its own signature.
     */
    private UnRegisteredBackendIdentifier(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private UnRegisteredBackendIdentifier(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // readTag returns 0 at end of input, and parseUnknownField returns false on an end-group
          // tag; either ends the loop. Every other tag is kept, e.g. bytes 08 05 become unknown
          // field 1 with varint 5.
          if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly read message lets callers recover it, as Builder.mergeFrom does.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so a message attached to an exception still carries
        // every field read before the error.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static UnRegisteredBackendIdentifier getDefaultInstance() {
      return defaultInstance;
    }

    public UnRegisteredBackendIdentifier getDefaultInstanceForType() {
      return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return unRegisteredBackendIdentifierDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return unRegisteredBackendIdentifierAccessorTable.ensureFieldAccessorsInitialized(UnRegisteredBackendIdentifier.class, Builder.class);
    }

    public Parser<UnRegisteredBackendIdentifier> getParserForType() {
      return PARSER;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and memoizes the size before writing; the bytes written are only the unknown
      // fields.
      getSerializedSize();
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
      if (memoizedSerializedSize == -1) {
        memoizedSerializedSize = getUnknownFields().getSerializedSize();
      }
      return memoizedSerializedSize;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static Builder newBuilder(UnRegisteredBackendIdentifier prototype) {
      // The result starts as a copy of the prototype's unknown fields.
      return newBuilder().mergeFrom(prototype);
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
        implements UnRegisteredBackendIdentifierOrBuilder {

      Builder() {
      }

      Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
      }

      public static final Descriptors.Descriptor getDescriptor() {
        return UnRegisteredBackendIdentifier.getDescriptor();
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return unRegisteredBackendIdentifierAccessorTable.ensureFieldAccessorsInitialized(UnRegisteredBackendIdentifier.class, Builder.class);
      }

      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        // Snapshots the current state with buildPartial and merges it into a fresh builder.
        return new Builder().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return UnRegisteredBackendIdentifier.getDescriptor();
      }

      public UnRegisteredBackendIdentifier getDefaultInstanceForType() {
        return UnRegisteredBackendIdentifier.getDefaultInstance();
      }

      public UnRegisteredBackendIdentifier build() {
        UnRegisteredBackendIdentifier result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UnRegisteredBackendIdentifier buildPartial() {
        UnRegisteredBackendIdentifier result = new UnRegisteredBackendIdentifier(this);
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof UnRegisteredBackendIdentifier) {
          return mergeFrom((UnRegisteredBackendIdentifier) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(UnRegisteredBackendIdentifier other) {
        // The default instance has no unknown fields, so merging it would change nothing.
        if (other == UnRegisteredBackendIdentifier.getDefaultInstance()) {
          return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * If parsing fails, the finally block still merges whatever part was read, and then the
       * exception propagates.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UnRegisteredBackendIdentifier parsed = null;
        try {
          parsed = UnRegisteredBackendIdentifier.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsed = (UnRegisteredBackendIdentifier) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
    }
  }
}
