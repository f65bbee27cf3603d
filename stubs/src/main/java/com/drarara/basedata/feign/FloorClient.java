package com.drarara.basedata.feign;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 替身（stubs/）：代替基础数据服务中 IFloorClient 的实现，直接读本库的 BASE_FLOOR、BASE_AREAS 表。
 */
@Service
@AllArgsConstructor
public class FloorClient implements IFloorClient {

	private final JdbcTemplate jdbcTemplate;

	@Override
	public R<String> floorName(Long floorId) {
		List<String> names = jdbcTemplate.queryForList("SELECT CONCAT_WS(',', a.AREA_NAME, f.FLOOR_NAME) FROM BASE_FLOOR f "
			+ "LEFT JOIN BASE_AREAS a ON a.ID = f.AREA_ID WHERE f.ID = ? AND f.IS_DELETED = 0", String.class, floorId);
		return R.data(names.isEmpty() ? "" : names.get(0));
	}

}
