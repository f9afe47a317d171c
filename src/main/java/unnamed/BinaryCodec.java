/*
 * Converts between bytes and text made of '0' and '1' characters, eight characters per byte.
 * Encoding fills the output from its end backwards, so the last input byte comes first in the text
 * and each eight-character group reads most significant bit first. Decoding walks the text from
 * its end in groups of eight, reversing this. The instance methods satisfy the commons-codec
 * interfaces by dispatching on argument type to the static helpers.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;

public class BinaryCodec implements org.apache.commons.codec.a, org.apache.commons.codec.b {
  private static final int BIT_128 = 0x80;
  private static final int BIT_16 = 0x10;
  private static final int BIT_1 = 0x01;
  private static final int BIT_2 = 0x02;
  private static final int BIT_32 = 0x20;
  /**
   * BIT_MASKS[i] is the mask for bit i, least significant first; the loops pair index i with the
   * character i places left of the group's last character.
   */
  private static final int[] BIT_MASKS = {BIT_1, BIT_2, 4, 8, BIT_16, BIT_32, 64, BIT_128};
  private static final int BIT_4 = 0x04;
  private static final int BIT_64 = 0x40;
  private static final int BIT_8 = 0x08;
  private static final char[] EMPTY_CHARS = new char[0];
  private static final byte[] EMPTY_BYTES = new byte[0];

  public static byte[] decodeBinary(byte[] raw) {
    if (isEmpty(raw)) {
      return EMPTY_BYTES;
    }
    // Length is divided by eight with the remainder dropped, and since the walk starts at the end,
    // extra characters at the start are ignored; 10 characters give one byte taken from the last
    // eight.
    final byte[] result = new byte[raw.length >> 3];
    int resultIndex = 0;
    // Example: "0000000100000010" decodes to {2, 1}: the last group "00000010" becomes result[0] =
    // 2 and the first group "00000001" becomes result[1] = 1.
    for (int rawIndex = raw.length - 1; resultIndex < result.length; rawIndex -= 8) {
      for (int i = 0; i < BIT_MASKS.length; i++) {
        // Any character other than '1' counts as a zero bit.
        if (raw[rawIndex - i] == '1') {
          result[resultIndex] |= BIT_MASKS[i];
        }
      }
      resultIndex++;
    }
    return result;
  }

  /**
   * Same walk as decodeBinary, applied to a char array.
   */
  public static byte[] decodeBinaryChars(char[] raw) {
    if (raw == null || raw.length == 0) {
      return EMPTY_BYTES;
    }

    final byte[] result = new byte[raw.length >> 3];

    int resultIndex = 0;
    for (int rawIndex = raw.length - 1; resultIndex < result.length; rawIndex -= 8) {

      for (int i = 0; i < BIT_MASKS.length; i++) {
        if (raw[rawIndex - i] == '1') {
          result[resultIndex] |= BIT_MASKS[i];
        }
      }

      resultIndex++;
    }

    return result;
  }

  /**
   * Tests a given byte array for <code>null</code> and length of zero.
   *
   * <p>
   * This method will return <code>true</code> if the input is null or zero length (empty).
   * </p>
   *
   * @param data The data to test.
   * @return <code>true</code> if {@code data} is null or zero length.
   */
  private static boolean isEmpty(byte[] data) {
    return data == null || data.length == 0;
  }

  public static byte[] encodeBinaryBytes(byte[] raw) {
    if (isEmpty(raw)) {
      return EMPTY_BYTES;
    }
    final byte[] result = new byte[raw.length << 3];
    int resultIndex = result.length - 1;
    for (int rawIndex = 0; rawIndex < raw.length; rawIndex++) {
      for (int i = 0; i < BIT_MASKS.length; i++) {
        // Example: {1, 2} encodes to "0000001000000001": byte 1 fills the last eight positions and
        // byte 2 the eight before them.
        if ((raw[rawIndex] & BIT_MASKS[i]) == 0) {
          // 0x30 and 0x31 are the ASCII codes of '0' and '1'.
          result[resultIndex - i] = 0x30;
        } else {
          result[resultIndex - i] = 0x31;
        }
      }

      resultIndex -= 8;
    }
    return result;
  }

  public static char[] encodeBinaryChars(byte[] raw) {
    if (isEmpty(raw)) {
      return EMPTY_CHARS;
    }

    final char[] result = new char[raw.length << 3];

    int resultIndex = result.length - 1;
    for (int rawIndex = 0; rawIndex < raw.length; rawIndex++) {

      for (int i = 0; i < BIT_MASKS.length; i++) {
        if ((raw[rawIndex] & BIT_MASKS[i]) == 0) {
          result[resultIndex - i] = '0';
        } else {
          result[resultIndex - i] = '1';
        }
      }

      resultIndex -= 8;
    }
    return result;
  }

  public static String encodeBinaryString(byte[] raw) {
    return new String(encodeBinaryChars(raw));
  }

  @Override
  public Object decode(Object object) throws DecoderException {
    // A null argument decodes to an empty array instead of throwing.
    if (object == null) {
      return EMPTY_BYTES;
    }
    if (object instanceof byte[]) {
      return decodeBinary((byte[]) object);
    }
    if (object instanceof char[]) {
      return decodeBinaryChars((char[]) object);
    }
    if (object instanceof String) {
      return decodeBinaryChars(((String) object).toCharArray());
    }
    // Any type other than byte[], char[] or String is rejected.
    throw new DecoderException("argument not a byte array");
  }

  @Override
  public byte[] encode(byte[] pArray) {
    return encodeBinaryBytes(pArray);
  }

  public byte[] decodeBinaryString(String pString) {
    if (pString == null) {
      return EMPTY_BYTES;
    }
    return decodeBinaryChars(pString.toCharArray());
  }

  @Override
  public Object encode(Object object) throws EncoderException {
    // Unlike encode(byte[]), which returns ASCII bytes, this overload returns a char array.
    if (!(object instanceof byte[])) {
      throw new EncoderException("argument not a byte array");
    }
    return encodeBinaryChars((byte[]) object);
  }

  @Override
  public byte[] decode(byte[] pArray) {
    return decodeBinary(pArray);
  }
}
