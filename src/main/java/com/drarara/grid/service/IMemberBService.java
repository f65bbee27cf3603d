/*
 * Defines the Member service operations that work on MemberBVO: paging, batch delete, submit and a
 * map list.
 */
package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberBVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 *  服务类
 *
 */
public interface IMemberBService extends BasicService<Member> {

	IPage<MemberBVO> selectMemberPage(IPage<MemberBVO> page, MemberBVO memberBVO);

	R deleteByIds(List<Long> ids);

	boolean submitMember(MemberBVO member);

	/**
	 * Takes no argument, like MemberBMapper.selectMap, unlike IMemberService.queryMap.
	 */
	List<Map<String, String>> queryMap();

}
