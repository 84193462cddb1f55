package com.fenvetra.ee.util.string;

/** Options of the string operations. */
class StringOperations {

    /** How split values have their case changed: not at all, to upper case, or to lower case. */
    enum CaseConvert {
        none,
        toSmart,
        toLower
    }
}
