package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base scoped configuration object with a built-in flag and creation and
 * modification details.
 */
public class AScopedConfigObject extends AConfigObject
{
	private boolean builtIn;
	private String createdBy;
	private Date createdOn;
	private String modifiedBy;
	private Date modifiedOn;

	/**
	 * Set the built-in flag.
	 *
	 * @param builtIn
	 *            the built-in flag.
	 */
	public void setBuiltIn(boolean builtIn)
	{
		this.builtIn = builtIn;
	}

	/**
	 * Retrieve the built-in flag.
	 *
	 * @return the built-in flag.
	 */
	public boolean isBuiltIn()
	{
		return builtIn;
	}

	/**
	 * Retrieve the createdBy name.
	 *
	 * @return the createdBy name
	 */
	public String getCreatedBy()
	{
		return createdBy;
	}

	/**
	 * Set the createdBy name.
	 *
	 * @param createdBy the createdBy name
	 */
	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	/**
	 * Retrieve the createdOnDate.
	 *
	 * @return the createdOnDate
	 */
	public Date getCreatedOn()
	{
		return createdOn;
	}
	/**
	 * Set the createdOnDate.
	 *
	 * @param createdOn the createdOnDate
	 */
	public void setCreatedOn(Date createdOn)
	{
		this.createdOn = createdOn;
	}
	/**
	 * Retrieve the modifiedBy name.
	 *
	 * @return the modifiedBy name
	 */
	public String getModifiedBy()
	{
		return modifiedBy;
	}
	/**
	 * Set the modifiedBy name.
	 *
	 * @param modifiedBy the modifiedBy name
	 */
	public void setModifiedBy(String modifiedBy)
	{
		this.modifiedBy = modifiedBy;
	}
	/**
	 * Retrieve the modifiedOnDate.
	 *
	 * @return the modifiedOnDate
	 */
	public Date getModifiedOn()
	{
		return modifiedOn;
	}
	/**
	 * Set the modifiedOnDate.
	 *
	 * @param modifiedOn the modifiedOnDate
	 */
	public void setModifiedOn(Date modifiedOn)
	{
		this.modifiedOn = modifiedOn;
	}

	@Override
	public String toString()
	{
		String unusedEntry = decodedStrings[21];
		String emptyText = "";
		return decodedStrings[27] + super.toString() + decodedStrings[31] +
			decodedStrings[28] + builtIn + decodedStrings[18] +
			decodedStrings[22] + createdBy + decodedStrings[19] +
			decodedStrings[25] + createdOn + decodedStrings[20] +
			decodedStrings[29] + modifiedBy + decodedStrings[30] +
			decodedStrings[24] + modifiedOn + decodedStrings[26] +
			decodedStrings[23];
	}

	/**
	 * Return the union of two sets of PropertyDefinitions.
	 * 
	 * <p>
	 * This method may return a PropertyDefinition[] containing only the
	 * incoming argument or the existing argument. The results of the merge are
	 * not guaranteed to be in a specific order.
	 * </p>
	 * 
	 * <p>
	 * All members of both arrays must not include null
	 * PropertyDefinition.getName() values.
	 * </p>
	 * 
	 * <p>
	 * Neither array may include duplicate PropertyDefinition.getName() values.
	 * </p>
	 * 
	 * @param existing a collection of existing properties
	 * @param incoming the collection of properties to include
	 * @return The merged property definitions.
	 * 
	 * @throws IllegalArgumentException
	 *             if either array includes a null PropertyDefinition.getName()
	 *             value, or if either array includes duplicate
	 *             PropertyDefinition.getName() values.
	 */
	protected PropertyDefinition[] merge(PropertyDefinition[] existing, PropertyDefinition[] incoming)
	{
		boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
		if (existing == null || existing.length == 0)
			return incoming;
		if (incoming == null || incoming.length <= 0)
			return existing;
		
		Map<String,PropertyDefinition> existingMap = new HashMap<String,PropertyDefinition>();
		
		Set<String> set = new HashSet<String>();
		PropertyDefinition[] existing2 = existing;
		int i2 = existing2.length;
		for (int i = 0; i < i2; i++)
		{
			PropertyDefinition pDefinition = existing2[i];
			
			String string = pDefinition.getName();
			if (string == null)
			{
				throw new IllegalArgumentException(decodedStrings[9]);
			}
			
			if (set.add(string) == false)
			{
				throw new IllegalArgumentException(decodedStrings[7]);
			}
				
			existingMap.put(string, pDefinition);
			if (controlFlag) break;
			
		}
		
		Set<String> set1 = new HashSet<String>();
		PropertyDefinition[] incoming2 = incoming;
		int incomingLength = incoming2.length;
		for (int i = 0; i < incomingLength; i++)
		{
			PropertyDefinition pDefinition = incoming2[i];
			
			String string = pDefinition.getName();
			if (string == null)
			{
				throw new IllegalArgumentException(decodedStrings[8]);
			}
			
			if (set1.add(string) == false)
			{
				throw new IllegalArgumentException(decodedStrings[6]);
			}
				
			if (existingMap.containsKey(string))
			{
				// Shared key, so merge.
				PropertyDefinition existPd = existingMap.get(string);
				
				existPd.merge(pDefinition);
				if (controlFlag)
					existingMap.put(string, pDefinition);
			}
			else
			{
				// Disjoint key, so include.
				existingMap.put(string, pDefinition);
			}
			if (controlFlag) break;
			
		}
		
		return (PropertyDefinition[]) CollectionUtils.toArray(existingMap.values(), new PropertyDefinition[existingMap.values().size()]);
	}

	/**
	 * Return the union of two sets of OperatingSystemDefinition.
	 * 
	 * <p>
	 * This method may return a OperatingSystemDefinition[] containing only the
	 * incoming argument or the existing argument. The results of the merge are
	 * not guaranteed to be in a specific order.
	 * </p>
	 * 
	 * <p>
	 * Neither array may include null elements.
	 * </p>
	 * 
	 * <p>
	 * Neither array may include duplicate OperatingSystemDefinition.getOsType()
	 * values.
	 * </p>
	 * 
	 * @param existing a collection of existing definitions
	 * @param incoming the collection of definitions to include
	 * @return The merged operating system definitions.
	 * 
	 * @throws IllegalArgumentException
	 *             if either array includes a null element, or if either
	 *             array includes duplicate OperatingSystemDefinition.getOsType()
	 *             values.
	 */
	protected OperatingSystemDefinition[] merge(OperatingSystemDefinition[] existing, OperatingSystemDefinition[] incoming) 
	{
		boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
		if (existing == null || existing.length < 1) 
		{
			return incoming;
		}
		if (incoming == null || incoming.length < 1) 
		{
			return existing;
		}
		Map<OSType, OperatingSystemDefinition> existingTypeToDefinition = new HashMap();
		OperatingSystemDefinition[] existingDefs = existing;
		int n = existingDefs.length;
		for (int n2 = 0; n2 < n; ++n2) 
		{
			OperatingSystemDefinition existingDef = existingDefs[n2];
			if (existingDef == null) 
			{
				throw new IllegalArgumentException(decodedStrings[5]);
			}
			if (existingTypeToDefinition.put(existingDef.getOsType(), existingDef) != null) 
			{
				throw new IllegalArgumentException(decodedStrings[3]);
			}
			if (controlFlag) break;
		}
		Map<OSType, OperatingSystemDefinition> incomingTypeToDefinition = new HashMap();
		OperatingSystemDefinition[] incomingDefs = incoming;
		int n3 = incomingDefs.length;
		for (int n4 = 0; n4 < n3; ++n4) 
		{
			OperatingSystemDefinition incomingDef = incomingDefs[n4];
			if (incomingDef == null) 
			{
				throw new IllegalArgumentException(decodedStrings[0]);
			}
			if (incomingTypeToDefinition.put(incomingDef.getOsType(), incomingDef) != null) 
			{
				throw new IllegalArgumentException(decodedStrings[2]);
			}
			if (controlFlag) break;
		}
		List<OperatingSystemDefinition> resultDefs = new ArrayList<OperatingSystemDefinition>();
		this.mergeAndAddToList(resultDefs, existingTypeToDefinition.remove(null), incomingTypeToDefinition.remove(null));
		Iterator type = incomingTypeToDefinition.keySet().iterator();
		while (type.hasNext()) 
		{
			OSType definitionType = (OSType)type.next();
			OperatingSystemDefinition existingDefinition = existingTypeToDefinition.remove(definitionType);
			OperatingSystemDefinition incomingDefinition = incomingTypeToDefinition.get(definitionType);
			this.mergeAndAddToList(resultDefs, existingDefinition, incomingDefinition);
			if (controlFlag) break;
		}
		if (!existingTypeToDefinition.isEmpty()) {
			for (OSType remainderOsType : existingTypeToDefinition.keySet()) {
				OperatingSystemDefinition def = existingTypeToDefinition.get(remainderOsType);
				if (def == null)
				{
					throw new NullPointerException(decodedStrings[1] + remainderOsType + decodedStrings[4] + existingTypeToDefinition);
				}
				resultDefs.add(def);
				if (controlFlag) break;
			}
		}
		return (OperatingSystemDefinition[]) CollectionUtils.toArray(resultDefs, new OperatingSystemDefinition[resultDefs.size()]);
	}

	private void mergeAndAddToList(List<OperatingSystemDefinition> list, OperatingSystemDefinition node1, OperatingSystemDefinition node2) {
		boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
		if (list == null)
		{
			throw new NullPointerException(decodedStrings[10]);
		}
		if (node1 == null) {
			if (node2 == null) {
				return;
			}
			list.add(node2);
			if (!controlFlag) return;
		}
		if (node2 != null) {
			list.add(this.merge(node1, node2));
			if (!controlFlag) return;
		}
		list.add(node1);
	}

	private OperatingSystemDefinition merge(OperatingSystemDefinition existing, OperatingSystemDefinition incoming) 
	{
		// Precondition Check: The node arguments cannot be null.
		if (existing == null)
		{
			throw new NullPointerException(decodedStrings[15]);
		}
		if (incoming == null)
		{
			throw new NullPointerException(decodedStrings[11]);
		}
		// Precondition Check: If the existing os type is null, then the incoming osType must also be null.
		if (existing.getOsType() != null) {
			if (!existing.getOsType().equals(incoming.getOsType())) {
				throw new IllegalArgumentException(decodedStrings[17] + incoming.getOsType() + decodedStrings[13] + existing.getOsType() + decodedStrings[12]);
			}
		} else if (incoming.getOsType() != null) {
			throw new IllegalArgumentException(decodedStrings[14] + incoming.getOsType() + decodedStrings[16]);
		}
		// Merge the incoming properties into the existing properties, and
		// create from that result a new node to return.
		OperatingSystemDefinition mergeResult = new OperatingSystemDefinition();
		mergeResult.setOsType(incoming.getOsType());
		mergeResult.setPropertyDefinitions(this.merge(existing.getPropertyDefinitions(), incoming.getPropertyDefinitions()));
		return mergeResult;
	}
	
	static private final String[] decodedStrings;

	static
	{
		String[] strings = new String[32];
		String[] target = strings;
		int index = 0;
		String encoded = "";
		int state = -1;
		while (true)
		{
			int current = state;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			for (int pos = 0; length > pos; pos++)
			{
				char c = chars[pos];
				int key;
				switch (pos % 5)
				{
				case 0:
					key = 127;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 70;
					break;
				}
				chars[pos] = (char) (c ^ key);
			}
			String decoded = new String(chars).intern();
			switch (current)
			{
			case 0:
				target[index] = decoded;
				target = strings;
				index = 2;
				encoded = "";
				state = 1;
				continue;
			case 1:
				target[index] = decoded;
				target = strings;
				index = 3;
				encoded = "";
				state = 2;
				continue;
			case 2:
				target[index] = decoded;
				target = strings;
				index = 4;
				encoded = "";
				state = 3;
				continue;
			case 3:
				target[index] = decoded;
				target = strings;
				index = 5;
				encoded = "";
				state = 4;
				continue;
			case 4:
				target[index] = decoded;
				target = strings;
				index = 6;
				encoded = "";
				state = 5;
				continue;
			case 5:
				target[index] = decoded;
				target = strings;
				index = 7;
				encoded = "";
				state = 6;
				continue;
			case 6:
				target[index] = decoded;
				target = strings;
				index = 8;
				encoded = "";
				state = 7;
				continue;
			case 7:
				target[index] = decoded;
				target = strings;
				index = 9;
				encoded = "";
				state = 8;
				continue;
			case 8:
				target[index] = decoded;
				target = strings;
				index = 10;
				encoded = "";
				state = 9;
				continue;
			case 9:
				target[index] = decoded;
				target = strings;
				index = 11;
				encoded = "";
				state = 10;
				continue;
			case 10:
				target[index] = decoded;
				target = strings;
				index = 12;
				encoded = "";
				state = 11;
				continue;
			case 11:
				target[index] = decoded;
				target = strings;
				index = 13;
				encoded = "";
				state = 12;
				continue;
			case 12:
				target[index] = decoded;
				target = strings;
				index = 14;
				encoded = "";
				state = 13;
				continue;
			case 13:
				target[index] = decoded;
				target = strings;
				index = 15;
				encoded = "";
				state = 14;
				continue;
			case 14:
				target[index] = decoded;
				target = strings;
				index = 16;
				encoded = "";
				state = 15;
				continue;
			case 15:
				target[index] = decoded;
				target = strings;
				index = 17;
				encoded = "";
				state = 16;
				continue;
			case 16:
				target[index] = decoded;
				target = strings;
				index = 18;
				encoded = "";
				state = 17;
				continue;
			case 17:
				target[index] = decoded;
				target = strings;
				index = 19;
				encoded = "";
				state = 18;
				continue;
			case 18:
				target[index] = decoded;
				target = strings;
				index = 20;
				encoded = "";
				state = 19;
				continue;
			case 19:
				target[index] = decoded;
				target = strings;
				index = 21;
				encoded = "";
				state = 20;
				continue;
			case 20:
				target[index] = decoded;
				target = strings;
				index = 22;
				encoded = "";
				state = 21;
				continue;
			case 21:
				target[index] = decoded;
				target = strings;
				index = 23;
				encoded = "";
				state = 22;
				continue;
			case 22:
				target[index] = decoded;
				target = strings;
				index = 24;
				encoded = "";
				state = 23;
				continue;
			case 23:
				target[index] = decoded;
				target = strings;
				index = 25;
				encoded = "";
				state = 24;
				continue;
			case 24:
				target[index] = decoded;
				target = strings;
				index = 26;
				encoded = "";
				state = 25;
				continue;
			case 25:
				target[index] = decoded;
				target = strings;
				index = 27;
				encoded = "";
				state = 26;
				continue;
			case 26:
				target[index] = decoded;
				target = strings;
				index = 28;
				encoded = "";
				state = 27;
				continue;
			case 27:
				target[index] = decoded;
				target = strings;
				index = 29;
				encoded = "";
				state = 28;
				continue;
			case 28:
				target[index] = decoded;
				target = strings;
				index = 30;
				encoded = "";
				state = 29;
				continue;
			case 29:
				target[index] = decoded;
				target = strings;
				index = 31;
				encoded = "";
				state = 30;
				continue;
			case 30:
				target[index] = decoded;
				break;
			default:
				target[index] = decoded;
				target = strings;
				index = 1;
				encoded = "";
				state = 0;
				continue;
			}
			break;
		}
		decodedStrings = strings;
	}
	
}
