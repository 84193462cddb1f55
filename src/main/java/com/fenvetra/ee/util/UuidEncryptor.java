/*
 * Turns a UUID string into Base64 text and back with a symmetric cipher keyed from a secret
 * string. encodeUuid masks both halves of the UUID with one random 64-bit prefix, encrypts those
 * 16 bytes, appends the prefix in clear and Base64-encodes the 24 bytes; decodeUuid undoes these
 * steps in reverse. Each thread gets its own lazily created Cipher through a per-instance
 * ThreadLocal, and after a failed doFinal the cipher is re-initialised so that thread can keep
 * using it. The encrypting flag fixes the direction, and the method for the other direction
 * returns null.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Encrypts UUID strings into Base64 text and decrypts them back.
 * An instance works in one direction only, chosen at construction.
 */
public class UuidEncryptor {

  private final byte[] keyBytes;
  /**
   * One Cipher per thread, since a Cipher object keeps state between calls; filled on first use by
   * encodeUuid or decodeUuid.
   */
  private final ThreadLocal<Cipher> cipherCache;

  private final Logger2 logger;
  private final SecretKeySpec keySpec;
  private final boolean encrypting;
  /**
   * Source of the per-call prefix, so encoding the same UUID twice normally yields different text.
   */
  private final Random random = new SecureRandom();

  private static final int ENCRYPT_MODE = Cipher.ENCRYPT_MODE;
  private static final String[] strings;

  private static final String labelText;
  private static final String marker;

  // builds the string table by XOR-decoding each entry
  static {
    // Twelve passes run: the first two fill markerValue and labelValue, then the next ten fill
    // decoded[0] to decoded[9] in order; each pass XORs characters with a key that cycles every
    // five positions.
    String[] decoded = new String[10];
    int i = 0;
    String s = "";
    int state = 9;
    String markerValue = null;
    String labelValue = null;
    decode:
    while (true) {
      char[] c = s.toCharArray();
      for (int o = 0; o < c.length; o++) {
        int key;
        switch (o % 5) {
          case 0:
            key = 84;
            break;
          case 1:
            key = 124;
            break;
          case 2:
            key = 56;
            break;
          case 3:
            key = 29;
            break;
          default:
            key = 98;
            break;
        }
        c[o] = (char) (c[o] ^ key);
      }
      String intern = new String(c).intern();
      switch (state) {
        case 0:
          decoded[i] = intern;
          i = 2;
          s = "";
          state = 1;
          break;
        case 1:
          decoded[i] = intern;
          i = 3;
          s = "";
          state = 2;
          break;
        case 2:
          decoded[i] = intern;
          i = 4;
          s = "";
          state = 3;
          break;
        case 3:
          decoded[i] = intern;
          i = 5;
          s = "";
          state = 4;
          break;
        case 4:
          decoded[i] = intern;
          i = 6;
          s = "";
          state = 5;
          break;
        case 5:
          decoded[i] = intern;
          i = 7;
          s = "";
          state = 6;
          break;
        case 6:
          decoded[i] = intern;
          i = 8;
          s = "";
          state = 7;
          break;
        case 7:
          decoded[i] = intern;
          i = 9;
          s = "";
          state = 8;
          break;
        case 8:
          decoded[i] = intern;
          break decode;
        case 9:
          markerValue = intern;
          s = "";
          state = 10;
          break;
        case 10:
          labelValue = intern;
          s = "";
          state = -1;
          break;
        default:
          decoded[i] = intern;
          i = 1;
          s = "";
          state = 0;
          break;
      }
    }
    strings = decoded;
    marker = markerValue;
    labelText = labelValue;
  }

  private static final int AES_BLOCK_BYTES = 16;
  private static final int UUID_BYTES = 16;
  private static final int LONG_BYTES = Long.SIZE / Byte.SIZE;
  /**
   * 16 UUID bytes plus 8 prefix bytes give a 24-byte payload, which Base64 turns into 32
   * characters.
   */
  private static final int PAYLOAD_BYTES = UUID_BYTES + LONG_BYTES;

  public UuidEncryptor(String secretKey, boolean encrypting, Logger2 logger) {
    this.encrypting = encrypting;
    this.logger = logger;
    // Key bytes come from formatting secretKey through a pattern and replacing spaces with 'x';
    // getBytes uses the platform default charset, so encoder and decoder should run with the same
    // charset.
    keyBytes = String.format(strings[1], secretKey).replace(' ', 'x').getBytes();
    keySpec = new SecretKeySpec(keyBytes, strings[0]);
    cipherCache = new ThreadLocal<Cipher>();
  }

  public String encodeUuid(String uuidString) {
    if (!encrypting) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[8]);
      }
      return null;
    }

    // If createCipher returns null nothing is cached, creation is retried on the next call, and
    // this call returns null.
    if (null == cipherCache.get()) {
      Cipher localCipher = createCipher();
      if (null != localCipher) {
        cipherCache.set(localCipher);
      }
    }
    Cipher cipher = cipherCache.get();

    String encoded = null;
    if (cipher == null) {
      return null;
    }

    // Throws IllegalArgumentException for text that is not a UUID; it is not caught here.
    UUID uuid = UUID.fromString(uuidString);
    long uuidHigh = uuid.getMostSignificantBits();
    long uuidLow = uuid.getLeastSignificantBits();
    long prefix = random.nextLong();

    ByteBuffer buffer = ByteBuffer.allocate(UUID_BYTES);
    // Example: high 0x1 with prefix 0xF is stored as 0xE; decodeUuid XORs 0xE with 0xF again to
    // get back 0x1.
    buffer.putLong(uuidHigh ^ prefix);
    buffer.putLong(uuidLow ^ prefix);

    byte[] encodedUuid = buffer.array();

    byte[] cipheredBytes = null;
    try {
      cipheredBytes = cipher.doFinal(encodedUuid);
    } catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[9], e);
      }
      // Resets the cipher so this thread's cached instance is usable on the next call;
      // cipheredBytes stays null and the method returns null.
      reinitCipher(cipher, ENCRYPT_MODE);
    }

    byte[] paddedBytes = null;
    if (cipheredBytes != null) {
      // Payload layout is the encrypted block first, then the prefix in clear, which decodeUuid
      // reads as the third long.
      buffer = ByteBuffer.allocate(PAYLOAD_BYTES);
      buffer.put(cipheredBytes);
      buffer.putLong(prefix);

      paddedBytes = Base64.encodeBase64(buffer.array());
    }

    if (paddedBytes != null) {
      encoded = new String(paddedBytes);
    }

    return encoded;
  }

  public String decodeUuid(String digest) {
    if (encrypting) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[3]);
      }
      return null;
    }

    if (null == cipherCache.get()) {
      Cipher localCipher = createCipher();
      if (null != localCipher) {
        cipherCache.set(localCipher);
      }
    }
    Cipher cipher = cipherCache.get();

    if (cipher == null) {
      return null;
    }

    byte[] payloadBytes = Base64.decodeBase64(digest);
    // Shorter input cannot hold a block plus a prefix, so it returns null instead of failing on
    // the reads below.
    if (payloadBytes == null || payloadBytes.length < PAYLOAD_BYTES) {
      return null;
    }

    try {
      // Decrypts the first 16 bytes in place, leaving bytes 16 to 23, the prefix, untouched.
      cipher.doFinal(payloadBytes, 0, AES_BLOCK_BYTES, payloadBytes);
    } catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[2], e);
      }
      reinitCipher(cipher, Cipher.DECRYPT_MODE);
      return null;
    }

    ByteBuffer buffer = ByteBuffer.wrap(payloadBytes);
    LongBuffer longBuffer = buffer.asLongBuffer();

    // Longs are read big-endian, matching the default order of the ByteBuffer that encodeUuid
    // wrote.
    long decodedA = longBuffer.get(0);
    long decodedB = longBuffer.get(1);
    long uuidHigh = longBuffer.get(2);

    // uuidHigh here holds the prefix; XORing each decrypted half with it undoes the masking from
    // encodeUuid.
    UUID uuid = new UUID(decodedA ^ uuidHigh, decodedB ^ uuidHigh);

    return uuid.toString();
  }

  private Cipher createCipher() {
    Cipher tmpCipher = null;
    try {
      tmpCipher = Cipher.getInstance(strings[5]);
      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, strings[4]);
      // Mode follows the instance direction, so a cipher cached by an encrypting instance is only
      // ever used to encrypt.
      if (encrypting) {
        tmpCipher.init(ENCRYPT_MODE, secretKeySpec);
      } else {
        tmpCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
      }
    } catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[6] + e);
      }
    }
    return tmpCipher;
  }

  /**
   * Called after a failed doFinal; a failure here is only logged, leaving the cipher as it was.
   */
  private void reinitCipher(Cipher cipher, int opmode) {
    try {
      cipher.init(opmode, keySpec);
    } catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug(strings[7]);
      }
    }
  }
}
