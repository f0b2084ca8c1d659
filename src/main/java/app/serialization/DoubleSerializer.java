package app.serialization;

import app.serial.KSerializer;

import y5.PrimitiveKind;
import y5.SerialDescriptor;

import z5.Decoder;
import z5.Encoder;

/**
 * Stateless singleton whose descriptor carries the serial name "kotlin.Double".
 */
public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.c);

    @Override // app.serial.KSerializer
    public Object deserialize(Decoder decoder) {
        return Double.valueOf(decoder.h());
    }

    @Override // app.serial.KSerializer
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.serial.KSerializer
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and widened, so an Integer 3 is written as 3.0. A non-Number
        // throws ClassCastException.
        encoder.encodeDouble(((Number) obj).doubleValue());
    }
}
