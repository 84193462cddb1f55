/*
 * Holds one string decoded during class initialization and returns it through getText, which calls
 * the private getValue, so every instance yields the same interned string.
 */
package com.fenvetra.ee.agent.appagent.kernel;

public class ValueHolder
{
	private static final String value;

	static
	{
		value = decode("");
	}

	// Reverses the XOR masking applied to the embedded strings.
	private static String decode(String encoded)
	{
		// The masks repeat every five characters, and here positions 3 and 4 of each group share
		// the same mask.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 112;
					break;
				case 1:
					mask = 97;
					break;
				case 2:
					mask = 98;
					break;
				case 3:
					mask = 41;
					break;
				default:
					mask = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	private String getValue()
	{
		return value;
	}

	public String getText()
	{
		return getValue();
	}
}
