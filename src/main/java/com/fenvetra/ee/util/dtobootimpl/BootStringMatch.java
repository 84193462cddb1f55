package com.fenvetra.ee.util.dtobootimpl;

public class BootStringMatch {
}
