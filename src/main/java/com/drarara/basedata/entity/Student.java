/*
 * Serializable student profile with Lombok accessors and Swagger descriptions. It carries both the
 * ids and the display names of department, major and class, so callers can show names without
 * another lookup. The grade is numeric, and it is paired with the class id when looking up a
 * class's A-level grid member.
 */
package com.drarara.basedata.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 学生基础信息 实体类
 */
@Data
@ApiModel(value = "Student对象", description = "学生基础信息")
public class Student implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "学生id（即用户id）")
	private Long id;
	@ApiModelProperty(value = "学号")
	private String studentNo;
	@ApiModelProperty(value = "姓名")
	private String studentName;
	@ApiModelProperty(value = "性别")
	private String sex;
	@ApiModelProperty(value = "院系id")
	private Long deptId;
	@ApiModelProperty(value = "院系名称")
	private String deptName;
	@ApiModelProperty(value = "专业id")
	private Long majorId;
	@ApiModelProperty(value = "专业名称")
	private String majorName;
	@ApiModelProperty(value = "班级id")
	private Long classId;
	@ApiModelProperty(value = "班级名称")
	private String className;
	@ApiModelProperty(value = "所属年级")
	private Integer grade;
	@ApiModelProperty(value = "学生职务")
	private String stuCadre;

}
