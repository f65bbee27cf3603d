package com.drarara.grid.service;

import com.drarara.grid.entity.Member;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;

/**
 *  服务类
 *
 */
public interface IMemberService extends BasicService<Member> {

	/**
	 * 返回用户的网格员等级
	 * @param userId
	 * @return
	 */
	String queryLevel(Long userId);

	/**
	 * 查询所有
	 * 可以遍历 构成下拉树形菜单
	 * @return
	 */
	List<Map<String, String>> queryMap(String gradeLevel);
}
