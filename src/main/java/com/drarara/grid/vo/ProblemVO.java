/*
 * Extends the Problem entity with display and query fields for transaction management. These are a
 * search keyword, the area name, and the names and phones of the creator (the reporter) and of the
 * level A and level B grid staff. It also holds lists of report photo and completion photo
 * strings. Lombok supplies accessors and a toString, equality includes the inherited Problem
 * state, and the Swagger annotations describe the model for API documentation.
 */
package com.drarara.grid.vo;

import com.drarara.grid.entity.Problem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 网格化-事务管理 视图实体类
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ProblemVO对象", description = "网格化-事务管理")
public class ProblemVO extends Problem {

	/**
	 * The two photo lists have no initializer, so they stay null until they are set.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 快捷查询关键字
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;
	/**
	 * 区域名称
	 */
	@ApiModelProperty(value = "区域名称")
	private String areaName;
	/**
	 * 创建人（反馈人）姓名
	 */
	@ApiModelProperty(value = "创建人（反馈人）姓名")
	private String createUserName;
	/**
	 * 创建人（反馈人）联系方式
	 */
	@ApiModelProperty(value = "创建人（反馈人）联系方式")
	private String createUserPhone;
	/**
	 * A级网格员姓名
	 */
	@ApiModelProperty(value = "A级网格员姓名")
	private String levelAName;
	/**
	 * A级网格员联系方式
	 */
	@ApiModelProperty(value = "A级网格员联系方式")
	private String levelAPhone;
	/**
	 * B级网格员姓名
	 */
	@ApiModelProperty(value = "B级网格员姓名")
	private String levelBName;
	/**
	 * B级网格员联系方式
	 */
	@ApiModelProperty(value = "B级网格员联系方式")
	private String levelBPhone;

	/**
	 * 完成图片列表
	 */
	@ApiModelProperty(value = "完成图片列表")
	private List<String> finishPhotoList;
	/**
	 * 上报图片列表
	 */
	@ApiModelProperty(value = "上报图片列表")
	private List<String> problemPhotoList;

}
