package org.springblade.system.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 替身（stubs/）：代替系统服务的 SysCache，直接读本库的 blade_dept、blade_role 表。
 */
public class SysCache {

	/**
	 * 获取部门及其全部下级部门的id
	 *
	 * @param deptId 部门id
	 * @return 部门id列表
	 */
	public static List<Long> getDeptChildIds(Long deptId) {
		// Nothing is cached here, so each call re-runs the query, whereas SpringBlade's SysCache
		// serves results through CacheUtil.
		return SpringUtil.getBean(JdbcTemplate.class).queryForList(
			"WITH RECURSIVE d AS (SELECT id FROM blade_dept WHERE id = ? AND is_deleted = 0 "
				+ "UNION ALL SELECT c.id FROM blade_dept c JOIN d ON c.parent_id = d.id WHERE c.is_deleted = 0) SELECT id FROM d",
			Long.class, deptId);
	}

	/**
	 * 按角色别名获取角色id
	 *
	 * @param roleAlias 角色别名
	 * @return 角色id，无此角色时为 null
	 */
	public static String getRoleIdByAlias(String roleAlias) {
		List<String> roleIds = SpringUtil.getBean(JdbcTemplate.class).queryForList(
			"SELECT id FROM blade_role WHERE role_alias = ? AND is_deleted = 0", String.class, roleAlias);
		return roleIds.isEmpty() ? null : roleIds.get(0);
	}

}
