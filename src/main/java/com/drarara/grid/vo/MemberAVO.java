/*
 * Extends Member with student-side display fields (name, number, sex, department, major, class,
 * cadre role) for the A-level grid member view, with Lombok generating the accessors. Equality and
 * hashing also compare the inherited Member fields. The id, grade and headcount fields go to JSON
 * as strings, and their nulls are written by BaseDataNullJsonSerializer instead of Jackson's
 * default.
 */
package com.drarara.grid.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.config.BaseDataNullJsonSerializer;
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
@ApiModel(value = "MemberAVO对象", description = "A级网格员管理")
public class MemberAVO extends Member {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds a free-text quick-search keyword; no code in this class reads it.
	 */
	@ApiModelProperty("快捷查询关键字")
	private String queryKey;

	/**
	 * 姓名
	 */
	@ApiModelProperty(value="姓名")
	private String studentName;

	/**
	 * 学号
	 */
	@ApiModelProperty(value="学号")
	private String studentNo;

	/**
	 * 性别
	 */
	@ApiModelProperty(value="性别")
	private String sex;


	/**
	 * 院系名称
	 */
	@ApiModelProperty(value="院系名称")
	private String deptName;

	/**
	 * 专业名称
	 */
	@ApiModelProperty(value="专业名称")
	private String majorName;

	/**
	 * 班级名称
	 */
	@ApiModelProperty(value="班级名称")
	private String className;
	/**
	 * ToStringSerializer writes the id as a JSON string, so 1234567890123456789 becomes
	 * "1234567890123456789" and JavaScript clients, whose numbers are exact only up to 2^53, keep
	 * every digit.
	 */
	@ApiModelProperty("院系id")
	@JsonSerialize(using = ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Long deptId;
	@ApiModelProperty("专业id")
	@JsonSerialize(using = ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Long majorId;
	/**
	 * The grade is also sent as a string, so 2021 arrives as "2021" and clients must parse it back
	 * to a number.
	 */
	@ApiModelProperty("所属年级")
	@JsonSerialize(using = ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Integer grade;
	@ApiModelProperty("班级id")
	@JsonSerialize(using = ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Long classId;
	@ApiModelProperty("班级人数")
	@JsonSerialize(using = ToStringSerializer.class, nullsUsing = BaseDataNullJsonSerializer.class)
	private Integer classStuNum;
	@ApiModelProperty("学生职务")
	private String stuCadre;


}
