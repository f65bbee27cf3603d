package com.drarara.basedata.feign;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 替身（stubs/）：代替基础数据服务中 IAreasClient 的实现，直接读本库的 BASE_AREAS 表。
 */
@Service
@AllArgsConstructor
public class AreasClient implements IAreasClient {

	private final JdbcTemplate jdbcTemplate;

	@Override
	public R<List<Long>> getAreasChildrenIdsById(String id) {
		return R.data(jdbcTemplate.queryForList("WITH RECURSIVE a AS (SELECT ID FROM BASE_AREAS WHERE ID = ? AND IS_DELETED = 0 "
			+ "UNION ALL SELECT c.ID FROM BASE_AREAS c JOIN a ON c.PARENT_ID = a.ID WHERE c.IS_DELETED = 0) SELECT ID FROM a", Long.class, id));
	}

	@Override
	public R<String> getAreaName(Long id) {
		List<String> names = jdbcTemplate.queryForList("SELECT AREA_NAME FROM BASE_AREAS WHERE ID = ? AND IS_DELETED = 0", String.class, id);
		return R.data(names.isEmpty() ? null : names.get(0));
	}

}
