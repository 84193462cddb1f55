/*
 * Maps each HttpOperation's ordinal to a fixed case number (DELETE 1, GET 2, POST 3, PUT 4); any
 * other constant, or one whose lookup throws NoSuchFieldError, keeps 0.
 */
package com.fenvetra.ee.util.httpclient;

class HttpOperationSwitchMap {
    static final int[] ordinals = new int[HttpOperation.values().length];

    static {
        try {
            ordinals[HttpOperation.DELETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[HttpOperation.GET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[HttpOperation.POST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[HttpOperation.PUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
