package com.drarara.basedata.feign;

import com.drarara.basedata.entity.SchoolTerm;

import org.springblade.core.tool.api.R;

/**
 * 学期 Feign接口
 */
public interface ISchoolTermClient {

	/**
	 * 获取当前学期
	 */
	R<SchoolTerm> getNowSchoolTerm();

}
