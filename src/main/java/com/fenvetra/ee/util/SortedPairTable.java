package com.fenvetra.ee.util;

// This class is not thread-safe (the user is responsible for synchronization).
class SortedPairTable extends UnsortedPairTable {

    public SortedPairTable() {
        super();
    }

    public SortedPairTable(int capacity) {
        super(capacity);
    }

    private int binarySearch(int value) {
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = values[mid];

            if (midVal < value)
                low = mid + 1;
            else if (midVal > value)
                high = mid - 1;
            else
                return mid; // key found
        }
        // return a negative number {@code -(index + 1)} that is not 0! The value {@code index} is the
        // index at which the key should be inserted.
        return -(low + 1);  // key not found.
    }

    @Override
    public void put(String key, int value) {
        ensureCapacity(size + 1);

        // Find the insertion point & move the arrays after that point
        int sortIndex = binarySearch(value);
        if( sortIndex >= 0 )
        {
            return;
        }
        sortIndex = -(sortIndex+1);  // gets the array offset for inserting new value

        System.arraycopy(values, sortIndex, values, sortIndex + 1, size - sortIndex);
        values[sortIndex] = value;

        System.arraycopy(keys, sortIndex, keys, sortIndex + 1, size - sortIndex);
        keys[sortIndex] = key;
        size ++;
    }

    @Override
    public String findKeyByValue(int value) {
        int sortIndex = binarySearch(value);
        if( sortIndex < 0 )
            return null;
        return keys[sortIndex];
    }
}
