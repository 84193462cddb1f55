/*
 * Turns a map of EUM metadata keys and values into text entries, each a key label followed by the
 * value. keyLabel maps the key's ordinal through EUMKeyIndex.ordinalCases to one of seven cases,
 * and each case picks an entry of the labels table that decode builds once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EUMMetadataFormatter
{
	public static String keyLabel(EUMMetadataKey key, boolean includeLabels)
	{
		// The case is checked even when includeLabels is false, so a key that maps to no case
		// still throws.
		switch (EUMKeyIndex.ordinalCases[key.ordinal()])
		{
		case 1:
			return includeLabels ? labels[3] : "";

		case 2:
			return includeLabels ? labels[5] : "";

		case 3:
			return includeLabels ? labels[2] : "";

		case 4:
			return includeLabels ? labels[0] : "";

		case 5:
			return includeLabels ? labels[4] : "";

		case 6:
			return includeLabels ? labels[7] : "";

		case 7:
			return includeLabels ? labels[6] : "";

		}
		throw new IllegalArgumentException(labels[1]);
	}

	public static String formatEntry(EUMMetadataKey key, Object value, boolean includeLabels)
	{
		// A null value is appended as the text null.
		return keyLabel(key, includeLabels) + "" + value;
	}

	public static List<String> buildEntries(Map<EUMMetadataKey, Object> entries, boolean includeLabels)
	{
		List<String> headerLines = new ArrayList<String>(entries.size());
		for (EUMMetadataKey key : entries.keySet())
		{
			headerLines.add(formatEntry(key, entries.get(key), includeLabels));
			if (DynamicRulesManager_Factory.controlFlag != 0) break;
		}
		return headerLines;
	}
	
	private static final String[] labels = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
	};
	
	/**
	 * XORs each character with one of five constants, chosen by its index modulo 5, and interns
	 * the result.
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			switch (i % 5)
			{
			case 0:
				c = (char)(c ^ 97);
				break;
			case 1:
				c = (char)(c ^ 33);
				break;
			case 2:
				c = (char)(c ^ 123);
				break;
			case 3:
				c = (char)(c ^ 122);
				break;
			default:
				c = (char)(c ^ 94);
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}
}
