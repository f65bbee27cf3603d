/*
 * Extends Member with the teacher-side fields for the C-level grid member view. Its fields and
 * JSON handling match the B-level view, and equality also covers the inherited Member fields.
 */
package com.drarara.grid.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.grid.entity.Member;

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
@ApiModel(value = "MemberCVO对象", description = "C级网格员管理")
public class MemberCVO extends Member {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty("快捷查询关键字")
	private String queryKey;
	/**
	 * Holds one string id per assigned area, while areaNames carries the matching display text.
	 */
	@ApiModelProperty("区域id数组")
	private String[] areaIdAry;

	/**
	 * 负责区域名称
	 */
	@ApiModelProperty(value="负责区域名称")
	private String areaNames;

	/**
	 * 教工号
	 */
	@ApiModelProperty(value="教工号")
	private String teacherNo;

	/**
	 * 姓名
	 */
	@ApiModelProperty(value="姓名")
	private String teacherName;
	/**
	 * Sent as a string, so 1234567890123456789 arrives as "1234567890123456789"; a null id uses
	 * Jackson's default JSON null because no null serializer is set.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "机构id")
	private Long deptId;

	/**
	 * 机构名称
	 */
	@ApiModelProperty(value="机构名称")
	private String deptName;

	/**
	 * 职务
	 */
	@ApiModelProperty(value="职务")
	private String currentPositionName;

}
