/*
 * Maps one row of the GRID_MEMBER table, linking a user id to a grid level, a grid type and an
 * enabled flag, with the tenant handling inherited from TenantBasicEntity. Lombok builds the
 * accessors and the superclass-aware equality. The user id is written to JSON as a string, so
 * JavaScript clients do not lose precision on ids above 2^53.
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

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 网格员管理 实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("GRID_MEMBER")
@ApiModel(value = "Member对象", description = "网格员管理")
public class Member extends TenantBasicEntity {

	/**
	 * The enabled flag further down is a String holding "1" or "0", not a boolean, so comparisons
	 * must use string values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	@JsonSerialize(
		using = ToStringSerializer.class
	)
	@ApiModelProperty(value = "用户id")
	@TableField("USER_ID")
	private Long userId;
	/**
	 * 网格员等级
	 */
	@ApiModelProperty(value = "网格员等级")
	@TableField("GRID_LEVEL")
	private String gridLevel;
	/**
	 * 网格员类型
	 */
	@ApiModelProperty(value = "网格员类型")
	@TableField("GRID_TYPE")
	private String gridType;
	/**
	 * 是否启用（在职）1是；0否
	 */
	@ApiModelProperty(value = "是否启用（在职）1是；0否")
	@TableField("IS_ENABLE")
	private String isEnable;


}
