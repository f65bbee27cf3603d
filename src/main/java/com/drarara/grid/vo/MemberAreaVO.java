/*
 * Adds a quick-search keyword to the MemberArea entity for the grid member area view; equality
 * still compares the inherited MemberArea fields.
 */
package com.drarara.grid.vo;

import com.drarara.grid.entity.MemberArea;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "MemberAreaVO对象", description = "网格员负责区域")
public class MemberAreaVO extends MemberArea {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty("快捷查询关键字")
	private String queryKey;

}
