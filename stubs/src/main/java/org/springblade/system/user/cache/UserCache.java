package org.springblade.system.user.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.entity.User;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 替身（stubs/）：代替用户服务的 UserCache，直接读本库的 blade_user 表。
 */
public class UserCache {

	private static final String SELECT = "SELECT id, tenant_id, account, name, phone, role_id, dept_id FROM blade_user WHERE is_deleted = 0 AND ";

	/**
	 * 按用户id获取用户，无此用户时为 null
	 */
	public static User getUser(Long userId) {
		// Each lookup goes to the database with no cache, unlike SpringBlade's UserCache, which
		// goes through CacheUtil.
		return first(query(SELECT + "id = ?", userId));
	}

	/**
	 * 按租户与账号获取用户，无此用户时为 null
	 */
	public static User getUser(String tenantId, String account) {
		return first(query(SELECT + "tenant_id = ? AND account = ?", tenantId, account));
	}

	private static List<User> query(String sql, Object... args) {
		return SpringUtil.getBean(JdbcTemplate.class).query(sql, new BeanPropertyRowMapper<>(User.class), args);
	}

	private static User first(List<User> users) {
		return users.isEmpty() ? null : users.get(0);
	}

}
