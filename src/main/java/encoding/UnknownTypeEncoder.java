/*
 * Fallback object encoder that never writes anything: every call throws EncodingException naming
 * the value's type.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class UnknownTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        Object fallback = JsonDataEncoderBuilder.e;
        // A null value makes getClass throw NullPointerException first; a class with no canonical
        // name, such as an anonymous one, shows as null in the message.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
