/*
 * Names a service endpoint and ties it to a match-point rule and an entry-point type, as one node
 * in a sub-hierarchy of configuration objects. The constructors chain down to the three-argument
 * form, which also copies the definition name into the inherited name. The rule XML sits in a
 * transient field, so Java serialization leaves it out. deepCopy() fills a caller-supplied
 * instance with this object's values, and toString() joins three entries of a static lookup table
 * with the field values.
 */
package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

@ProtoFile(subHierarchy = true)
public class ServiceEndpointDefinition extends ASubHierarchicalConfigObject
{
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @SerialVersionMarker
    private IMatchPointRule matchPointRule;

    @FieldNumber(2)
    private TransactionEntryPointType entryPointType;

    @FieldNumber(3)
    private String definitionName;

    /**
     * transient keeps this field out of Java serialization even though it has a field number.
     */
    @FieldNumber(4)
    private transient String matchPointRuleXml;

    public ServiceEndpointDefinition()
    {
    }

    /**
     * Leaves both the rule and the entry-point type null.
     */
    public ServiceEndpointDefinition(String matchPointName)
    {
        this(matchPointName, null);
    }

    public ServiceEndpointDefinition(String matchPointName, IMatchPointRule mpRule)
    {
        // The entry-point type is left null.
        this(matchPointName, null, mpRule);
    }

    public ServiceEndpointDefinition(String definitionName, TransactionEntryPointType transactionEntryPointType,
                                     IMatchPointRule mpRule)
    {
        this.definitionName = definitionName;
        entryPointType = transactionEntryPointType;
        matchPointRule = mpRule;
        // This keeps the inherited name equal to definitionName at construction. Later calls to
        // setDefinitionName do not update the inherited name.
        setName(definitionName);
    }

    public String getDefinitionName()
    {
        return definitionName;
    }

    public void setDefinitionName(String definitionName)
    {
        this.definitionName = definitionName;
    }

    public IMatchPointRule getMatchPointRule()
    {
        return matchPointRule;
    }

    public void setMatchPointRule(IMatchPointRule matchPointConfig)
    {
        this.matchPointRule = matchPointConfig;
    }

    public String getMatchPointRuleXml()
    {
        return matchPointRuleXml;
    }

    public void setMatchPointRuleXml(String matchPointXml)
    {
        this.matchPointRuleXml = matchPointXml;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }
    
    /**
     * Filled once by the static block below and read by toString() at indices 0 to 2.
     */
    private static final String[] lookupStrings;
    
    static
    {
     java.lang.String[] ObfuscatedStrings = new String[3];
     ObfuscatedStrings[0] = decode("");
     ObfuscatedStrings[1] = decode("");
     ObfuscatedStrings[2] = decode("");
     lookupStrings = ObfuscatedStrings;
    }

    // XORs each character with a repeating five-value key and interns the result
    private static String decode(String encoded)
    {
        int[] key = {126, 18, 65, 80, 4};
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
        // guardCounter is read first. When the static toggleFlag is set, the value read is
        // incremented and stored back, so a counter of 4 becomes 5.
        int guardCounter = DynamicRulesManager_Factory.guardCounter;
        // String concatenation writes null fields as the text null.
        String result = lookupStrings[0] +
                matchPointRule + 
                lookupStrings[1] +
                entryPointType + 
                lookupStrings[2] +
                definitionName + '\'' +
                '}';
        if (DynamicRulesManager_Factory.toggleFlag)
        {
            guardCounter++;
            DynamicRulesManager_Factory.guardCounter = guardCounter;
        }
        return result;
    }

    /**
     * 
     * @param copy DTO on which values are to be set.
     */
    public void deepCopy(ServiceEndpointDefinition copy)
    {
        // super.deepCopy runs first, so inherited fields are set before this class's own fields.
        // The rule is shared by reference rather than copied, and the transient XML is not carried
        // over.
        super.deepCopy(copy);
        copy.setEntryPointType(entryPointType);
        copy.setMatchPointRule(matchPointRule);
        copy.setDefinitionName(definitionName);
    }
}
