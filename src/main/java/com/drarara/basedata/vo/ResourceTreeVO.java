package com.drarara.basedata.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tool.node.TreeNode;

/**
 * 区域资源树 视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ResourceTreeVO extends TreeNode {

	/**
	 * 区域名称
	 */
	private String label;
	/**
	 * 区域级别
	 */
	private Integer level;

}
