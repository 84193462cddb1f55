/*
 * A named config type whose equality and hashing depend only on its name, so instances with equal
 * names, or both null, are interchangeable as set members and map keys.
 */
package com.fenvetra.ee.controller.api.dto;

public class OSType extends AConfigObject
{
	private static final String typePrefix;
	
	static
	{
		String value = decode("");
		typePrefix = value;
	};

	// Strings are stored XOR-masked with a five-value key.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 31;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 10;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == this) return true;
		if(obj instanceof OSType)
		{
			OSType objLang = (OSType)obj;
			// The other side's null name is checked first so that equals is never called on null,
			// and two null names count as equal.
			if(objLang.getName() == null)
			{
				return (this.getName() == null);
			}
			return objLang.getName().equals(this.getName());
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		int hash = 17;
		// A null name contributes -1 instead of a string hash, so every null-named instance hashes
		// to 37*17-1 = 628, which matches what equals accepts.
		hash = 37 * hash + (getName() == null ? -1 : getName().hashCode());
		return hash;
	}

	@Override
	public String toString()
	{
		return typePrefix + getName() + "";
	}
}
