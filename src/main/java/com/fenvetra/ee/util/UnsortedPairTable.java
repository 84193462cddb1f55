/*
 * Keeps String keys and int values in two parallel arrays in insertion order, with the first size
 * slots in use. Lookups scan linearly, and put does not reject duplicates, so the first match
 * wins.
 */
package com.fenvetra.ee.util;

/**
 * This class is not thread-safe (the user is responsible for synchronization).
 */
class UnsortedPairTable implements IntStringTable {

    protected String[] keys;
    protected int values[];
    /**
     * Both the initial array length and the growth step.
     */
    protected int capacity = 100;
    protected int size = 0;    // Count of actual elements, NOT size of underlying

    public UnsortedPairTable() {
        keys = new String[capacity];
        values = new int[capacity];
    }

    public UnsortedPairTable(int capacity) {
        this.capacity = capacity;
        keys = new String[capacity];
        values = new int[capacity];
    }

    @Override
    public void put(String key, int value) {
        ensureCapacity(size + 1);

        keys[size] = key;
        values[size] = value;
        size ++;
    }
	
	protected void ensureCapacity( int actualSize ) {
        int currentSize = keys.length;
        if( actualSize > currentSize )
        {
            // Example: capacity 100 with size 100; put asks for 101, so the arrays grow to
            // max(101, 200) = 200.
            int newSize = Math.max( actualSize, size + capacity );
            String[] tmp = new String[newSize];
            System.arraycopy(keys, 0, tmp, 0, size);
            keys = tmp;

            int[] tmpv = new int[newSize];
            System.arraycopy(values, 0, tmpv, 0, size);
            values = tmpv;
        }
    }

	@Override
	public String findKeyByValue(int value) {
		for (int i = 0; i < size; i++) {
			if (values[i] == value)
				return keys[i];
		}
		return null;
	}
	
	@Override
	public int findValueByKey(String key) {
		for (int i = 0; i < size; i++) {
			if (keys[i].equals(key))
				return values[i];
		}
		// -1 means not found, which cannot be told apart from a stored value of -1.
		return -1;
	}
}
