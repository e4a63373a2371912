package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {

    public static final byte FID_PREFIX_MASK = Byte.parseByte("01110000", 2);
    public static final byte FID_LOW_MASK = Byte.parseByte("00001111", 2);

    public FidGenerator() {
    }

    public String generateFid() {
        ByteBuffer buf;
        UUID uuid = UUID.randomUUID();
        // The 17th byte keeps byte 0 before masking. Byte 0 becomes 0111xxxx: 0xA5 gives 0x75.
        // Flags 11 are NO_WRAP, URL_SAFE and NO_PADDING. 22 characters cover 132 bits.
        buf = ByteBuffer.wrap(new byte[17]);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());
        byte[] fidByteArray = buf.array();
        fidByteArray[16] = fidByteArray[0];
        fidByteArray[0] = (byte) ((fidByteArray[0] & FID_LOW_MASK) | FID_PREFIX_MASK);
        return new String(Base64.encode(fidByteArray, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
