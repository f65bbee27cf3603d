/*
 * Extends the Member entity with view fields for level D grid staff: a quick-search keyword, staff
 * number, name, organization id and name, and position. Lombok generates accessors and a toString,
 * and equality includes the inherited Member state. The Long organization id is written to JSON as
 * a string by Jackson's ToStringSerializer.
 */
package com.drarara.grid.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.grid.entity.Member;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * D级网格员管理 视图实体类
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "MemberDVO对象", description = "D级网格员管理")
public class MemberDVO extends Member {

	/**
	 * Pins the Java serialization version so that serialized instances stay compatible while the
	 * fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 快捷查询关键字
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;
	/**
	 * 教工号
	 */
	@ApiModelProperty(value = "教工号")
	private String teacherNo;
	/**
	 * 姓名
	 */
	@ApiModelProperty(value = "姓名")
	private String teacherName;
	/**
	 * 机构id
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	@ApiModelProperty(value = "机构id")
	private Long deptId;
	/**
	 * 机构名称
	 */
	@ApiModelProperty(value = "机构名称")
	private String deptName;
	/**
	 * 职务
	 */
	@ApiModelProperty(value = "职务")
	private String currentPositionName;


}
