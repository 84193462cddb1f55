/*
 * Describes one custom transaction match point as a serializable value: a business-transaction
 * name, a match rule, an entry point type, an attached entity, an agent type and several
 * deprecated flags. Fields carry numbering and version-marker annotations tied to the
 * TransactionMonitor.proto schema. The name is stored once and served through both the generic
 * name accessors and the business-transaction accessors. Identity rests on the name and rule
 * alone, and copying goes either into an existing target through deepCopy or into a fresh instance
 * through toDTO.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

@ProtoFile("TransactionMonitor.proto")
public class CustomMatchPointDefinition extends AAppComponentConfigObject implements SingularitySerializable
{

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Single storage for the name: setName, setBusinessTransactionName and both constructors that
     * take a name all write here.
     */
    @FieldNumber(2)
    private String businessTransactionName;

    /**
     * Together with the name, this is the only state that equals and hashCode read.
     */
    @SerialVersionMarker
    private IMatchPointRule matchPointRule;

    @FieldNumber(4)
    private TransactionEntryPointType entryPointType;


    @FieldNumber(5)
    @Deprecated
    private boolean background;

    @FieldNumber(6)
    @Deprecated
    private boolean enabled;

    @SerialVersionMarker
    private EntityDefinition attachedEntity;

    @SerialVersionMarker
    private AgentType agentType;

    /**
     * Transient, so built-in Java serialization skips it; deepCopy carries it across but toDTO
     * does not.
     */
    @SerialVersionMarker
    @Deprecated
    private transient String matchRuleString;

    private static final String[] decodedStrings;

    @Deprecated
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Deprecated
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public CustomMatchPointDefinition()
    {
    }

    public CustomMatchPointDefinition(String name) {
        this.businessTransactionName = name;
    }

    public CustomMatchPointDefinition(String name, IMatchPointRule rule)
    {
        this.businessTransactionName = name;
        this.matchPointRule = rule;
    }

    public TransactionEntryPointType getEntryPointType()
    {
        return this.entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType)
    {
        this.entryPointType = entryPointType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CustomMatchPointDefinition)) {
            return false;
        }

        CustomMatchPointDefinition rhs = (CustomMatchPointDefinition)o;

        IMatchPointRule r = rhs.getMatchPointRule();
        String n = rhs.getName();
        if (getName() != null) {
            if (!getName().equals(n)) {
                return false;
            }
        }
        else if (n != null) {
            return false;
        }

        if (this.matchPointRule != null) {
            return this.matchPointRule.equals(r);
        }
        return r == null;
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (this.businessTransactionName != null) {
            result = 37 * result + this.businessTransactionName.hashCode();
        }
        if (this.matchPointRule != null) {
            result = 37 * result + this.matchPointRule.hashCode();
        }
        return result;
    }

    /**
     * An id of -1 is the marker for an agent-local definition; setLocalToAgent writes it and this
     * method tests for it, using the id inherited from the parent class.
     */
    public boolean isLocalToAgent()
    {
        return getId() == -1L;
    }

    public void setLocalToAgent()
    {
        setId(-1L);
    }

    /**
     * Copies the parent's state first, then pushes this object's fields into the target. The rule
     * is assigned by reference, so both objects share one rule instance, and attachedEntity and
     * agentType on the target stay as they were.
     */
    public void deepCopy(CustomMatchPointDefinition otherCustomDef) {
        super.deepCopy(otherCustomDef);

        setApplicationComponentId(0L);
        otherCustomDef.setEntryPointType(this.entryPointType);
        otherCustomDef.setMatchRuleString(this.matchRuleString);
        otherCustomDef.setBusinessTransactionName(this.businessTransactionName);
        otherCustomDef.setBackground(this.background);
        otherCustomDef.setEnabled(this.enabled);

        otherCustomDef.setMatchPointRule(this.matchPointRule);
    }

    /**
     * Builds a new instance from agent type, enabled flag, attached entity, entry point type,
     * name, rule and application component id; background, matchRuleString and the id are not
     * carried over.
     */
    public CustomMatchPointDefinition toDTO()
    {
        CustomMatchPointDefinition definition = new CustomMatchPointDefinition();
        definition.setAgentType(this.agentType);
        definition.setEnabled(this.enabled);
        definition.setAttachedEntity(this.attachedEntity);
        definition.setEntryPointType(this.entryPointType);
        definition.setName(getName());
        // Writes the same field as setName on the line above, so both calls leave the same value.
        definition.setBusinessTransactionName(this.businessTransactionName);
        definition.setMatchPointRule(this.matchPointRule);
        definition.setApplicationComponentId(getApplicationComponentId());
        return definition;
    }

    @Deprecated
    public String getMatchRuleAsString() {
        return this.matchRuleString;
    }

    @Deprecated
    public void setMatchRuleString(String matchRuleString) {
        this.matchRuleString = matchRuleString;
    }

    public String getBusinessTransactionName() {
        return this.businessTransactionName;
    }

    public void setBusinessTransactionName(String name) {
        this.businessTransactionName = name;
    }

    @Override
    public void setName(String name) {
        this.businessTransactionName = name;
    }

    @Override
    public String getName() {
        return this.businessTransactionName;
    }

    public IMatchPointRule getMatchPointRule() {
        return this.matchPointRule;
    }

    public void setMatchPointRule(IMatchPointRule ruleDef) {
        this.matchPointRule = ruleDef;
    }

    @Deprecated
    public boolean isBackground() {
        return this.background;
    }

    @Deprecated
    public void setBackground(boolean background) {
        this.background = background;
    }

    public EntityDefinition getAttachedEntity() {
        return this.attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition atName) {
        this.attachedEntity = atName;
    }

    public AgentType getAgentType() {
        return this.agentType;
    }
    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

    @Override
    public String toString() {
        // Interleaves entries of the string table, taken in the order 1, 4, 6, 7, 2, 0, 3, 5, with
        // the field values, quoting the name and matchRuleString.
        return decodedStrings[1] + this.businessTransactionName + '\'' + decodedStrings[4] + this.matchPointRule + decodedStrings[6] + this.entryPointType + decodedStrings[7] + this.background + decodedStrings[2] + this.enabled + decodedStrings[0] + this.attachedEntity + decodedStrings[3] + this.agentType + decodedStrings[5] + this.matchRuleString + '\'' + '}';
    }

    // Decodes the string table with a repeating five-value XOR key.
    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key depends only on position modulo 5: positions 0 and 1 use 66, 2 uses 56,
                // 3 uses 113 and 4 uses 90, so the character at position 7 uses 56.
                switch (i % 5) {
                    case 0:
                        key = 66;
                        break;
                    case 1:
                        key = 66;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 113;
                        break;
                    default:
                        key = 90;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes each result the same instance as any equal string constant
            // elsewhere.
            decoded[index] = new String(chars).intern();
        }
        decodedStrings = decoded;
    }
}
