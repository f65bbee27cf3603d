/*
 * Maps to table GRID_MEMBER_AREA; each row links one grid member to one area, alongside the audit
 * fields inherited from BasicEntity. Both ids are written to JSON as strings by
 * ToStringSerializer, which keeps large Long values exact in JavaScript clients.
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

/**
 * 网格员负责区域 实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("GRID_MEMBER_AREA")
@ApiModel(value = "MemberArea对象", description = "网格员负责区域")
public class MemberArea extends BasicEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 网格员id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "网格员id")
	@TableField("MEMBER_ID")
	private Long memberId;
	/**
	 * 区域id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "区域id")
	@TableField("AREA_ID")
	private Long areaId;

}
