/*
 * Holds the origin and span of a region on two axes for a FrequencyBucketSampler. The end on the
 * first axis and a combined key are computed once at construction, and instances never change
 * after that.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Four values belonging to a {@link FrequencyBucketSampler}, together with
 * two sums derived from them when the instance is created.
 */
class SnapshotRegion {
    final FrequencyBucketSampler owner;
    final int originX;
    final int originY;
    final int spanX;
    final int spanY;

    /**
     * originX + spanX, e.g. origin 2 and span 4 give 6.
     */
    final int endX;
    /**
     * originX*originY + spanX*spanY: origin (2,3) with span (4,5) gives 6 + 20 = 26. Different
     * regions can share a key; origin (1,6) and origin (2,3), each with span (2,2), both give 10.
     * The products wrap on int overflow.
     */
    final int key;

    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    // Strings are stored XOR-masked and unmasked once when the class is loaded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 81;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 31;
                    break;
                default:
                    mask = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    SnapshotRegion(final FrequencyBucketSampler owner,
            final int originX, final int originY, final int spanX, final int spanY) {
        this.owner = owner;

        this.originX = originX;
        this.originY = originY;
        this.spanX = spanX;
        this.spanY = spanY;
        endX = originX + spanX;

        key = (originX * originY) + (spanX * spanY);
    }

    public SnapshotRegion copy() {
        // Builds a new region with the same owner reference and values; the derived values are
        // recomputed and come out the same.
        return new SnapshotRegion(
                owner,
                originX, originY,
                spanX, spanY
        );
    }

    /**
     * Renders all values of this region.
     */
    @Override
    public String toString() {
        // Joins fixed label pieces with the six values in field order, then a closing brace.
        return STRINGS[2] + originX + STRINGS[4] + originY + STRINGS[5] + spanX +
                STRINGS[3] + spanY + STRINGS[1] + endX + STRINGS[0] + key + '}';
    }
}
