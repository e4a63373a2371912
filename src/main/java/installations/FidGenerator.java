/*
 * Builds a random 22-character installation ID from a fresh UUID: the 16 UUID bytes plus a copy of
 * byte 0 are written into a buffer, byte 0 gets a fixed high-bit prefix, and the buffer is
 * Base64-encoded and cut to length.
 */
package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {

    /**
     * Binary 01110000 is OR-ed into byte 0 after the low nibble is kept with FID_LOW_MASK.
     */
    public static final byte FID_PREFIX_MASK = Byte.parseByte("01110000", 2);
    public static final byte FID_LOW_MASK = Byte.parseByte("00001111", 2);

    public FidGenerator() {
    }

    public String generateFid() {
        UUID uuid = UUID.randomUUID();
        // The 17th byte keeps byte 0 before masking. Byte 0 becomes 0111xxxx: 0xA5 gives 0x75.
        // 22 characters cover 132 bits.
        ByteBuffer buf = ByteBuffer.wrap(new byte[17]);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());
        byte[] fidByteArray = buf.array();
        fidByteArray[16] = fidByteArray[0];
        fidByteArray[0] = (byte) ((fidByteArray[0] & FID_LOW_MASK) | FID_PREFIX_MASK);
        // URL_SAFE and NO_PADDING keep '+', '/' and '=' out of the ID. The 17 bytes (136 bits)
        // encode to 23 characters, and substring keeps the first 22.
        return new String(Base64.encode(fidByteArray, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING), Charset.defaultCharset()).substring(0, 22);
    }
}
