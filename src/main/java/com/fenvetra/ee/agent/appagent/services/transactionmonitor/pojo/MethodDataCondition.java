/*
 * Holds one condition on method invocation data: which argument position or return value to read,
 * the chain of getter names to apply to it, and the string match the result must satisfy. It can
 * be built from a controller match-condition DTO, which copies every field, or from getter names
 * and a match alone, which leaves position at 0 and returnValue false. Position, getters and match
 * can be changed later through setters, but returnValue is fixed once the object is built.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil;

public class MethodDataCondition
{

	/**
	 * Reads through getMethodDataGathererConfig() and its object data transformer with no null
	 * checks, so the condition must carry both or construction fails with a NullPointerException.
	 */
	public MethodDataCondition(MethodInvocationDataMatchCondition condition)
	{

		this.position = condition.getMethodDataGathererConfig().getPosition();
		this.returnValue = condition.getMethodDataGathererConfig().isReturnValue();
		this.stateGetterMethods = condition.getMethodDataGathererConfig().getObjectDataTransformer().getObjectStateGetterMethods();
		this.match = condition.getMatch();
	}

	/**
	 * No setter exists for returnValue, so a condition built here always reports false from
	 * isReturnValue() and keeps position 0 unless setPosition is called.
	 */
	public MethodDataCondition(String[] stateGetterMethods, StringMatch match)
	{
		this.stateGetterMethods = stateGetterMethods;
		this.match = match;
	}

	private int position;

	private String[] stateGetterMethods;

	private StringMatch match; 

	
	private boolean returnValue;

	/**
	 * @return the position
	 */
	public int getPosition()
	{
		return position;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(int position)
	{
		this.position = position;
	}

	/**
	 * @return the stateGetterMethods
	 */
	public String[] getStateGetterMethods()
	{
		return stateGetterMethods;
	}

	/**
	 * @param stateGetterMethods the stateGetterMethods to set
	 */
	public void setStateGetterMethods(String[] stateGetterMethods)
	{
		this.stateGetterMethods = stateGetterMethods;
	}

	/**
	 * @return the match
	 */
	public StringMatch getMatch()
	{
		return match;
	}

	/**
	 * @param match the match to set
	 */
	public void setMatch(StringMatch match)
	{
		this.match = match;
	}

	/**
	 * @return the returnValue
	 */
	public boolean isReturnValue()
	{
		return returnValue;
	}

	/**
	 * Built once at class initialisation; toString reads them in the order 2, 0, 1.
	 */
	private static final String[] toStringLabels = { decode(""), decode(""), decode("") };

	// Strings are stored XOR-masked with a five-character key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
			case 0:
				mask = 74;
				break;
			case 1:
				mask = 73;
				break;
			case 2:
				mask = 101;
				break;
			case 3:
				mask = 71;
				break;
			default:
				mask = 126;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Renders the getter array through CollectionUtil.arrayToString rather than the array's
	 * identity-based default toString.
	 */
	public String toString()
	{
		return toStringLabels[2] + this.position + toStringLabels[0] + CollectionUtil.arrayToString(this.stateGetterMethods) + toStringLabels[1] + this.match + "";
	}
}
