/*
 * Holds how endpoints of one entry-point type are matched and discovered: an enabled switch, a
 * discovery naming configuration and the entry-point type. Outside the numbered fields it also
 * holds the attached entity and the agent type. deepCopy() writes the numbered fields onto a
 * caller-supplied instance after the superclass fills the inherited ones. toString() builds a
 * multi-line description from entries of a static lookup table, interleaved with field values and
 * the superclass text, and may invert a static flag shared with other DTOs.
 */
package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;

@ProtoFile(fileName = "TransactionMonitor.proto")
public class ServiceEndpointMatchConfig extends AAppComponentConfigObject
{
    /**
     * This serial version is fixed. Changing it makes previously serialized instances unreadable
     * by Java deserialization.
     */
    @SerialVersionMarker
    private static final long serialVersionUID = -1240163606029382724L;
    
    @FieldNumber(2)
    private boolean enabled;

    @FieldNumber(3)
    private DiscoveryNamingConfig discoveryConfig;

    @FieldNumber(4)
    private TransactionEntryPointType entryPointType;

    @SerialVersionMarker
    private EntityDefinition attachedEntity;

    @SerialVersionMarker
    private AgentType agentType;
    
    /**
     * 
     * @param copy DTO on which values are to be set.
     */
    public void deepCopy(ServiceEndpointMatchConfig copy)
    {
        // Inherited fields are copied first. discoveryConfig is then passed by reference, so both
        // objects share one DiscoveryNamingConfig and a change made through either one shows in
        // both.
        super.deepCopy(copy);
        copy.setEnabled(enabled);
        copy.setEntryPointType(entryPointType);
        copy.setDiscoveryConfig(getDiscoveryConfig());
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public DiscoveryNamingConfig getDiscoveryConfig()
    {
        return discoveryConfig;
    }

    public void setDiscoveryConfig(DiscoveryNamingConfig discoveryConfig)
    {
        this.discoveryConfig = discoveryConfig;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }

    public EntityDefinition getAttachedEntity()
    {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity)
    {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType()
    {
        return agentType;
    }

    public void setAgentType(AgentType agentType)
    {
        this.agentType = agentType;
    }
    
    /**
     * Filled with 19 entries, indices 0 to 18, by the static block below. toString() reads entries
     * by index, so their order here must match the order it expects.
     */
    private static final String[] lookupStrings;
    
    static
    {
     java.lang.String[] ObfuscatedStrings = new String[19];
     ObfuscatedStrings[0] = decode("");
     ObfuscatedStrings[1] = decode("");
     ObfuscatedStrings[2] = decode("");
     ObfuscatedStrings[3] = decode("");
     ObfuscatedStrings[4] = decode("");
     ObfuscatedStrings[5] = decode("");
     ObfuscatedStrings[6] = decode("");
     ObfuscatedStrings[7] = decode("");
     ObfuscatedStrings[8] = decode("");
     ObfuscatedStrings[9] = decode("");
     ObfuscatedStrings[10] = decode("");
     ObfuscatedStrings[11] = decode("");
     ObfuscatedStrings[12] = decode("");
     ObfuscatedStrings[13] = decode("");
     ObfuscatedStrings[14] = decode("");
     ObfuscatedStrings[15] = decode("");
     ObfuscatedStrings[16] = decode("");
     ObfuscatedStrings[17] = decode("");
     ObfuscatedStrings[18] = decode("");
     lookupStrings = ObfuscatedStrings;
    }

    // XORs each character with a repeating five-value key and interns the result
    private static String decode(String encoded)
    {
        int[] key = {119, 109, 75, 14, 44};
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        // intern() makes equal results share one pooled String instance.
        return new String(chars).intern();
    }

    @Override
    public String toString()
    {
        // guardCounter is read before the text is built. If it is non-zero, the static toggleFlag
        // is inverted once per call, so two such calls in a row restore its value.
        int guardCounter = DynamicRulesManager_Factory.guardCounter;
        // The capacity of 256 only sizes the initial buffer; longer text makes it grow.
        StringBuffer result = new StringBuffer(256);
        String firstString = lookupStrings[0];
        String twelfthString = lookupStrings[11];

        // Values are placed between table entries in this order: superclass text, enabled and
        // entryPointType; then a line break and attachedEntity; then a second line break and
        // discoveryConfig. StringBuffer appends null values as the text null.
        result.append( lookupStrings[9] ).
                append(super.toString()).
                append(lookupStrings[15]).
                append( lookupStrings[1] ).
                append(lookupStrings[4]).
                append(lookupStrings[13]).
                append(enabled).
                append(lookupStrings[3]).
                append(lookupStrings[6]).
                append(entryPointType).
                append(lookupStrings[12]).
                append("\n"). 
                append( lookupStrings[8] ). 
                append(lookupStrings[7]). 
                append(attachedEntity).
                append(lookupStrings[14]).
                append(lookupStrings[10]).
                append(lookupStrings[17]). 
                append("\n"). 
                append( lookupStrings[18] ). 
                append(lookupStrings[16]). 
                append(discoveryConfig).
                append(lookupStrings[2]).
                append(lookupStrings[5]);
        
        // The text is fixed before the flag is touched, so the returned string does not depend on
        // the toggle that follows.
        String text = result.toString();
        
        if (guardCounter != 0)
        {
         DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
        return text;
    }
}
