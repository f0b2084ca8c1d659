package app.serialization;

import app.serial.KSerializer;

import y5.PrimitiveKind;
import y5.SerialDescriptor;

import z5.Decoder;
import z5.Encoder;

/**
 * Stateless singleton whose descriptor carries the serial name "kotlin.Int".
 */
public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.e);

    @Override // app.serial.KSerializer
    public Object deserialize(Decoder decoder) {
        return Integer.valueOf(decoder.b());
    }

    @Override // app.serial.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.serial.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        // intValue keeps only the low 32 bits, so a Long of 4294967297 is written as 1.
        encoder.encodeInt(((Number) obj).intValue());
    }
}
