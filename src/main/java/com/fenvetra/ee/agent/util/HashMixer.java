/*
 * Bit mixers that spread every input bit across the output, using xor-shifts and odd
 * multiplications, for hashing int and long keys.
 */
package com.fenvetra.ee.agent.util;

public final class HashMixer
{

	// avalanche mixing of all bits of the input
	public static int mixInt(int x)
	{
        x = ((x >>> 16 ^ x) * -2048144789);
        x = ((x >>> 13 ^ x) * -1028477387);
        x = x >>> 16 ^ x;
		return x;
	}

	public static long mixLong(long x)
	{
        x = ((x >>> 33 ^ x) * -49064778989728563L);
        x = ((x >>> 33 ^ x) * -4265267296055464877L);
        x = x >>> 33 ^ x;
        return x;
    }

}
