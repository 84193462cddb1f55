/*
 * Serves lookups below cacheSize from an array filled on first use through the parent's lookup,
 * and sends higher indices straight to the parent.
 */
package com.fenvetra.ee.util;

class CachedStringTable extends IndexedStringSource {

    private int cacheSize = 256;
    private String[] cache;

    @Override
    public String lookup(int index) {
        if(index < cacheSize) {
            return getCache()[index];
        } else {
            return super.lookup(index);
        }
    }

    private String[] getCache() {
        if(cache == null) {
            fillCache();
        }
        return cache;
    }

    /**
     * Fills every slot at once, so the first low-index lookup makes cacheSize parent calls.
     */
    private void fillCache() {
        cache = new String[cacheSize];
        for(int i=0;i<cacheSize;i++) {
            cache[i] = super.lookup(i);
        }
    }
}
