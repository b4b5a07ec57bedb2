/*
 * Converts between byte arrays and standard Base64 text that uses "+", "/" and "=" padding. A
 * static initializer fills two lookup tables that both directions share: one maps 6-bit values to
 * characters, the other maps ASCII codes to 6-bit values, with -1 for invalid characters. Decode
 * strips whitespace and requires a multiple of four characters; it returns null for malformed
 * input rather than throwing. Encode writes full quads and pads the last one.
 */
package unnamed;

public final class Base64Codec
{
  /**
   * Maps each 6-bit value 0 to 63 to its character: A-Z, then a-z, then 0-9, then "+" and "/".
   */
  private static final char[] encodeTable;
  /**
   * Indexed by ASCII code 0 to 127. -1 marks characters outside the alphabet, including "=", so
   * padding never passes isBase64Char.
   */
  private static final byte[] decodeTable;

  private static boolean isPadding(char cc)
  {
    return cc == '=';
  }

  private static boolean isBase64Char(char cc)
  {
    // The bound check comes first, so a character of 128 or more never indexes past the 128-entry
    // table.
    return (cc < 128) && (decodeTable[cc] != -1);
  }

  /**
   * Returns null for null input, a length not divisible by four after whitespace removal, any
   * non-alphabet character, "=" before the last quad, or nonzero leftover bits before padding. An
   * empty or all-whitespace string gives an empty array.
   */
  public static byte[] decode(String string)
  {
    if (string == null)
    {
      return null;
    }
    char[] chars = string.toCharArray();
    // Strip whitespace in place; length is the count of remaining characters
    int length;
    if (chars == null)
    {
      length = 0;
    }
    else
    {
      length = 0;
      for (int j = 0; j < chars.length; j++)
      {
        char cc = chars[j];
        boolean flag = (cc == ' ') || (cc == '\r') || (cc == '\n') || (cc == '\t');
        if (!flag)
        {
          chars[length++] = chars[j];
        }
      }
    }
    // For example, a three-character input such as "TWE" returns null here.
    if (length % 4 != 0)
    {
      return null;
    }
    int quadCount = length / 4;
    if (quadCount == 0)
    {
      return new byte[0];
    }
    // Sized for three bytes per quad. When the last quad is padded, the result is copied into a
    // shorter array.
    byte[] decoded = new byte[quadCount * 3];
    int charIndex = 0;
    int byteIndex = 0;
    int quad;
    // Stops one quad early because only the last quad may hold "=", and this loop would reject it.
    for (quad = 0; quad < quadCount - 1; quad++)
    {
      char c1 = chars[charIndex++];
      if (!isBase64Char(c1))
      {
        return null;
      }
      char c2 = chars[charIndex++];
      if (!isBase64Char(c2))
      {
        return null;
      }
      char c3 = chars[charIndex++];
      if (!isBase64Char(c3))
      {
        return null;
      }
      char c4 = chars[charIndex++];
      if (!isBase64Char(c4))
      {
        return null;
      }
      byte b1 = decodeTable[c1];
      byte b2 = decodeTable[c2];
      byte b3 = decodeTable[c3];
      byte b4 = decodeTable[c4];
      // Four 6-bit values pack into three bytes as 6+2 bits, 4+4 bits and 2+6 bits.
      decoded[byteIndex++] = (byte) (b1 << 2 | b2 >> 4);
      decoded[byteIndex++] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      decoded[byteIndex++] = (byte) (b3 << 6 | b4);
    }
    // Last quad may carry padding
    char c1 = chars[charIndex++];
    if (!isBase64Char(c1))
    {
      return null;
    }
    char c2 = chars[charIndex++];
    if (!isBase64Char(c2))
    {
      return null;
    }
    byte b1 = decodeTable[c1];
    byte b2 = decodeTable[c2];
    char c3 = chars[charIndex];
    char c4 = chars[charIndex + 1];
    if (isBase64Char(c3) && isBase64Char(c4))
    {
      byte b3 = decodeTable[c3];
      byte b4 = decodeTable[c4];
      decoded[byteIndex++] = (byte) (b1 << 2 | b2 >> 4);
      decoded[byteIndex++] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      decoded[byteIndex] = (byte) (b4 | b3 << 6);
      return decoded;
    }
    // Two "=" mean the quad carries one byte, so the low 4 bits of the second value must be zero.
    // For "TQ==": T=19 and Q=16, 16&0xF is 0, and the byte is 19<<2 | 16>>4 = 77.
    if (isPadding(c3) && isPadding(c4))
    {
      if ((b2 & 0xF) != 0)
      {
        return null;
      }
      byte[] bytes = new byte[quad * 3 + 1];
      System.arraycopy(decoded, 0, bytes, 0, quad * 3);
      bytes[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
      return bytes;
    }
    // One "=" means two bytes, so the low 2 bits of the third value must be zero. For "TWE=":
    // T=19, W=22, E=4, and 4&3 is 0. The bytes are 19<<2 | 22>>4 = 77 and (22&0xF)<<4 | 4>>2 = 97.
    if (isBase64Char(c3) && isPadding(c4))
    {
      byte b3 = decodeTable[c3];
      if ((b3 & 0x3) != 0)
      {
        return null;
      }
      byte[] bytes = new byte[quad * 3 + 2];
      System.arraycopy(decoded, 0, bytes, 0, quad * 3);
      bytes[byteIndex] = (byte) (b1 << 2 | b2 >> 4);
      bytes[byteIndex + 1] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
      return bytes;
    }
    // Reached when "=" appears only in the third position, as in "TW=E", or when the last two
    // characters are not valid.
    return null;
  }

  /**
   * Returns null for null input and "" for an empty array. Output is four characters per started
   * group of three bytes; for example, 2 bytes give 16 bits, no full group and a remainder of 16,
   * so four characters ending in one "=".
   */
  public static String encode(byte[] bytes)
  {
    if (bytes == null)
    {
      return null;
    }
    int bitCount = bytes.length * 8;
    if (bitCount == 0)
    {
      return "";
    }
    int remainderBits = bitCount % 24;
    int groupCount = bitCount / 24;
    char[] encoded = new char[(remainderBits != 0 ? groupCount + 1 : groupCount) * 4];
    int byteIndex = 0;
    int charIndex = 0;
    for (int group = 0; group < groupCount; group++)
    {
      byte b1 = bytes[byteIndex++];
      byte b2 = bytes[byteIndex++];
      byte b3 = bytes[byteIndex++];
      byte low2 = (byte) (b2 & 0xF);
      byte low1 = (byte) (b1 & 0x3);
      // Right shifts that drop the sign extension of negative bytes
      byte high1 = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
      byte high2 = (b2 & 0xFFFFFF80) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xF0);
      byte high3 = (b3 & 0xFFFFFF80) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xFC);
      // For b1 = 0xFF, b1 >> 2 is -1, and XOR with 0xC0 gives 63, a valid index. Without the XOR
      // the index would be negative.
      encoded[charIndex++] = encodeTable[high1];
      encoded[charIndex++] = encodeTable[high2 | low1 << 4];
      encoded[charIndex++] = encodeTable[high3 | low2 << 2];
      encoded[charIndex++] = encodeTable[b3 & 0x3F];
    }
    // A single leftover byte gives two characters plus "==". Its low two bits move to the top of
    // the second 6-bit value.
    if (remainderBits == 8)
    {
      byte b1 = bytes[byteIndex];
      byte low1 = (byte) (b1 & 0x3);
      byte high1 = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
      encoded[charIndex++] = encodeTable[high1];
      encoded[charIndex++] = encodeTable[low1 << 4];
      encoded[charIndex++] = '=';
      encoded[charIndex] = '=';
    }
    else if (remainderBits == 16)
    {
      byte b1 = bytes[byteIndex];
      byte b2 = bytes[byteIndex + 1];
      byte low2 = (byte) (b2 & 0xF);
      byte low1 = (byte) (b1 & 0x3);
      byte high1 = (b1 & 0xFFFFFF80) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
      byte high2 = (b2 & 0xFFFFFF80) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xF0);
      encoded[charIndex++] = encodeTable[high1];
      encoded[charIndex++] = encodeTable[high2 | low1 << 4];
      encoded[charIndex++] = encodeTable[low2 << 2];
      encoded[charIndex] = '=';
    }
    return new String(encoded);
  }

    static {
    	 // Every entry starts at -1, so only the letters, digits, "+" and "/" set below decode.
    	 decodeTable = new byte[128];
    	  encodeTable = new char[64];
    	 for (short i=0;i<128;i++)
    	 {
    		decodeTable[i]= -1;
    	 }
    	  for (char j='Z';j>='A';j--)
    	  {
    		  decodeTable[j] = (byte) (j-'A');
    	  }
    	  for (char k ='z';k>='a';k--)
    	  {
    		  decodeTable[k] =(byte)(k-'a'+26);
    	  }
    	  for (char n = '9';n >='0';n-- )
    	  {
    		  decodeTable[n] = (byte)(n -'0' +52);
    	  }
    	  decodeTable['+'] = 62 ;
    	  decodeTable['/'] = 63 ;
    	  
    	 for (char m=0; m<= 25;m++)
    	 {
    		 encodeTable[m] = (char) (m+'A');
    	 }  
    	 short kk=0;
    	 for (char x = 26;x<= 51;x++)
    	 {
    		 encodeTable[x] = (char)(kk+'a')	;
    		 ++kk;
    	 }
    	 short mm=0;
    	 for (char y = 52; y<= 61;y++)
    	 {
    		 encodeTable[y] = (char)(mm+'0');
    		 ++mm;
    	 }
    	 encodeTable[62] = '+';
    	 encodeTable[63] = '/';
     
    }  
}
