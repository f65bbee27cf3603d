package org.springblade.system.user.feign;

import org.springblade.core.tool.api.R;

/**
 * 替身（stubs/）：代替用户服务的 Feign 接口 IUserClient，只含调用方用到的方法。
 */
public interface IUserClient {

	/**
	 * 给用户增加角色
	 *
	 * @param roleId 角色id
	 * @param userId 用户id
	 * @return 是否成功
	 */
	R<Boolean> addRoleIdByUserId(String roleId, Long userId);

}
