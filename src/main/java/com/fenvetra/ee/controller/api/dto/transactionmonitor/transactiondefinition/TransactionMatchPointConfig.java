/*
 * Holds a match-point configuration: an enabled flag, discovery settings, entry point type,
 * attached entity, agent type and an ordered list of custom match-point definitions. The
 * definitions live in a field typed Object, but every list helper casts it to ArrayList. It must
 * therefore hold an ArrayList of CustomMatchPointDefinition for lookup, update, add and delete by
 * id to work. toDTO produces a new config with converted definitions, while deepCopy sets a subset
 * of the settings on another instance.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AAppComponentConfigObject;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TransactionMatchPointConfig
        extends AAppComponentConfigObject {
    private static final long serialVersionUID = -2782128459738364015L;
    private boolean enabled;
    private MatchPointDiscoveryConfig discoveryConfig;
    private TransactionEntryPointType entryPointType;
    /**
     * Starts as an empty ArrayList so the list helpers work on a default-constructed instance.
     */
    private Object customDefinitions = new ArrayList();
    @SerialVersionMarker
    private EntityDefinition attachedEntity;
    @SerialVersionMarker
    private AgentType agentType;

    public TransactionMatchPointConfig() {
    }

    /**
     * The set is copied into a list ordered by DefinitionOrderComparator; a null set gives an
     * empty list.
     */
    public TransactionMatchPointConfig(boolean enabled, MatchPointDiscoveryConfig discoveryConfig,
                                       Set<CustomMatchPointDefinition> customMatchPointDefinitions) {
        this.enabled = enabled;
        this.discoveryConfig = discoveryConfig;
        this.customDefinitions = sortByPriority(customMatchPointDefinitions);
    }

    /**
     * Replaces every entry whose id matches, not just the first. An unknown id changes nothing and
     * is not appended.
     */
    public void updateCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        List customdefs = getCustomMatchPointDefinitionsAsArrayList();
        for (int i = 0; i < customdefs.size(); i++)
            if (customMatchPointDefinition.getId() == ((CustomMatchPointDefinition) customdefs.get(i)).getId())
                customdefs.set(i, customMatchPointDefinition);
    }

    /**
     * Returns the live list, so changes made through it alter this config. Throws
     * ClassCastException if setCustomDefinitions stored something other than an ArrayList.
     */
    public ArrayList<CustomMatchPointDefinition> getCustomMatchPointDefinitionsAsArrayList() {
        return (ArrayList) this.customDefinitions;
    }

    /**
     * Every id is tried even after a miss, because &= evaluates its right side each time. The
     * result is true only if every id was found: ids {1, 9} with 9 absent removes 1 and returns
     * false, and an empty array returns true.
     */
    public boolean deleteCustomMatchPointDefinitions(long[] ids) {
        boolean deleted = true;
        for (int i = 0; i < ids.length; i++)
            deleted &= deleteCustomMatchPointDefinitions(ids[i]);
        return deleted;
    }

    /**
     * Removes only the first entry with the id and reports whether one was found.
     */
    public boolean deleteCustomMatchPointDefinitions(long id) {
        ArrayList customdefs = getCustomMatchPointDefinitionsAsArrayList();
        for (int i = 0; i < customdefs.size(); i++) {
            if (((CustomMatchPointDefinition) customdefs.get(i)).getId() == id) {
                CollectionUtils.removeAt(customdefs, i);
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search that returns null when no definition has the id.
     */
    public CustomMatchPointDefinition getCustomMatchPointDefinitions(long id) {
        List customdefs = getCustomMatchPointDefinitionsAsArrayList();
        for (int i = 0; i < customdefs.size(); i++) {
            CustomMatchPointDefinition medef = (CustomMatchPointDefinition) customdefs.get(i);
            if (medef.getId() == id) {
                return medef;
            }
        }
        return null;
    }

    /**
     * Builds a fresh config whose list holds each definition's own toDTO result, in the same
     * order. discoveryConfig and attachedEntity are passed by reference, not copied.
     */
    public TransactionMatchPointConfig toDTO() {
        TransactionMatchPointConfig configDTO = new TransactionMatchPointConfig();
        configDTO.setEnabled(enabled);
        configDTO.setAgentType(this.agentType);
        configDTO.setEntryPointType(entryPointType);
        configDTO.setAttachedEntity(this.attachedEntity);
        configDTO.setDiscoveryConfig(discoveryConfig);

        List customdefs = getCustomMatchPointDefinitionsAsArrayList();
        // customdefs is null only when customDefinitions was set to null; the DTO then keeps its
        // default empty list.
        if (null != customdefs) {
            List customMatchPointDefinitions = new ArrayList(customdefs.size());
            for (int i = 0; i < customdefs.size(); i++)
                customMatchPointDefinitions.add(((CustomMatchPointDefinition) customdefs.get(i)).toDTO());
            configDTO.setCustomDefinitions(customMatchPointDefinitions);
        }
        return configDTO;
    }

    /**
     * Returns the same list the comparator sorted, cast back to ArrayList.
     */
    private ArrayList<CustomMatchPointDefinition> sortByPriority(
            Set<CustomMatchPointDefinition> customMatchPointDefinitions) {
        if (customMatchPointDefinitions == null) {
            return new ArrayList();
        }
        List list = new ArrayList(customMatchPointDefinitions);
        CollectionUtils.sort(list, new DefinitionOrderComparator());

        return (ArrayList) list;
    }

    /**
     * Beyond super.deepCopy, only enabled, entry point type and discovery config are set on the
     * target; custom definitions, attached entity and agent type are not copied here.
     * discoveryConfig and its excludes array must be non-null.
     */
    public void deepCopy(TransactionMatchPointConfig targetObj) {
        super.deepCopy(targetObj);
        // This call applies to this instance's own component id, not the target's.
        setApplicationComponentId(0L);


        targetObj.setEnabled(enabled);
        targetObj.setEntryPointType(entryPointType);

        // The target receives this same discovery config object, so the zeroed exclude rule ids
        // are visible through both configs.
        MatchPointDiscoveryConfig discoveryConfigClone = getDiscoveryConfig();
        ExcludeRule[] excludes = discoveryConfigClone.getExcludes();
        for (ExcludeRule excludeRule : excludes) {
            excludeRule.setId(0L);
        }
        targetObj.setDiscoveryConfig(discoveryConfigClone);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TransactionEntryPointType getEntryPointType() {
        return this.entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public MatchPointDiscoveryConfig getDiscoveryConfig() {
        return this.discoveryConfig;
    }

    public void setDiscoveryConfig(MatchPointDiscoveryConfig discoveryConfig) {
        this.discoveryConfig = discoveryConfig;
    }

    public Object getCustomDefinitions() {
        return this.customDefinitions;
    }

    /**
     * Appends without checking for an existing id, and the comparator ordering is not re-applied.
     */
    public void addCustomMatchPointDefinition(CustomMatchPointDefinition customMatchPointDefinition) {
        getCustomMatchPointDefinitionsAsArrayList().add(customMatchPointDefinition);
    }

    /**
     * Must be an ArrayList for the list helpers to work; of the methods here, only toDTO tolerates
     * null.
     */
    public void setCustomDefinitions(Object customDefinitions) {
        this.customDefinitions = customDefinitions;
    }

    public EntityDefinition getAttachedEntity() {
        return attachedEntity;
    }

    public void setAttachedEntity(EntityDefinition attachedEntity) {
        this.attachedEntity = attachedEntity;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

}
