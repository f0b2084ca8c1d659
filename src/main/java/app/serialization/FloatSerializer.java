package app.serialization;

import app.serial.KSerializer;

import y5.PrimitiveKind;
import y5.SerialDescriptor;

import z5.Decoder;
import z5.Encoder;

/**
 * Stateless singleton whose descriptor carries the serial name "kotlin.Float".
 */
public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.d);

    @Override // app.serial.KSerializer
    public Object deserialize(Decoder decoder) {
        return Float.valueOf(decoder.g());
    }

    @Override // app.serial.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.serial.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed, so a Double 0.1 is written as the nearest float. A
        // non-Number throws ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }
}
