package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.Iterator;

/** Iterates over the tasks of a queue; remove() also keeps the queue's count right. */
class QueueIterator implements Iterator<Runnable> {

    private final MonitoredBlockingQueue queue;
    private final Iterator<?> it;
    private Object last;

    QueueIterator(MonitoredBlockingQueue queue) {
        this.queue = queue;
        this.it = MonitoredBlockingQueue.getBoundedQueue(queue).iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Runnable next() {
        last = it.next();
        return (Runnable) last;
    }

    @Override
    public void remove() {
        queue.remove(last);
    }
}
