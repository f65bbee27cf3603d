package com.drarara.basedata.feign;

import java.util.List;

import org.springblade.core.tool.api.R;

/**
 * 区域 Feign接口
 */
public interface IAreasClient {

	/**
	 * 获取区域及其全部下级区域的id
	 */
	R<List<Long>> getAreasChildrenIdsById(String id);

	/**
	 * 获取区域名称，不是区域（如楼层）时为空
	 */
	R<String> getAreaName(Long id);

}
