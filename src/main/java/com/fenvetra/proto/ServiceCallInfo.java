/*
 * Holds one parsed or built protobuf message whose fields 2 to 14 carry a label, timestamp, URI,
 * repeated NameValuePair parameters, host, port, status code, duration, method, path, query, user
 * agent and start time. Bytes come in through the static parseFrom overloads, which hand off to
 * PARSER and from there to the stream constructor; that constructor reads tags, fills the fields
 * and sets presence bits in bitField. Reads go through has/get pairs, and the text getters switch
 * lazily between String and ByteString forms. Output runs through getSerializedSize, which is
 * memoized, and writeTo; both emit only the fields whose bit is set, then the parameters and any
 * unknown fields. Parsing and both output paths read the shared flag
 * DynamicRulesManager_Factory.go to decide whether their loops keep going.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After construction the only changes are caches: text fields move between String and ByteString,
 * and the two memoized values fill on first use. Presence is tracked in bitField, not through
 * nulls, so a field read without its has method returns its default.
 */
public final class ServiceCallInfo extends GeneratedMessage
    implements ServiceCallInfoOrBuilder
{

    /**
     * Created in the static block with every field at its default and no presence bit set; both
     * default-instance getters hand back this same object.
     */
    private static final ServiceCallInfo defaultInstance;
    /**
     * Tags this class does not recognise are kept here, so writeTo emits them again after the
     * known fields; the flag constructor gives it the empty default set.
     */
    private final UnknownFieldSet unknownFields;

    /**
     * Reads tags one by one until end of input or an end-group tag. Each recognised tag stores one
     * value, and anything else goes into the unknown-field builder.
     */
    private ServiceCallInfo(CodedInputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        // Read once per parse; every continue below only takes effect while this value is zero.
        int go = DynamicRulesManager_Factory.go;
        
        // Runs before any tag is read, so fields missing from the input keep "" or 0 and
        // parameters starts as the shared empty list.
        initFields();
        // Local flag word, separate from bitField; only bit 8 is used, and it means parameters now
        // points at a fresh mutable list (in bitField, 8 means host instead).
        int i = 0;
        
        // Collects the tags that no case below handles; it becomes unknownFields in the finally
        // block.
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();   
        
        try {
            boolean done = false;
            // The check of done at the top is the normal exit. The do-while itself repeats only
            // while go is zero.
            do {
                if (done)
                    break;
                // readTag returns 0 at end of input. Any other tag is the field number shifted
                // left by 3, ORed with the wire type: for example 18 = 2<<3 | 2 is field 2,
                // length-delimited, and 24 = 3<<3 | 0 is field 3, varint.
                int j = inputstream.readTag();
                // every case ends with continue unless go is set; then it falls through into the next case
                switch (j) {
                // Zero means the input is used up, so done lets the top check leave the loop.
                case 0: // '\0'
                    done = true;
                    if (go == 0) {
                    	continue;
                    }

                // Covers every tag without its own case. parseUnknownField stores the tag in
                // builder and returns true; false (an end-group tag) ends the parse.
                default:
                    if (parseUnknownField(inputstream, builder, extensionregistrylite, j)) {
                        continue;
                    }
                    done = true;
                    if (go == 0) {
                        continue;
                    }
                    
                // Field 2 is kept as raw bytes; UTF-8 decoding waits until getLabel. If the tag
                // repeats, the last value wins, and the same holds for every single-valued case
                // below.
                case 18: // '\022'
                    bitField |= 1;
                    label = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                // 24 = 3<<3 | 0: a varint read as int64, with presence bit 2.
                case 24: // '\030'
                    bitField |= 2;
                    timestamp = inputstream.readInt64();
                    if (go == 0) {
                        continue;
                    }

                // 34 = 4<<3 | 2: length-delimited bytes for the URI, with presence bit 4.
                case 34: // '"'
                    bitField |= 4;
                    uri = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                // The first element swaps the immutable empty list from initFields for an
                // ArrayList; later elements append to it, so input order and duplicates are kept.
                // No bitField bit is set for this field.
                case 42: // '*'
                    if ((i & 8) != 8) {
                        parameters = new ArrayList<>();
                        i |= 8;
                    }
                    // readMessage reads a length prefix, then parses a nested NameValuePair with
                    // the same extension registry.
                    parameters.add(inputstream.readMessage(Common.NameValuePair.PARSER, extensionregistrylite));
                    if (go == 0) {
                        continue;
                    }
                
                // 50 = 6<<3 | 2: the host bytes take bitField bit 8, which is the same value the
                // local i uses for parameters.
                case 50: // '2'
                    bitField |= 8;
                    host = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                // 56 = 7<<3 | 0: varint read as int32 for the port, with presence bit 16.
                case 56: // '8'
                    bitField |= 16;
                    port = inputstream.readInt32();
                    if (go == 0) {
                        continue;
                    }

                // 64 = 8<<3 | 0 for the status code (bit 32); the next case, 72 = 9<<3 | 0, is the
                // duration (bit 64).
                case 64: // '@'
                    bitField |= 32;
                    statusCode = inputstream.readInt32();
                    if (go == 0) {
                        continue;
                    }

                case 72: // 'H'
                    bitField |= 64;
                    duration = inputstream.readInt32();
                    if (go == 0) {
                        continue;
                    }

                // 82 = 10<<3 | 2: the method bytes, with bit 128. Path (90, bit 256), query (98,
                // bit 512) and user agent (106, bit 1024) follow the same pattern.
                case 82: // 'R'
                    bitField |= 128;
                    method = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                case 90: // 'Z'
                    bitField |= 256;
                    path = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                case 98: // 'b'
                    bitField |= 512;
                    query = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                case 106: // 'j'
                    bitField |= 1024;
                    userAgent = inputstream.readBytes();
                    if (go == 0) {
                        continue;
                    }

                // 112 = 14<<3 | 0: the start time as int64, with bit 2048. As the last case it has
                // nothing below it to run into.
                case 112: // 'p'
                    bitField |= 2048;
                    startTime = inputstream.readInt64();
                }
            } while (go == 0);
            
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            // Attaches this partly filled message to the exception, so callers can see the fields
            // read before the failure.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        } catch (IOException ioexception) {
            // Other I/O errors are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        } finally {
            // finally runs on success and on failure, so even an unfinished message ends up with a
            // read-only parameter list and a built unknown-field set.
            if ((i & 8) == 8) {
                parameters = Collections.unmodifiableList(parameters);
            }
            unknownFields = builder.build();
            makeExtensionsImmutable();
            
        }
        
    }
    
    

// class ServiceCallInfo - function: <clinit>    
    static {
        // Static initializers run in text order, and PARSER is assigned further down, so nothing
        // in this block may use PARSER.
        defaultInstance = new ServiceCallInfo(true);
        // Needed because the flag constructor leaves the fields at Java zero values, with null
        // references for the text fields and parameters.
        defaultInstance.initFields();    
    }

    
    

// class ServiceCallInfo - function: <init>
    private ServiceCallInfo(GeneratedMessage.Builder<?> builder)
    {
        super(builder);
        // Only the unknown fields come from the builder here; field values and presence bits reach
        // this object through the static setX methods and setBitField.
        unknownFields = builder.getUnknownFields();
    }
    
// class ServiceCallInfo - function: <init>
    private ServiceCallInfo(boolean flag)
    {
        // The flag is never read; this constructor exists only to build defaultInstance.
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
// class ServiceCallInfo - function: getDefaultInstance
    public static ServiceCallInfo getDefaultInstance()
    {
        return defaultInstance;
    }
 
// class ServiceCallInfo - function: getDefaultInstanceForType
    public ServiceCallInfo getDefaultInstanceForType()
    {
        return defaultInstance;
    }
        
    
// class ServiceCallInfo - function: getUnknownFields
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }
        
// class ServiceCallInfo - function: getDescriptor
    public static final Descriptors.Descriptor getDescriptor()
    {
        // The descriptor lives in CommonProtoFiles, which reflection-based library code uses to
        // find fields by number and name.
        return CommonProtoFiles.getServiceCallInfoDescriptor();
    }
        
// class ServiceCallInfo - function: internalGetFieldAccessorTable
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Links the reflective field accessors to this class and to ServiceCallInfoBuilder before
        // handing the table to GeneratedMessage.
        return CommonProtoFiles.getServiceCallInfoFieldAccessorTable().ensureFieldAccessorsInitialized(ServiceCallInfo.class, ServiceCallInfoBuilder.class);
    }
            
// class ServiceCallInfo - function: getParserForType
    public Parser<ServiceCallInfo> getParserForType()
    {
        return PARSER;
    }
    
// class ServiceCallInfo - function: hasLabel
    public boolean hasLabel()
    {
        // Each has method tests a single bit. For example, with bitField = 5 (binary 101),
        // hasLabel and hasUri are true and hasTimestamp is false.
        return (bitField & 1) == 1;
    }
     
// class ServiceCallInfo - function: getLabel
    public String getLabel()
    {
        // The label is stored as either a String or a ByteString. A String is returned as is;
        // bytes are decoded on each call until a cached String replaces them.
        Object obj = label;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            // The String is cached only when the bytes are valid UTF-8. Invalid bytes stay stored,
            // so writeTo re-emits them unchanged while this getter keeps decoding them with
            // replacement characters.
            if (bytestring.isValidUtf8())
            {
                label = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getLabelBytes
    public ByteString getLabelBytes()
    {
        Object obj = label;
        if (obj instanceof String)
        {
            // Encodes the String and stores the bytes in its place, so a later getLabel decodes
            // again; each direction caches the form that was last asked for.
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            label = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasTimestamp
    public boolean hasTimestamp()
    {
    	int ret = bitField & 2;
        return ret == 2;
    }
    
// class ServiceCallInfo - function: getTimestamp
    public long getTimestamp()
    {
        // Returns 0 when the field is absent; only hasTimestamp tells an explicit 0 apart from
        // unset.
        return timestamp;
    }
    
// class ServiceCallInfo - function: hasUri
    public boolean hasUri()
    {
    	int ret = bitField & 4;
        return ret == 4;
    }
    
// class ServiceCallInfo - function: getUri
     public String getUri()
    {
        // Same lazy decode-and-cache rule as getLabel, applied to the URI.
        Object obj = uri;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                uri = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getUriBytes
    public ByteString getUriBytes()
    {
        // Same encode-and-cache rule as getLabelBytes, applied to the URI.
        Object obj = uri;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            uri = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: getParametersList
    public List<Common.NameValuePair> getParametersList()
    {
        // Returns the stored list itself. After a parse it is the unmodifiable wrapper or the
        // shared empty list, so callers cannot add to it.
        return parameters;
    }
    
// class ServiceCallInfo - function: getParametersOrBuilderList
    public List<? extends Common.NameValuePairOrBuilder> getParametersOrBuilderList()
    {
        return parameters;
    }
    
// class ServiceCallInfo - function: getParametersCount
    public int getParametersCount()
    {
        // There is no has method for this field; a count of 0 is the only sign of absence.
        return parameters.size();
    }
    
// class ServiceCallInfo - function: getParameters
    public Common.NameValuePair getParameters(int i)
    {
        // An index outside 0 to count-1 throws IndexOutOfBoundsException from List.get.
        return parameters.get(i);
    }
    
// class ServiceCallInfo - function: getParametersOrBuilder
    public Common.NameValuePairOrBuilder getParametersOrBuilder(int i)
    {
        // Returns the same element as getParameters, typed by its read-only interface.
        return parameters.get(i);
    }
    
// class ServiceCallInfo - function: hasHost
    public boolean hasHost()
    {
    	int ret = bitField & 8;
        return ret == 8;
    }
    
// class ServiceCallInfo - function: getHost
    public String getHost()
    {
        // Same lazy decode-and-cache rule as getLabel, applied to the host.
        Object obj = host;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                host = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getHostBytes
    public ByteString getHostBytes()
    {
        // Same encode-and-cache rule as getLabelBytes, applied to the host.
        Object obj = host;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            host = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasPort
    public boolean hasPort()
    {
    	int ret = bitField & 16;
        return ret == 16;
    }
    
// class ServiceCallInfo - function: getPort
    public int getPort()
    {
        // 0 when unset; check hasPort to tell the two apart. getStatusCode and getDuration follow
        // the same rule.
        return port;
    }
    
// class ServiceCallInfo - function: hasStatusCode
    public boolean hasStatusCode()
    {
    	int ret = bitField & 32;
        return ret == 32;
    }
    
// class ServiceCallInfo - function: getStatusCode
    public int getStatusCode()
    {
        return statusCode;
    }
    
// class ServiceCallInfo - function: hasDuration
    public boolean hasDuration()
    {
    	int ret = bitField & 64;
        return ret == 64;
    }
    
// class ServiceCallInfo - function: getDuration
    public int getDuration()
    {
        return duration;
    }
    
// class ServiceCallInfo - function: hasMethod
    public boolean hasMethod()
    {
    	int ret = bitField & 128;
        return ret == 128;
    }
    
// class ServiceCallInfo - function: getMethod
    public String getMethod()
    {
        // Same lazy decode-and-cache rule as getLabel, applied to the method.
        Object obj = method;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                method = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getMethodBytes
    public ByteString getMethodBytes()
    {
        // Same encode-and-cache rule as getLabelBytes, applied to the method.
        Object obj = method;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            method = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasPath
    public boolean hasPath()
    {
    	int ret = bitField & 256;
        return ret == 256;
    }
    
// class ServiceCallInfo - function: getPath
    public String getPath()
    {
        // Same lazy decode-and-cache rule, applied to the path.
        Object obj = path;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                path = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getPathBytes
    public ByteString getPathBytes()
    {
        Object obj = path;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            path = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasQuery
    public boolean hasQuery()
    {
    	int ret = bitField & 512;
        return ret == 512;
    }
    
// class ServiceCallInfo - function: getQuery
    public String getQuery()
    {
        // Same lazy decode-and-cache rule, applied to the query.
        Object obj = query;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                query = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getQueryBytes
    public ByteString getQueryBytes()
    {
        Object obj = query;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            query = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasUserAgent
    public boolean hasUserAgent()
    {
    	int ret = bitField & 1024;
        return ret == 1024;
    }
    
// class ServiceCallInfo - function: getUserAgent
    public String getUserAgent()
    {
        // Same lazy decode-and-cache rule, applied to the user agent.
        Object obj = userAgent;
        if (obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if (bytestring.isValidUtf8())
            {
                userAgent = s;
            }
            return s;
        }
    }
    
// class ServiceCallInfo - function: getUserAgentBytes
    public ByteString getUserAgentBytes()
    {
        Object obj = userAgent;
        if (obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            userAgent = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }
    
// class ServiceCallInfo - function: hasStartTime
    public boolean hasStartTime()
    {
    	int ret = bitField & 2048;
        return ret == 2048;
    }
       
// class ServiceCallInfo - function: getStartTime
    public long getStartTime()
    {
        // 0 when unset; check hasStartTime to tell an explicit 0 apart from unset.
        return startTime;
    }
    
// class ServiceCallInfo - function: initFields
    private void initFields()
    {
        // Sets field values only and leaves bitField alone, so every has method still reports
        // false after this runs on a fresh object.
        label = "";
        timestamp = 0x00000000L;
        uri = "";
        // This shared empty list is immutable, which is why the parser replaces it before the
        // first add.
        parameters = Collections.emptyList();
        host = "";
        port = 0;
        statusCode = 0;
        duration = 0;
        method = "";
        path = "";
        query = "";
        userAgent = "";
        startTime = 0x00000000L;
    }
   
// class ServiceCallInfo - function: isInitialized
    public final boolean isInitialized()
    {
        // -1 means not yet checked. This message has no required fields, so the first call stores
        // 1 and every call returns true.
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1)
        {
            return byte0 == 1;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }
    
// class ServiceCallInfo - function: writeTo
    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Read once per write; it decides whether the parameters loop goes past its first element.
        int go = DynamicRulesManager_Factory.go;
        
        // The result is thrown away; the call fills memoizedSerializedSize, and through
        // computeMessageSize each parameter's size, before any bytes are written.
        getSerializedSize();
        
        // Fields go out in ascending field-number order (2, 3, 4, 5, 6 through 14), and each
        // single-valued field is written only when its presence bit is set.
        if ((bitField & 1) == 1)
        {
            // getLabelBytes may convert a String to bytes and cache them, so writing can change
            // which form the label is stored in.
            codedoutputstream.writeBytes(2, getLabelBytes());
        }
        if ((bitField & 2) == 2)
        {
            codedoutputstream.writeInt64(3, timestamp);
        }
        if ((bitField & 4) == 4)
        {
            codedoutputstream.writeBytes(4, getUriBytes());
        }
        
        
        // Parameters carry no presence bit. Each element is written as field 5, a tagged and
        // length-prefixed message, while go is zero; a nonzero go stops the loop after the first
        // element.
        int i = 0;
        
        while (i < parameters.size()) 
	    {
	        codedoutputstream.writeMessage(5, parameters.get(i));
	        ++i;
	        if (go != 0) {
	        	break;
	        }
	    }
        
        if ((bitField & 8) == 8)
        {
            codedoutputstream.writeBytes(6, getHostBytes());
        }
        if ((bitField & 16) == 16)
        {
            codedoutputstream.writeInt32(7, port);
        }
        if ((bitField & 32) == 32)
        {
            codedoutputstream.writeInt32(8, statusCode);
        }
        if ((bitField & 64) == 64)
        {
            codedoutputstream.writeInt32(9, duration);
        }
        if ((bitField & 128) == 128)
        {
            codedoutputstream.writeBytes(10, getMethodBytes());
        }
        if ((bitField & 256) == 256)
        {
            codedoutputstream.writeBytes(11, getPathBytes());
        }
        if ((bitField & 512) == 512)
        {
            codedoutputstream.writeBytes(12, getQueryBytes());
        }
        if ((bitField & 1024) == 1024)
        {
            codedoutputstream.writeBytes(13, getUserAgentBytes());
        }
        if ((bitField & 2048) == 2048)
        {
            codedoutputstream.writeInt64(14, startTime);
        }
        
        // Unknown fields kept from parsing are appended after all known fields.
        getUnknownFields().writeTo(codedoutputstream);
        
    }
    
    

// class ServiceCallInfo - function: getSerializedSize
    public int getSerializedSize()
    {
        int go = DynamicRulesManager_Factory.go;
        
    	// -1 means the size has not been computed. Once stored, the value is returned without
    	// looking at the fields again.
    	int i = memoizedSerializedSize;
        if (i != -1)
        {
            return i;
        }
        
        // Adds tag, length and payload sizes. For example, a label "ab" costs 1 tag byte + 1
        // length byte + 2 data bytes = 4.
        i = 0;
        if ((bitField & 1) == 1)
        {
            i += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        }
        if ((bitField & 2) == 2)
        {
            i += CodedOutputStream.computeInt64Size(3, timestamp);
        }
        if ((bitField & 4) == 4)
        {
            i += CodedOutputStream.computeBytesSize(4, getUriBytes());
        }
        
         
        int j = 0;
        while (j < parameters.size())
        {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            i += CodedOutputStream.computeMessageSize(5, parameters.get(j));
            j++;
            if (go != 0) {
            	break;
            }
        }
        
        if ((bitField & 8) == 8)
        {
            i += CodedOutputStream.computeBytesSize(6, getHostBytes());
        }
        if ((bitField & 16) == 16)
        {
            // For example, port 8080 costs 1 tag byte (56) plus a 2-byte varint, since 128 <= 8080
            // < 16384, giving 3. A negative int32 is sign-extended to a 10-byte varint.
            i += CodedOutputStream.computeInt32Size(7, port);
        }
        if ((bitField & 32) == 32)
        {
            i += CodedOutputStream.computeInt32Size(8, statusCode);
        }
        if ((bitField & 64) == 64)
        {
            i += CodedOutputStream.computeInt32Size(9, duration);
        }
        if ((bitField & 128) == 128)
        {
            i += CodedOutputStream.computeBytesSize(10, getMethodBytes());
        }
        if ((bitField & 256) == 256)
        {
            i += CodedOutputStream.computeBytesSize(11, getPathBytes());
        }
        if ((bitField & 512) == 512)
        {
            i += CodedOutputStream.computeBytesSize(12, getQueryBytes());
        }
        if ((bitField & 1024) == 1024)
        {
            i += CodedOutputStream.computeBytesSize(13, getUserAgentBytes());
        }
        if ((bitField & 2048) == 2048)
        {
            i += CodedOutputStream.computeInt64Size(14, startTime);
        }
        
        // The unknown fields' size is added last, matching their place at the end of writeTo.
        i += getUnknownFields().getSerializedSize();
        
        // Caches the total. Later changes made through the static setters are not reflected in
        // this stored value.
        memoizedSerializedSize = i;
        return i;
    }
    
// class ServiceCallInfo - function: writeReplace
    @Override
    protected Object writeReplace()
        throws ObjectStreamException
    {
        // Java serialization goes through the replacement object that GeneratedMessage supplies.
        return super.writeReplace();
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        // Every static parse method hands off to PARSER, which in the end reaches the stream
        // constructor above.
        return (ServiceCallInfo)PARSER.parseFrom(bytestring);
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return (ServiceCallInfo)PARSER.parseFrom(bytestring, extensionregistrylite);
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(byte abyte0[])
        throws InvalidProtocolBufferException
    {
        return (ServiceCallInfo)PARSER.parseFrom(abyte0);
    }
   
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return (ServiceCallInfo)PARSER.parseFrom(abyte0, extensionregistrylite);
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(InputStream inputstream)
        throws IOException
    {
        // Reads the stream to its end as a single message.
        return (ServiceCallInfo)PARSER.parseFrom(inputstream);
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (ServiceCallInfo)PARSER.parseFrom(inputstream, extensionregistrylite);
    }
    
// class ServiceCallInfo - function: parseDelimitedFrom
    public static ServiceCallInfo parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        // Reads a varint length prefix first, then exactly that many bytes, so several messages
        // can share one stream.
        return (ServiceCallInfo)PARSER.parseDelimitedFrom(inputstream);
    }
    
// class ServiceCallInfo - function: parseDelimitedFrom
    public static ServiceCallInfo parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (ServiceCallInfo)PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }
  
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        // Parses from an already open CodedInputStream, whose position and limits belong to the
        // caller.
        return (ServiceCallInfo)PARSER.parseFrom(codedinputstream);
    }
    
// class ServiceCallInfo - function: parseFrom
    public static ServiceCallInfo parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (ServiceCallInfo)PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }
    
// class ServiceCallInfo - function: newBuilder
    public static ServiceCallInfoBuilder newBuilder()
    {
        // Starts an empty builder; nothing is copied from defaultInstance.
        return ServiceCallInfoBuilder.create();
    }
    
// class ServiceCallInfo - function: newBuilderForType
    public ServiceCallInfoBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
// class ServiceCallInfo - function: newBuilder
    public static ServiceCallInfoBuilder newBuilder(ServiceCallInfo serviceCallInfo)
    {
        // mergeFrom copies the argument's set fields into the new builder.
        return newBuilder().mergeFrom(serviceCallInfo);
    }
    
// class ServiceCallInfo - function: toBuilder
    public ServiceCallInfoBuilder toBuilder()
    {
        // Returns a builder preloaded with this message's fields; this message itself is left
        // unchanged.
        return newBuilder(this);
    }
    
// class ServiceCallInfo - function: newBuilderForType
    protected ServiceCallInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        // The parent argument lets a builder nested inside another builder report changes to it;
        // the second argument is passed as null.
        return new ServiceCallInfoBuilder(builderparent, null);
    }
    

    

// class ServiceCallInfo - function: <init> 
    ServiceCallInfo(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, ConstructorMarker2 constructormarker2)
        throws InvalidProtocolBufferException
    {
        // The marker argument is never read; it only gives package code a constructor signature
        // distinct from the private one.
        this(codedinputstream, extensionregistrylite);
    }

// class ServiceCallInfo - function: isAlwaysUseFieldBuilders
    static boolean isAlwaysUseFieldBuilders()
    {
        // Returns GeneratedMessage's alwaysUseFieldBuilders flag, which is not a field of this
        // class.
        return alwaysUseFieldBuilders;
    }

// class ServiceCallInfo - function: <init> 
    ServiceCallInfo(GeneratedMessage.Builder builder, ConstructorMarker2 constructormarker2)
    {
        this(builder);
    }
    
// class ServiceCallInfo - function: setLabel 
    static Object setLabel(ServiceCallInfo servicecallinfo, Object obj)
    {
        // Stores a String or ByteString directly, without touching bitField, and returns the
        // stored value. Every static setter below works the same way.
        servicecallinfo.label = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setTimestamp 
    static long setTimestamp(ServiceCallInfo servicecallinfo, long l)
    {
        servicecallinfo.timestamp = l;
        return l;
    }
    
// class ServiceCallInfo - function: setUri 
    static Object setUri(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.uri = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setParameters 
    static List setParameters(ServiceCallInfo servicecallinfo, List list)
    {
        // The list is stored exactly as given, and the list getters return it directly, so whoever
        // passes it controls whether it can change.
        servicecallinfo.parameters = list;
        return list;
    }
    
// class ServiceCallInfo - function: setHost 
    static Object setHost(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.host = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setPort 
    static int setPort(ServiceCallInfo servicecallinfo, int i)
    {
        servicecallinfo.port = i;
        return i;
    }
    
// class ServiceCallInfo - function: setStatusCode 
    static int setStatusCode(ServiceCallInfo servicecallinfo, int i)
    {
        servicecallinfo.statusCode = i;
        return i;
    }
    
// class ServiceCallInfo - function: setDuration 
    static int setDuration(ServiceCallInfo servicecallinfo, int i)
    {
        servicecallinfo.duration = i;
        return i;
    }
    
// class ServiceCallInfo - function: setMethod 
    static Object setMethod(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.method = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setPath 
    static Object setPath(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.path = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setQuery 
    static Object setQuery(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.query = obj;
        return obj;
    }
   
// class ServiceCallInfo - function: setUserAgent 
    static Object setUserAgent(ServiceCallInfo servicecallinfo, Object obj)
    {
        servicecallinfo.userAgent = obj;
        return obj;
    }
    
// class ServiceCallInfo - function: setStartTime 
    static long setStartTime(ServiceCallInfo servicecallinfo, long l)
    {
        servicecallinfo.startTime = l;
        return l;
    }
   
// class ServiceCallInfo - function: setBitField 
    static int setBitField(ServiceCallInfo servicecallinfo, int i)
    {
        // Replaces the whole mask at once; bits not included in i become unset for the has
        // methods, writeTo and getSerializedSize.
        servicecallinfo.bitField = i;
        return i;
    }

// class ServiceCallInfo - function: getRawLabel 
    static Object getRawLabel(ServiceCallInfo servicecallinfo)
    {
        // Returns the stored object, which may be a String or a ByteString, with no conversion and
        // no caching. The other getRaw methods behave the same way.
        return servicecallinfo.label;
    }

// class ServiceCallInfo - function: getRawUri 
    static Object getRawUri(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.uri;
    }
   
// class ServiceCallInfo - function: getRawParameters 
    static List getRawParameters(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.parameters;
    }

// class ServiceCallInfo - function: shouldUseFieldBuilders
    static boolean shouldUseFieldBuilders()
    {
        // Returns the same flag as isAlwaysUseFieldBuilders.
        return alwaysUseFieldBuilders;
    }
    
// class ServiceCallInfo - function: getRawHost 
    static Object getRawHost(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.host;
    }
    
// class ServiceCallInfo - function: getRawMethod 
    static Object getRawMethod(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.method;
    }

// class ServiceCallInfo - function: getRawPath 
    static Object getRawPath(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.path;
    }

// class ServiceCallInfo - function: getRawQuery 
    static Object getRawQuery(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.query;
    }
  
// class ServiceCallInfo - function: getRawUserAgent 
    static Object getRawUserAgent(ServiceCallInfo servicecallinfo)
    {
        return servicecallinfo.userAgent;
    }
    
    /**
     * Presence mask: 1 label, 2 timestamp, 4 uri, 8 host, 16 port, 32 statusCode, 64 duration, 128
     * method, 256 path, 512 query, 1024 userAgent, 2048 startTime; parameters has no bit.
     */
    private int bitField;
    /**
     * The FIELD_NUMBER constants hold the protobuf field numbers; for example, tag 18 in the
     * parser is this value 2 shifted left by 3, plus wire type 2.
     */
    public static final int LABEL_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString depending on which getter ran last; uri, host, method, path,
     * query and userAgent follow the same rule.
     */
    private Object label;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp;
    public static final int URI_FIELD_NUMBER = 4;
    private Object uri;
    public static final int PARAMETERS_FIELD_NUMBER = 5;
    /**
     * Holds the shared empty list, the unmodifiable list from a parse, or whatever list
     * setParameters was given.
     */
    private List<Common.NameValuePair> parameters;
    public static final int HOST_FIELD_NUMBER = 6;
    private Object host;
    public static final int PORT_FIELD_NUMBER = 7;
    private int port;
    public static final int STATUS_CODE_FIELD_NUMBER = 8;
    private int statusCode;
    public static final int DURATION_FIELD_NUMBER = 9;
    private int duration;
    public static final int METHOD_FIELD_NUMBER = 10;
    private Object method;
    public static final int PATH_FIELD_NUMBER = 11;
    private Object path;
    public static final int QUERY_FIELD_NUMBER = 12;
    private Object query;
    public static final int USER_AGENT_FIELD_NUMBER = 13;
    private Object userAgent;
    public static final int START_TIME_FIELD_NUMBER = 14;
    private long startTime;
    /**
     * -1 means not yet checked, and 1 means initialized; no shown code stores any other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet; getSerializedSize fills it on its first call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Used by every static parse method and by getParserForType; it is assigned after the static
     * block because of text order.
     */
    public static Parser<ServiceCallInfo> PARSER = new ServiceCallInfoParser();
    /**
     * A fixed version ID for Java serialization of this class.
     */
    private static final long serialVersionUID = 0L;

   
}
