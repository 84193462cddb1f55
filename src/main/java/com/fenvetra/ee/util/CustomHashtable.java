package com.fenvetra.ee.util;

/**
 * A hash table that uses int (instead of Object) for the key.
 */
class CustomHashtable {

    /**
     * The hash table data.
     */
    private transient HashEntry table[];

    /**
     * The total number of entries in the hash table.
     */
    private transient int count;

    /**
     * The table is rehashed when its size exceeds this threshold.  (The
     * value of this field is (int)(capacity * loadFactor).)
     */
    private int threshold;

    /**
     * The load factor for the hashtable.
     */
    private float loadFactor;

    /**
     * Constructs a new, empty hashtable with the specified initial capacity
     * and the specified load factor.
     *
     * @param initialCapacity the initial number of buckets
     * @param loadFactor      the load factor of the hashtable
     * @throws IllegalArgumentException if the initial capacity is less
     *                                      than zero, or if the load factor is nonpositive.
     */
    public CustomHashtable(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0)
            throw new IllegalArgumentException(messages[1] + initialCapacity);
        if (loadFactor <= 0)
            throw new IllegalArgumentException(messages[0] + loadFactor);
        if (initialCapacity == 0)
            initialCapacity = 1;

        this.loadFactor = loadFactor;
        table = new HashEntry[initialCapacity];
        threshold = (int) (initialCapacity * loadFactor);
    }

    /**
     * Constructs a new, empty hashtable with the specified initial capacity
     * and default load factor (0.75).
     *
     * @param initialCapacity the initial number of buckets
     * @throws IllegalArgumentException if the initial capacity is less
     *                                      than zero.
     */
    public CustomHashtable(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    /**
     * Constructs a new, empty hashtable with a default capacity and load factor.
     * The default capacity and load factor are 20 and 0.75.
     */
    public CustomHashtable() {
        this(20, 0.75f);
    }

    /**
     * Returns the number of keys in this hashtable.
     *
     * @return the number of keys in this hashtable.
     */
    public int size() {
        return count;
    }

    /**
     * Tests if this hashtable maps no keys to values.
     *
     * @return <code>true</code> if this hashtable maps no keys to values;
     *         <code>false</code> otherwise.
     */
    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Tests if some key maps into the specified value in this hashtable.
     * This operation is more expensive than the <code>containsKey</code> method.
     *
     * @param value a value to search for.
     * @return <code>true</code> if and only if some key maps to the
     *         <code>value</code> argument in this hashtable as determined
     *         by the equals method; <code>false</code> otherwise.
     * @throws NullPointerException if the value is <code>null</code>.
     */
    public boolean containsValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }

        HashEntry tab[] = table;
        for (int i = tab.length; i-- > 0;) {
            HashEntry e;
            for (e = tab[i]; e != null; e = e.next) {
                if (e.value.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests if the specified object is a key in this hashtable.
     *
     * @param key possible key.
     * @return <code>true</code> if the specified object is a key in this
     *         hashtable; <code>false</code> otherwise.
     */
    public boolean containsKey(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next) {
            if (e.hash == hash) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests if some key maps into the specified value in this hashtable.
     * This operation is more expensive than the <code>containsKey</code>
     * method.
     * <p/>
     * <p>Note that this method is identical in functionality to
     * <code>containsValue</code>.
     *
     * @param value a value to search for.
     * @return <code>true</code> if and only if some key maps to the
     *         <code>value</code> argument in this hashtable as determined
     *         by the <tt>equals</tt> method; <code>false</code> otherwise.
     * @throws NullPointerException if the value is <code>null</code>.
     * @see #containsKey(int)
     * @see #containsValue(Object)
     */
    public boolean contains(Object value) {
        return containsValue(value);
    }

    /**
     * Returns the value to which the specified key is mapped in this hashtable.
     *
     * @param key a key in the hashtable.
     * @return the value to which the key is mapped in this hashtable;
     *         <code>null</code> if the key is not mapped to any value in
     *         this hashtable.
     * @see #put(int, Object)
     */
    public Object get(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next) if (e.hash == hash) {
            return e.value;
        }
        return null;
    }

    /**
     * Increases the capacity of and internally reorganizes this
     * hashtable, in order to accommodate and access its entries more
     * efficiently.  This method is called automatically when the
     * number of keys in the hashtable exceeds this hashtable's capacity
     * and load factor.
     */
    protected void rehash() {
        int oldCapacity = table.length;
        HashEntry[] oldTable = table;

        int newCapacity = oldCapacity * 2 + 1;
        HashEntry[] newTable = new HashEntry[newCapacity];

        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        for (int i = oldCapacity; i-- > 0;) {
            for (HashEntry old = oldTable[i]; old != null;) {
                HashEntry e = old;
                old = old.next;

                int index = (e.hash & 0x7FFFFFFF) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    /**
     * Maps the specified <code>key</code> to the specified
     * <code>value</code> in this hashtable.
     * <p/>
     * <p> The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     *
     * @param key   the hashtable key.
     * @param value the value.
     * @return the previous value of the specified key in this hashtable,
     *         or <code>null</code> if it did not have one.
     * @see #get(int)
     */
    public Object put(int key, Object value) {
        // Makes sure the key is not already in the hashtable.
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        HashEntry e;
        for (e = tab[index]; e != null; e = e.next) {
            if (e.hash == hash) {
                Object old = e.value;
                e.value = value;
                return old;
            }
        }

        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();

            tab = table;
            index = (hash & 0x7FFFFFFF) % tab.length;
        }

        // Creates the new entry.
        HashEntry he = new HashEntry(hash, key, value, tab[index]);
        tab[index] = he;
        count++;
        return null;
    }

    /**
     * Removes the key (and its corresponding value) from this
     * hashtable. This method does nothing if the key is not in the hashtable.
     *
     * @param key the key that needs to be removed.
     * @return the value to which the key had been mapped in this hashtable,
     *         or <code>null</code> if the key did not have a mapping.
     */
    public Object remove(int key) {
        HashEntry tab[] = table;
        int hash = key;
        int index = (hash & 0x7FFFFFFF) % tab.length;
        HashEntry prev = null;
        for (HashEntry e = tab[index]; e != null; prev = e, e = e.next) {
            if (e.hash == hash) {
                if (prev != null) {
                    prev.next = e.next;
                } else {
                    tab[index] = e.next;
                }

                count--;
                Object oldValue = e.value;
                e.value = null;
                return oldValue;
            }
        }
        return null;
    }

    /**
     * Clears this hashtable so that it contains no keys.
     */
    public synchronized void clear() {
        HashEntry tab[] = table;
        for (int index = tab.length; --index >= 0;) {
            tab[index] = null;
        }
        count = 0;
    }
    private static final String[] messages;

    // decodes the message strings
    static {

        String[] s = new String[2] ;
        int currentState = -1;
        String decrypted = "";
        do {
            char[] chars = decrypted.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; ++i) {
                char c = chars[i];
                switch (i % 5) {
                    case 0: c ^= (char) 38;break;
                    case 1: c ^= (char) 23;break;
                    case 2: c ^= (char) 110;break;
                    case 3: c ^= (char) 38;break;
                    default: c ^= (char) 52;
                }
                chars[i] = c;
            }
            String data = new String(chars).intern();
            switch(currentState) {
                case 0: s[1] = data; break;
                default: s[0] = data; currentState = 0; s = s; decrypted = "";continue;
            }
            break;
        } while (true);
        messages = s;}

}
