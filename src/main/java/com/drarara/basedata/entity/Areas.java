/*
 * Serializable area record pointing to its parent through parentId, with a display name and a
 * numeric level.
 */
package com.drarara.basedata.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 区域 实体类
 */
@Data
public class Areas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 区域id
	 */
	private Long id;
	/**
	 * 上级区域id
	 */
	private Long parentId;
	/**
	 * 区域名称
	 */
	private String areaName;
	/**
	 * 区域级别
	 */
	private Integer areaLevel;

}
