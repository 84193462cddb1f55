/*
 * Holds a snapshot's payload in one of two forms, chosen by isCompressed: call graph plus caller
 * stack objects, or a compressed byte array with its original length. Custom writeObject and
 * readObject write the flag first and then only the fields of the chosen form. The read order must
 * therefore match the write order exactly. toString reports only the compressed byte count.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class TransactionSnapshotData implements SingularitySerializable
{
    @SerialVersionMarker
    private static final long serialVersionUID = 1;
    
    @FieldNumber(2)
    private CallGraph callGraph;
    
    @FieldNumber(3)
    private CallerStack callerStack;
    
    /**
     * Marked transient, yet this field is still written by hand in writeObject. That method does
     * no default field writing, so callGraph and callerStack are also written only by the explicit
     * calls.
     */
    @FieldNumber(4)
    private transient boolean isCompressed;

    @FieldNumber(5)
    private transient byte[] compressedData;

    @FieldNumber(6)
    private transient int originalLength;

    // prefix is stored XOR-masked and unmasked once when the class loads
    private static final String TO_STRING_PREFIX;

    static
    {
        char[] chars = "".toCharArray();
        // Keys 117, 93, 86, 52 and 18 are picked by position modulo 5.
        for (int j = 0; j < chars.length; j++)
        {
            int mask;
            switch (j % 5)
            {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 86;
                    break;
                case 3:
                    mask = 52;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[j] = (char) (chars[j] ^ mask);
        }
        TO_STRING_PREFIX = new String(chars).intern();
    }

    @Override
    public String toString()
    {
        // Null compressed data reports 0, so an uncompressed instance prints the prefix followed
        // by 0. A 512-byte array prints 512.
        return TO_STRING_PREFIX + (compressedData == null ? 0 : compressedData.length) + ""  ;
    }

    public void setCallGraph(CallGraph callGraph)
    {
        this.callGraph = callGraph;
    }

    public CallGraph getCallGraph()
    {
        return callGraph;
    }

    public void setCallerStack(CallerStack callerStack)
    {
        this.callerStack = callerStack;
    }

    public CallerStack getCallerStack()
    {
        return callerStack;
    }

    public boolean isCompressed()
    {
        return isCompressed;
    }

    public void setCompressed(boolean isCompressed)
    {
        this.isCompressed = isCompressed;
    }

    public byte[] getCompressedData()
    {
        return compressedData;
    }

    public void setCompressedData(byte[] compressedData)
    {
        this.compressedData = compressedData;
    }

    public int getOriginalLength()
    {
        return originalLength;
    }

    public void setOriginalLength(int originalLength)
    {
        this.originalLength = originalLength;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The boolean is autoboxed to a Boolean object. Then either the data and length pair or
        // the graph and stack pair follows, never both.
        out.writeObject(isCompressed);
        if (isCompressed)
        {
            out.writeObject(compressedData);
            // The length is autoboxed to an Integer and read back by parsing its string form.
            out.writeObject(originalLength);
        }
        else
        {
            out.writeObject(callGraph);
            out.writeObject(callerStack);
        }

    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
    {
        // String.valueOf turns a Boolean back into its text, and parseBoolean yields true only for
        // that text equal to "true", ignoring case.
        isCompressed = Boolean.parseBoolean(String.valueOf(in.readObject()));
        if (isCompressed)
        {
            // Fields of the form not chosen keep their defaults. For example, reading a compressed
            // instance leaves callGraph and callerStack null.
            compressedData = (byte[]) in.readObject();
            originalLength = Integer.parseInt(String.valueOf(in.readObject()));
        }
        else
        {
            callGraph = (CallGraph) in.readObject();
            callerStack = (CallerStack) in.readObject();
        }
    }



}
