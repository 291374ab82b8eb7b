package com.quatalin.cardemulation;

public class LongOrDoubleDeserializer implements TypedDecoder{

	@Override
	public Object decode(DeserializationContext context, Object o, java.lang.reflect.Type fieldType, Class fieldClass) {
		final NumberValue jsonLong=(NumberValue)o;
		// Integral numbers become Long, others Double; input that is not a NumberValue throws
		// ClassCastException.
		if(jsonLong.isIntegral()){
			return jsonLong.longValue();
		}else{
			return jsonLong.doubleValue();
		}
	}

}
