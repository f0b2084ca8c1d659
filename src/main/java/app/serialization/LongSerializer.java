package app.serialization;

import app.serial.KSerializer;

import y5.PrimitiveKind;
import y5.SerialDescriptor;

import z5.Decoder;
import z5.Encoder;

/**
 * Stateless singleton whose descriptor carries the serial name "kotlin.Long".
 */
public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.f);

    @Override // app.serial.KSerializer
    public Object deserialize(Decoder decoder) {
        return Long.valueOf(decoder.d());
    }

    @Override // app.serial.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.serial.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        // longValue truncates toward zero, so a Double 2.9 is written as 2.
        encoder.encodeLong(((Number) obj).longValue());
    }
}
