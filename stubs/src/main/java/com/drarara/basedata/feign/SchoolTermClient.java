package com.drarara.basedata.feign;

import com.drarara.basedata.entity.SchoolTerm;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 替身（stubs/）：代替基础数据服务中 ISchoolTermClient 的实现，直接读本库的 BASE_SCHOOL_TERM 表。
 */
@Service
@AllArgsConstructor
public class SchoolTermClient implements ISchoolTermClient {

	private final JdbcTemplate jdbcTemplate;

	@Override
	public R<SchoolTerm> getNowSchoolTerm() {
		List<SchoolTerm> terms = jdbcTemplate.query("SELECT SCHOOL_YEAR schoolYear, SCHOOL_TERM schoolTerm FROM BASE_SCHOOL_TERM WHERE IS_NOW = 1",
			new BeanPropertyRowMapper<>(SchoolTerm.class));
		return R.data(terms.isEmpty() ? null : terms.get(0));
	}

}
