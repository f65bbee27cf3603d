package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberCVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberCMapper extends BaseMapper<Member> {

	/**
	 * 分页查询
	 *
	 * @param page
	 * @param memberCVO
	 * @param deptIdList
	 * @return
	 */
	List<MemberCVO> selectMemberPage(IPage<MemberCVO> page, @Param("query") MemberCVO memberCVO, @Param("deptIdList") List<Long> deptIdList);
}
