/*
 * Describes one transaction entry point by its name, entry type and sequence number, optionally
 * with the caller-chain interceptors attached to it. Two definitions are equal when name, type and
 * number match and, if both carry interceptor lists, the lists hold the same elements. The hash
 * covers only name, type and number, so definitions that differ only in their interceptors still
 * hash alike. toString joins the three core fields with label strings from STRINGS, which decode
 * builds once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.controller.api.TransactionHashes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtil2;

import java.util.List;

/**
 * An entry point definition.
 */
public class EntryPointDefinition  {

    private String name;
    private TransactionEntryPointType entryType;
    private long sequenceNumber;
    /**
     * Null when the three-argument constructor is used; equals then skips the interceptor
     * comparison for this definition.
     */
    private List<CallerChainEntry> interceptors;

    /**
     * Built once at class load; toString puts index 2 before the name, 0 before the entry type and
     * 1 before the sequence number.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode("")
    };


    /**
     * Leaves interceptors null until setInterceptors supplies a list.
     */
    public EntryPointDefinition(String name, TransactionEntryPointType entryType, long sequenceNumber){
        this.name = name;
        this.entryType = entryType;
        this.sequenceNumber = sequenceNumber;
    }

    public EntryPointDefinition(String name, TransactionEntryPointType entryType, long sequenceNumber, List<CallerChainEntry> interceptors){
        this.name = name;
        this.entryType = entryType;
        this.sequenceNumber = sequenceNumber;
        this.interceptors = interceptors;
    }

    /**
     * XORs each character with one of five keys chosen by its index modulo 5, so index 7 gives 7 %
     * 5 = 2 and key 78, and index 5 wraps back to key 101. Applying the same keys again restores
     * the input, and the result is interned so that equal labels share one instance.
     */
    private static String decode(String encoded){
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++){
            int key;
            switch(i % 5){
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public String getName(){
        return this.name;
    }

    public void setName(String aName){
        this.name = aName;
    }

    public TransactionEntryPointType getEntryType(){
        return this.entryType;
    }

    public void setEntryType(TransactionEntryPointType entryPointType){
        this.entryType = entryPointType;
    }

    public long getSequenceNumber(){
        return this.sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber){
        this.sequenceNumber = sequenceNumber;
    }

    public List<CallerChainEntry> getInterceptors() {
        return this.interceptors;
    }

    public void setInterceptors(List<CallerChainEntry> interceptors) {
        this.interceptors = interceptors;
    }


    @Override
    public boolean equals(Object object){
        if(object instanceof EntryPointDefinition){
            EntryPointDefinition epDef = (EntryPointDefinition) object;
            if(!this.name.equals(epDef.getName())){
                return false;
            }
            if(this.entryType != epDef.getEntryType()){
                return false;
            }
            if(this.sequenceNumber != epDef.getSequenceNumber()){
                return false;
            }
            // A null list on either side counts as a match, so a definition without interceptors
            // equals one that has them when the other three fields agree.
            if((null != this.interceptors) && (null != epDef.getInterceptors())){
                if(!CollectionUtil2.sameElements(this.interceptors, epDef.getInterceptors())){
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode(){
        // Interceptors are left out, which keeps the hash consistent with equals, since equals can
        // ignore them.
        return TransactionHashes.hashEntryPointWithValue(this.name, this.entryType, this.sequenceNumber);
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(STRINGS[2]).append(this.name).append(STRINGS[0]).append(EnumUtil.nameOf(this.entryType, this.entryType)).append(STRINGS[1]).append(this.sequenceNumber).append("");
        return sb.toString();
    }
}
