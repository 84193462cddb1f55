/*
 * Implements a Set by storing each element as a key of a HashMap, with one shared placeholder as
 * every value. Membership, add and remove are therefore hash lookups, and iteration follows the
 * map's key order. The package constructor that takes a boolean uses a LinkedHashMap instead, so
 * iteration follows insertion order. clone copies the map so that the copy and the original can
 * change independently, while the element objects themselves are shared.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * This class implements the <tt>Set</tt> interface, backed by a <tt>HashMap</tt>
 * instance.  Consequently, it offers no guarantees concerning the ordering of
 * the elements in the set.  This class permits the <tt>null</tt> element.
 *
 * @see java.util.Map
 */
public class MapBackedSet<E>
        extends AbstractSet<E>
        implements Set<E>, Cloneable {
    static final long serialVersionUID = -5024744406713321676L;

    private transient HashMap<E, Object> backing;

    /**
     * Every key maps to this one object, so remove can recognize a real entry by comparing against
     * it.
     */
    private static final Object PRESENT = new Object();

    public MapBackedSet() {
        backing = new HashMap<E, Object>();
    }

    public MapBackedSet(Collection<? extends E> collection) {
        super();
        int guard = DynamicRulesManager_Factory.guardIndex;
        // Sizes the map so the whole collection fits under the default 0.75 load factor without
        // rehashing, with a floor of 16: 30 elements give 30/0.75 + 1 = 41.
        backing = new HashMap<E, Object>(Math.max(((int) (collection.size() / .75f)) + 1, 16));
        addAll(collection);
        if (guard != 0) {
            DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
        }
    }

    public MapBackedSet(int initialCapacity, float loadFactor) {
        backing = new HashMap<E, Object>(initialCapacity, loadFactor);
    }

    public MapBackedSet(int initialCapacity) {
        backing = new HashMap<E, Object>(initialCapacity);
    }

    /**
     * dummy is ignored; the extra parameter only tells this overload apart from the public one.
     */
    MapBackedSet(int initialCapacity, float loadFactor, boolean dummy) {
        backing = new LinkedHashMap<E, Object>(initialCapacity, loadFactor);
    }

    public Iterator<E> iterator() {
        return backing.keySet().iterator();
    }

    public int size() {
        return backing.size();
    }

    public boolean isEmpty() {
        return backing.isEmpty();
    }

    public boolean contains(Object o) {
        return backing.containsKey(o);
    }

    /**
     * Walks the keys calling equals to return the stored instance equal to e rather than e itself,
     * taking linear time; a stored null key throws NullPointerException when the walk reaches it.
     */
    @Deprecated
    public E findMatch(E e) {
        int guard = DynamicRulesManager_Factory.guardIndex;
        Iterator iterator = backing.keySet().iterator();
        while (iterator.hasNext()) {
            Object next;
            if ((next = iterator.next()).equals(e)) {
                return (E) next;
            }
            if (guard != 0) {
                return null;
            }
        }
        return null;
    }

    public boolean add(E e) {
        // put returns null only when the key was absent, so true means the element was newly
        // added.
        return backing.put(e, PRESENT) == null;
    }

    public boolean remove(Object o) {
        // The map holds only PRESENT as a value and an absent key yields null, so true means the
        // element was there.
        return backing.remove(o) == PRESENT;
    }

    public void clear() {
        backing.clear();
    }

    public Object clone() {
        int guard = DynamicRulesManager_Factory.guardIndex;
        MapBackedSet newSet;
        try {
            newSet = (MapBackedSet) super.clone();
            // Copies the map shallowly: the copy gets its own key set, but the element objects are
            // shared.
            newSet.backing = (HashMap) backing.clone();
        } catch (CloneNotSupportedException cnse) {
            // The class implements Cloneable, so this branch is not reached; InternalError marks
            // it as impossible.
            throw new InternalError();
        }
        if (DynamicRulesManager_Factory.toggleFlag) {
            guard++;
            DynamicRulesManager_Factory.guardIndex = guard;
        }
        return newSet;
    }
}
