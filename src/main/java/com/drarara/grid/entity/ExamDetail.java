/*
 * Maps one row of the GRID_EXAM_DETAIL table through MyBatis-Plus, each row recording a signed
 * score change for a student in a given school year together with its reason and data source.
 * Lombok generates the accessors, and equals and hashCode include the superclass fields. The
 * tenant id is declared here as its own column rather than being inherited.
 */
package com.drarara.grid.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * 网格化考核明细（得分明细） 实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("GRID_EXAM_DETAIL")
@ApiModel(value = "ExamDetail对象", description = "网格化考核明细（得分明细）")
public class ExamDetail extends BasicEntity {

	/**
	 * Kept fixed so that serialized instances still deserialize after the fields change; a
	 * different value would raise InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 学生id
	 */
	@ApiModelProperty(value = "学生id")
	@TableField("STUDENT_ID")
	private Long studentId;
	/**
	 * 学年
	 */
	@ApiModelProperty(value = "学年")
	@TableField("SCHOOL_YEAR")
	private String schoolYear;
	/**
	 * 变动分值
	 */
	@ApiModelProperty(value = "变动分值")
	@TableField("CHANGE_SCORE")
	private Float changeScore;
	/**
	 * 变动原因
	 */
	@ApiModelProperty(value = "变动原因")
	@TableField("CHANGE_REASON")
	private String changeReason;
	/**
	 * 数据来源
	 */
	@ApiModelProperty(value = "数据来源")
	@TableField("DATA_SOURCE")
	private String dataSource;
	/**
	 * 租户id
	 */
	@ApiModelProperty(value = "租户id")
	@TableField("TENANT_ID")
	private String tenantId;


}
