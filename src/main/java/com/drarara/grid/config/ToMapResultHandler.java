/*
 * Collects MyBatis result rows, each a column-name-to-value map, into one map keyed by the MAP_KEY
 * column and valued by the MAP_VALUE column. Each value is converted to the element type given at
 * construction, which must have a public constructor taking a String. Read the map with
 * getResultMap after the query has streamed every row through handleResult.
 */
package com.drarara.grid.config;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;
import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;

public class ToMapResultHandler<T> implements ResultHandler<Map<String, String>> {
	/**
	 * Class whose String constructor converts each MAP_VALUE; a missing constructor fails on the
	 * first kept row.
	 */
	private final Class<T> valueClass;
	/**
	 * Collected entries; a later row with the same key overwrites the earlier one.
	 */
	private final Map<String, T> resultMap;

	public ToMapResultHandler(Class<T> valueClass) {
		this.valueClass = valueClass;
		this.resultMap = new HashMap<>();
	}

	/**
	 * Reflective exceptions from getConstructor and newInstance are rethrown unchecked instead of
	 * being declared.
	 */
	@SneakyThrows
	public void handleResult(ResultContext<? extends Map<String, String>> resultContext) {
		Map<String, String> resultObject = resultContext.getResultObject();
		// Null rows and rows without a MAP_KEY are skipped and add nothing to the map.
		if (Objects.isNull(resultObject)) {
			return;
		}
		Object mapKey = resultObject.get("MAP_KEY");
		if (Objects.isNull(mapKey)) {
			return;
		}
		// 通过值类型的 String 构造器构造 MAP_VALUE
		Constructor<T> constructor = this.valueClass.getConstructor(String.class);
		// A missing MAP_VALUE becomes the text "null" through String.valueOf before it reaches the
		// constructor.
		T mapValue = constructor.newInstance(String.valueOf(resultObject.get("MAP_VALUE")));
		this.resultMap.put(String.valueOf(mapKey), mapValue);
	}

	/**
	 * Returns the handler's own map, not a copy, so later rows or caller edits show through.
	 */
	public Map<String, T> getResultMap() {
		return this.resultMap;
	}
}
