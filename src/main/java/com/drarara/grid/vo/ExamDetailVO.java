/*
 * Extends the exam score detail entity with student, organization and grid-role fields, so one
 * object carries a scored detail row plus the student data a listing shows. Lombok generates
 * accessors and an equals/hashCode that includes the ExamDetail fields. The numeric fields are
 * written to JSON as strings by Jackson's ToStringSerializer, and their nulls are handled by
 * BaseDataNullJsonSerializer.
 */
package com.drarara.grid.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.config.BaseDataNullJsonSerializer;
import com.drarara.grid.entity.ExamDetail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 网格化考核明细（得分明细）视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ExamDetailVO对象", description = "网格化考核明细（得分明细）")
public class ExamDetailVO extends ExamDetail {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries the free-text quick-search input with the other fields; unlike the entity, this
	 * field has no column annotation.
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;
	@ApiModelProperty(value = "姓名")
	private String studentName;
	@ApiModelProperty(value = "学号")
	private String studentNo;
	@ApiModelProperty(value = "考核总得分")
	@JsonSerialize(using= ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Float totalScore;
	@ApiModelProperty(value = "院系名称")
	private String deptName;
	@ApiModelProperty(value = "专业名称")
	private String majorName;
	@ApiModelProperty(value = "所属年级")
	@JsonSerialize(using= ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Integer grade;
	@ApiModelProperty(value = "班级名称")
	private String className;
	/**
	 * The Long ids go out as strings because JavaScript numbers hold integers exactly only up to
	 * 2^53, and larger ids would be rounded.
	 */
	@ApiModelProperty(value = "院系id")
	@JsonSerialize(using= ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long deptId;
	@ApiModelProperty(value = "专业id")
	@JsonSerialize(using= ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long majorId;
	@ApiModelProperty(value = "班级id")
	@JsonSerialize(using= ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long classId;
	@ApiModelProperty(value = "网格化角色")
	private String gridRole;
	@ApiModelProperty(value = "修改人姓名")
	private String createUserName;
}
