/*
 * Writes a single string or boolean into a Firebase value-encoder context, with the type chosen by
 * kind. Each instance is meant for one type only; a value of the other type fails its cast with
 * ClassCastException.
 */
package encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    // 0 encodes strings, anything else encodes booleans
    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
        // Both branches hand the cast value to the add overload for its type, so the context
        // writes it as a string or a boolean.
        switch (this.kind) {
            case 0:
                String str = (String) value;
                ValueEncoderContext stringContext = (ValueEncoderContext) encoderContext;
                value = JsonDataEncoderBuilder.e;
                stringContext.add(str);
                return;
            default:
                Boolean bool = (Boolean) value;
                ValueEncoderContext booleanContext = (ValueEncoderContext) encoderContext;
                value = JsonDataEncoderBuilder.e;
                booleanContext.add(bool);
                return;
        }
    }
}
