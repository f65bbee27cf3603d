/*
 * Ignores the value and always writes an empty JSON string, so any field bound to it renders as ""
 * instead of null or a number.
 */
package com.drarara.basedata.config;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 数值字段为 null 时输出空字符串
 */
public class BaseDataNullJsonSerializer extends JsonSerializer<Object> {

	@Override
	public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeString("");
	}

}
