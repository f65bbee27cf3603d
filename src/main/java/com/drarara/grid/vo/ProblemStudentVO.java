/*
 * Extends the ProblemStudent entity with the fields a view of students marked in transaction
 * management needs. These are the query inputs (a keyword, and a date range in dateStr written as
 * two values joined by a comma), student name and number, department, major and class names,
 * phone, problem type, occurrence count, and the department, major and class ids. Jackson writes
 * grade, the problem count and the three ids as strings, and passes nulls to
 * BaseDataNullJsonSerializer instead of using its default. The phone field carries SpringBlade's
 * SecureFieldFlag. Lombok generates accessors, and equality includes the inherited ProblemStudent
 * state.
 */
package com.drarara.grid.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.config.BaseDataNullJsonSerializer;
import com.drarara.grid.entity.ProblemStudent;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springblade.core.secure.annotation.SecureFieldFlag;

/**
 * 学生网格化-状态为有事务的学生 视图实体类
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ProblemStudentVO对象", description = "网格化-事务管理所标记学生")
public class ProblemStudentVO extends ProblemStudent {
	/**
	 * ToStringSerializer writes the Long ids as JSON strings, so a value such as
	 * 1234567890123456789 reaches JavaScript clients intact instead of being rounded by their
	 * number parsing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 快捷查询关键字
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	/**
	 * 日期时间段，中间用,分隔
	 */
	@ApiModelProperty(value = "日期时间段，中间用,分隔")
	private String dateStr;
	/**
	 * 姓名
	 */
	@ApiModelProperty(value = "姓名")
	private String studentName;
	/**
	 * 学号
	 */
	@ApiModelProperty(value = "学号")
	private String studentNo;
	/**
	 * 院系名称
	 */
	@ApiModelProperty(value = "院系名称")
	private String deptName;
	/**
	 * 专业名称
	 */
	@ApiModelProperty(value = "专业名称")
	private String majorName;
	/**
	 * 所属年级
	 */
	@ApiModelProperty(value = "所属年级")
	@JsonSerialize(using=ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Integer grade;
	/**
	 * 班级名称
	 */
	@ApiModelProperty(value = "班级名称")
	private String className;

	/**
	 * 个人电话
	 */
	@SecureFieldFlag
	@ApiModelProperty(value = "个人电话")
	private String personalTel;
	/**
	 * 问题类型(安全事务、意识形态)
	 */
	@ApiModelProperty(value = "问题类型(安全事务、意识形态)")
	private String problemType;
	/**
	 * 相关问题发生次数
	 */
	@ApiModelProperty(value = "相关问题发生次数")
	@JsonSerialize(using=ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Integer problemNum;
	/**
	 * 院系id
	 */
	@ApiModelProperty(value = "院系id")
	@JsonSerialize(using=ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long deptId;
	/**
	 * 专业id
	 */
	@ApiModelProperty(value = "专业id")
	@JsonSerialize(using=ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long majorId;
	/**
	 * 班级id
	 */
	@ApiModelProperty(value = "班级id")
	@JsonSerialize(using=ToStringSerializer.class,nullsUsing = BaseDataNullJsonSerializer.class)
	private Long classId;

}
