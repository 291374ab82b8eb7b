package com.quatalin.cardemulation;

import java.lang.reflect.Type;

public class PassThroughDeserializer implements TypedDecoder {

    @Override
    public Object decode(DeserializationContext context, Object input,
                                            Type type, Class contextClass) {
        return input;
    }
}
