package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberBVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberBMapper extends BaseMapper<Member> {
	//分页查询
	List<MemberBVO> selectMemberPage(IPage page, @Param("query")MemberBVO member, @Param("deptIdList") List<Long> deptIdList);
	/**
	 * 查询所有
	 * 可以遍历 构成下拉树形菜单
	 * @return
	 */
	List<Map<String, String>> selectMap();

}
