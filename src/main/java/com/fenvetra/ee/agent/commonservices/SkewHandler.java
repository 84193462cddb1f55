package com.fenvetra.ee.agent.commonservices;

public interface SkewHandler {
    long adjustTime(long arg0);

    SkewAdjustment getSkewAdjustment();

    boolean hasSkew();

    long adjust(long arg0);

    SkewAdjustment getAdjustment();

    void toControllerTime(long arg0);
}
