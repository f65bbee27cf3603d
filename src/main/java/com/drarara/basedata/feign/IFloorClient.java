package com.drarara.basedata.feign;

import org.springblade.core.tool.api.R;

/**
 * 楼层 Feign接口
 */
public interface IFloorClient {

	/**
	 * 获取楼层名称：楼栋名,楼层名
	 */
	R<String> floorName(Long floorId);

}
