package org.springblade.system.user.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 替身（stubs/）：代替用户服务的 User 实体，只含调用方与登录替身读取的字段。
 */
@Data
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantId;
	private String account;
	private String name;
	private String phone;
	/**
	 * 角色id，多个用逗号分隔
	 */
	private String roleId;
	/**
	 * 部门id，多个用逗号分隔
	 */
	private String deptId;

}
