/*
 * Maps one row of the GRID_PROBLEM table to a MyBatis-Plus entity, with each field bound to its
 * column by @TableField and inheriting further columns from BasicEntity. Lombok's @Data generates
 * the accessors, and @EqualsAndHashCode(callSuper = true) makes equality and hashing include the
 * inherited fields as well as the ones declared here. The five Long identifiers (area, floor and
 * the A, B and C grid members) are written to JSON as strings by ToStringSerializer, so a value
 * such as 1234567890123456789 goes out as "1234567890123456789" and JavaScript clients, whose
 * numbers lose precision above 2^53, keep every digit. When these Longs are null,
 * NumNullJsonSerializer writes them instead. Yes/no columns such as IS_TRUE and IS_NEED_B are
 * plain Strings holding "0" or "1", not booleans, so callers must compare text. Because isTrue is
 * a String and not a boolean, Lombok names its accessors getIsTrue and setIsTrue.
 */
package com.drarara.grid.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.NumNullJsonSerializer;

/**
 * Problem实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("GRID_PROBLEM")
@ApiModel(value = "Problem对象", description = "网格化-事务管理")
public class Problem extends BasicEntity {

	/**
	 * Java serialization compares this fixed version number with the one recorded in the stream.
	 * Changing it makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException, so leave it alone when fields are only added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 问题名称
	 */
		@ApiModelProperty(value = "问题名称")
		@TableField("PROBLEM_NAME")
	private String problemName;
	/**
	 * 问题类型(安全事务、意识形态)
	 */
		@ApiModelProperty(value = "问题类型(安全事务、意识形态)")
		@TableField("PROBLEM_TYPE")
	private String problemType;
	/**
	 * 问题种类
	 */
		@ApiModelProperty(value = "问题种类")
		@TableField("PROBLEM_CATEGORY")
	private String problemCategory;
	/**
	 * 问题描述
	 */
	@ApiModelProperty(value = "问题描述")
	@TableField("PROBLEM_DESCRIPTION")
	private String problemDescription;
	/**
	 * 问题人员类型
	 */

	@ApiModelProperty(value = "问题人员类型")
	@TableField("PROBLEM_PERSON_TYPE")
	private String problemPersonType;
	/**
	 * 是否属实 0否;1是
	 */
	@ApiModelProperty(value = "是否属实 0否;1是")
	@TableField("IS_TRUE")
	private String isTrue;
	/**
	 * 是否需要B 0否;1是
	 */
	@ApiModelProperty(value = "是否需要B 0否;1是")
	@TableField("IS_NEED_B")
	private String isNeedB;
	/**
	 * 紧急程度
	 */
@ApiModelProperty(value = "紧急程度")
@TableField("URGENT_LEVEL")
private String urgentLevel;
	/**
	 * 处理进度
	 */

@ApiModelProperty(value = "处理进度")
@TableField("CURRENT_PROGRESS")
private String currentProgress;
	/**
	 * 区域id（发生地点）
	 */
	  @ApiModelProperty(value = "区域id（发生地点）")
	  @TableField("AREA_ID")
	  @JsonSerialize(using= ToStringSerializer.class, nullsUsing = NumNullJsonSerializer.class)
	private Long areaId;
	/**
	 * 楼层id
	 */
	  @ApiModelProperty(value = "楼层id")
	  @TableField("FLOOR_ID")
	  @JsonSerialize(using= ToStringSerializer.class, nullsUsing = NumNullJsonSerializer.class)
	private Long floorId;
	/**
	 * 上报图片
	 */
	  @ApiModelProperty(value = "上报图片")
	  @TableField("PROBLEM_PHOTO")
	private String problemPhoto;
	/**
	 * 完成图片
	 */
	  @ApiModelProperty(value = "完成图片")
	  @TableField("FINISH_PHOTO")
	private String finishPhoto;
	/**
	 * A级网格员
	 */
	  @ApiModelProperty(value = "A级网格员")
	  @TableField("LEVEL_A")
	  @JsonSerialize(using= ToStringSerializer.class, nullsUsing = NumNullJsonSerializer.class)
	private Long levelA;
	/**
	 * A级网格员意见
	 */
	  @ApiModelProperty(value = "A级网格员意见")
	  @TableField("LEVEL_A_ADVICE")
	private String levelAAdvice;
	/**
	 * B级网格员
	 */
	  @ApiModelProperty(value = "B级网格员")
	  @TableField("LEVEL_B")
	  @JsonSerialize(using= ToStringSerializer.class, nullsUsing = NumNullJsonSerializer.class)
	private Long levelB;
	/**
	 * B级网格员意见
	 */
	  @ApiModelProperty(value = "B级网格员意见")
	  @TableField("LEVEL_B_ADVICE")
	private String levelBAdvice;
	/**
	 * C级网格员
	 */
	  @ApiModelProperty(value = "C级网格员")
	  @TableField("LEVEL_C")
	  @JsonSerialize(using= ToStringSerializer.class, nullsUsing = NumNullJsonSerializer.class)
	private Long levelC;
	/**
	 * C级网格员意见
	 */
	  @ApiModelProperty(value = "C级网格员意见")
	  @TableField("LEVEL_C_ADVICE")
	private String levelCAdvice;
	/**
	 * 是否完成处理
	 */
	  @ApiModelProperty(value = "是否完成处理")
	  @TableField("IS_COMPLETE")
	private String isComplete;
	/**
	 * 数据来源
	 */
	  @ApiModelProperty(value = "数据来源")
	  @TableField("DATA_SOURCE")
	private String dataSource;
	/**
	 * 流程id
	 */
	  @ApiModelProperty(value = "流程id")
	  @TableField("FLOW_ID")
	private String flowId;
	/**
	 * ffid
	 */
	  @ApiModelProperty(value = "ffid")
	  @TableField("FFID")
	private String ffid;
	/**
	 * 租户id
	 */
	@ApiModelProperty(value = "租户id")
	@TableField("TENANT_ID")
	private String tenantId;


}
