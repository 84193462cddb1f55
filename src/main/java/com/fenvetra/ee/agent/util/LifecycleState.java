/*
 * A fixed set of two named states, STARTING and STOPPING, built once in the static block. Each
 * instance carries only its label, which toString returns and AbstractTimeoutGuard puts into its
 * activation and deactivation messages.
 */
package com.fenvetra.ee.agent.util;

public class LifecycleState
{
	public static final LifecycleState STARTING;
    public static final LifecycleState STOPPING;

    private static final String[] labels;

    static {
		String[] decoded = new String[2];
		decoded[0] = decode("");
		decoded[1] = decode("");
		labels = decoded;
		STARTING = new LifecycleState(labels[0]);
		STOPPING = new LifecycleState(labels[1]);
    }

	/**
	 * Uses the same positional XOR transform as the package's other decode helpers, with its own
	 * five values.
	 */
	private static String decode(String encoded)
	{
		char ac[] = encoded.toCharArray();
		for(int k = 0; ac.length > k; k++)
		{
			char c = ac[k];
			char c1 = 0;
			switch (k % 5)
			{
			case 0: // '\0'
				c1 = '0';
				break;

			case 1: // '\001'
				c1 = 'x';
				break;

			case 2: // '\002'
				c1 = '_';
				break;

			case 3: // '\003'
				c1 = '\026';
				break;

			default:
				c1 = 'e';
				break;
			}
			ac[k] = (char)(c ^ c1);
		}
		return (new String(ac)).intern();
	}

	private String label;
    
    private LifecycleState(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }

}
