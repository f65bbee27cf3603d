package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberCVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 *  服务类
 *
 */
public interface IMemberCService extends BasicService<Member> {

	/**
	 * 分页查询所有待处理信息
	 * @param page
	 * @param member
	 * @return
	 */
	IPage<MemberCVO> selectMemberPage(IPage<MemberCVO> page, MemberCVO member);

	/**
	 * 删除信息
	 * @param ids
	 * @return
	 */
	R<?> deleteByIds(List<Long> ids);

	/**
	 * 提交信息
	 * @param member
	 * @return
	 */
	boolean submitMember(MemberCVO member);
}
