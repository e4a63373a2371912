package app.codec2;

import codec.Codec;

/**
 * Declares no members and extends Codec without a type argument.
 */
public abstract class AbstractCodec extends Codec {
}
