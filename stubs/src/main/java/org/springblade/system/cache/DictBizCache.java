package org.springblade.system.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.entity.DictBiz;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 替身（stubs/）：代替系统服务的业务字典缓存 DictBizCache，直接读本库的 blade_dict_biz 表。
 */
public class DictBizCache {

	/**
	 * 获取字典码下的字典项（不含根节点），按排序号
	 *
	 * @param code 字典码
	 * @return 可修改的列表
	 */
	public static List<DictBiz> getList(String code) {
		// Each call queries the database afresh, whereas SpringBlade's DictBizCache serves results
		// through CacheUtil.
		return SpringUtil.getBean(JdbcTemplate.class).query(
			"SELECT code, dict_key, dict_value FROM blade_dict_biz WHERE code = ? AND parent_id > 0 AND is_deleted = 0 ORDER BY sort",
			new BeanPropertyRowMapper<>(DictBiz.class), code);
	}

}
