package com.fenvetra.proto;

/**
 * Common parent of the codecs of this package. TransactionDataCodec, its one subclass here, works
 * through static methods only, so nothing is inherited from it.
 */
public abstract class CodecBase {
}
