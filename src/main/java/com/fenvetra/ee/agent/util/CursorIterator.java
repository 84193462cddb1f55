/*
 * Walks the first length entries of an int array as a step source, handing out one reused
 * IndexedInt holder whose index and value advance on each next call.
 */
package com.fenvetra.ee.agent.util;

final class CursorIterator extends StepSource<IndexedInt> {

    private final IndexedInt cursorItem = new IndexedInt();
    private final int length;
    private final int[] values;

    public CursorIterator(int[] v, int l) {
        cursorItem.index = -1;
        this.length = l;
        this.values = v;
    }

    @Override
    protected IndexedInt next() {
        if (cursorItem.index + 1 == length) {
            endOfData();
            return null;
        }
        cursorItem.value = values[++cursorItem.index];
        return cursorItem;
    }
}
