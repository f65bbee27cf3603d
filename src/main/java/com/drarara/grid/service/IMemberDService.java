/*
 * Defines the Member service operations that work on MemberDVO, mirroring IMemberBService without
 * the map query.
 */
package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberDVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 *  服务类
 *
 */
public interface IMemberDService extends BasicService<Member> {

	IPage<MemberDVO> selectMemberPage(IPage<MemberDVO> page, MemberDVO member);

	/**
	 * Returns a raw R.
	 */
	R deleteByIds(List<Long> ids);

	boolean submitMember(MemberDVO memberDVO);
}
