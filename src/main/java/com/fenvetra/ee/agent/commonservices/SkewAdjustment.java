package com.fenvetra.ee.agent.commonservices;

public class SkewAdjustment {
    public Object active;

    public Object clockBehind;

    public Object enabled;

    public Object hasSkew;

    public Object offset;

    public Object positive;

    public Object skew;

    public Object skewMillis;
}
