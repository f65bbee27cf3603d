/*
 * Maps one row of GRID_PROBLEM_STUDENT, which links a problem record to a student it marks, along
 * with the mark's data source, attention level, description and tenant. Common columns come from
 * BasicEntity, and Lombok generates accessors and an equals/hashCode that also compares the
 * superclass fields.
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
 * Problem对象关联的学生实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("GRID_PROBLEM_STUDENT")
@ApiModel(value = "ProblemStudent对象", description = "网格化-事务管理所标记学生")
public class ProblemStudent extends BasicEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Stores only the problem's id rather than an object reference, so reading the problem itself
	 * needs a separate lookup.
	 */
	@ApiModelProperty(value = "事务id")
	@TableField("PROBLEM_ID")
	private Long problemId;
	@ApiModelProperty(value = "所标记学生id")
	@TableField("STUDENT_ID")
	private Long studentId;
	@ApiModelProperty(value = "数据来源")
	@TableField("DATA_SOURCE")
	private String dataSource;
	@ApiModelProperty(value = "关注级别")
	@TableField("ATTENTION_LEVEL")
	private String attentionLevel;
	@ApiModelProperty(value = "问题描述")
	@TableField("PROBLEM_DESCRIPTION")
	private String problemDescription;
	@ApiModelProperty(value = "租户id")
	@TableField("TENANT_ID")
	private String tenantId;

}
