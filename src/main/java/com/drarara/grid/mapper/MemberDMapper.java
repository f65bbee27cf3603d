package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberDVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberDMapper extends BaseMapper<Member> {

	/**
	 * 分页查询
	 *
	 * @param page
	 * @param member
	 * @param deptIdList
	 * @return
	 */
	List<MemberDVO> selectMemberPage(IPage page, @Param("query") MemberDVO member, @Param("deptIdList") List<Long> deptIdList);
}
