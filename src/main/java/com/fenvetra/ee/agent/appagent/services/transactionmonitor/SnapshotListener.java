package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Comparator;

/**
 * The order of a stats table's entries: a heap whose least entry, by the table's comparator, comes first. Each
 * entry knows its place in the heap (its sequence), so that when it records a new largest time it tells the
 * heap, which moves it to its new place.
 */
public class SnapshotListener {
    private MetricNode[] elements;
    private int size;
    private final Comparator<MetricNode> order;

    public SnapshotListener() {
        this(16, MetricNode.store);
    }

    @SuppressWarnings("unchecked")
    public SnapshotListener(int initialCapacity, Comparator order) {
        this.elements = new MetricNode[Math.max(1, initialCapacity)];
        this.order = order;
    }

    /** Takes the least entry out of the heap, or returns null when it is empty. */
    public MetricNode pollLeast() {
        if (size == 0) {
            return null;
        }
        MetricNode least = elements[0];
        size--;
        if (size > 0) {
            place(elements[size], 0);
            elements[size] = null;
            siftDown(0);
        } else {
            elements[0] = null;
        }
        least.sequence = -1;
        return least;
    }

    public int size() {
        return size;
    }

    public void add(MetricNode node) {
        if (size == elements.length) {
            MetricNode[] grown = new MetricNode[elements.length * 2];
            System.arraycopy(elements, 0, grown, 0, size);
            elements = grown;
        }
        place(node, size);
        size++;
        siftUp(node.sequence);
    }

    /** The entries in heap order; only the first {@link #size()} are in use. */
    public MetricNode[] getElements() {
        return elements;
    }

    /** The entry at the given place recorded a larger time: it can only move away from the least end. */
    public void onNewMaxTime(int sequence) {
        if (sequence >= 0 && sequence < size) {
            siftDown(sequence);
        }
    }

    private void siftUp(int index) {
        MetricNode node = elements[index];
        while (index > 0) {
            int parent = (index - 1) / 2;
            if (order.compare(node, elements[parent]) >= 0) {
                break;
            }
            place(elements[parent], index);
            index = parent;
        }
        place(node, index);
    }

    private void siftDown(int index) {
        MetricNode node = elements[index];
        int half = size / 2;
        while (index < half) {
            int child = 2 * index + 1;
            int right = child + 1;
            if (right < size && order.compare(elements[right], elements[child]) < 0) {
                child = right;
            }
            if (order.compare(node, elements[child]) <= 0) {
                break;
            }
            place(elements[child], index);
            index = child;
        }
        place(node, index);
    }

    private void place(MetricNode node, int index) {
        elements[index] = node;
        node.sequence = index;
    }
}
