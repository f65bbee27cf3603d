package org.springblade.system.user.feign;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 替身（stubs/）：代替用户服务中 IUserClient 的实现，直接改本库 blade_user 表的 role_id。
 */
@Service
@AllArgsConstructor
public class UserClient implements IUserClient {

	private final JdbcTemplate jdbcTemplate;

	@Override
	public R<Boolean> addRoleIdByUserId(String roleId, Long userId) {
		if (Func.isBlank(roleId)) {
			return R.fail("角色不存在");
		}
		List<String> roleIds = jdbcTemplate.queryForList("SELECT role_id FROM blade_user WHERE id = ? AND is_deleted = 0", String.class, userId);
		if (roleIds.isEmpty()) {
			return R.fail("用户不存在");
		}
		String roles = Func.toStr(roleIds.get(0));
		if (!Func.toStrList(roles).contains(roleId)) {
			jdbcTemplate.update("UPDATE blade_user SET role_id = ? WHERE id = ?", Func.isBlank(roles) ? roleId : roles + "," + roleId, userId);
		}
		return R.data(true);
	}

}
