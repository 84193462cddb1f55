/*
 * Rebuilds an array of UnresolvedBackendCallInfo from a compressed serialized payload.
 * decodeUnresolvedCallInfos takes the original length, compressed length and bytes off an
 * ExitCallInfo and passes them to inflateUnresolvedCallInfos. That method inflates them with
 * ZipUtil and reads one object through SafeObjectInputStream. Checked failures become
 * RuntimeExceptions whose text comes from the messages table filled by the static initializer.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.util.CompressedData;
import com.fenvetra.ee.util.SafeObjectInputStream;
import com.fenvetra.ee.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;

class UnresolvedCallInfoDecoder {

    private static final String[] messages;

    static UnresolvedBackendCallInfo[] decodeUnresolvedCallInfos(ExitCallInfo exitCallInfo) {
        // The accessors are passed in parameter order: original size, then compressed size, then
        // the data.
        return UnresolvedCallInfoDecoder.inflateUnresolvedCallInfos(exitCallInfo.getOriginalLength(), exitCallInfo.getCompressedLength(), exitCallInfo.getCompressedResolutionInfo());
    }

    static UnresolvedBackendCallInfo[] inflateUnresolvedCallInfos(int originalSize, int compressedSize, byte[] compressedData) {
        CompressedData toInflate = new CompressedData(originalSize, compressedSize, compressedData);
        try {
            byte[] inflated = ZipUtil.decompressToBytes(toInflate);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(inflated);
            SafeObjectInputStream sois = new SafeObjectInputStream(inputStream);
            try {
                // An array cast checks the element type at runtime, so a payload holding a
                // different array type fails here with a ClassCastException, which is not caught.
                UnresolvedBackendCallInfo[] unresolvedBackendCallInfoArray = (UnresolvedBackendCallInfo[])sois.readObject();
                return unresolvedBackendCallInfoArray;
            }
            finally {
                // Closed in finally so the stream is released on both the success and failure
                // paths.
                sois.close();
            }
        }
        catch (DataFormatException e) {
            // Only the message text is thrown, with no cause attached; bad compressed data uses
            // slot 2, read errors slot 0 and unknown classes slot 1.
            throw new RuntimeException(messages[2]);
        }
        catch (IOException e) {
            throw new RuntimeException(messages[0]);
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException(messages[1]);
        }
    }

    // Decodes the obfuscated message table.
    static {
        // Fills three slots in the order 0, 1, 2 before assigning messages, with keys cycling by
        // position modulo 5 through 10, 82, 1, 70 and 117.
        String[] decoded = new String[3];
        String[] target = decoded;
        int index = 0;
        String string = "";
        int nextStep = -1;
        while (true) {
            String stringToDecrypt = string;
            int step = nextStep;
            char[] chars = stringToDecrypt.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; ++i) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 10;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 70;
                        break;
                    default:
                        key = 117;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            String decryptedString = new String(chars).intern();
            switch (step) {
                case 0: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 2;
                    string = "";
                    nextStep = 1;
                    continue;
                }
                case 1: {
                    target[index] = decryptedString;
                    messages = decoded;
                    break;
                }
                default: {
                    target[index] = decryptedString;
                    target = decoded;
                    index = 1;
                    string = "";
                    nextStep = 0;
                    continue;
                }
            }
            break;
        }
    }
}
