package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.drarara.grid.entity.Member;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberMapper extends BaseMapper<Member> {
	/**
	 * 查询所有
	 * 可以遍历 构成下拉树形菜单
	 * @return
	 */
	List<Map<String, String>> selectMap(@Param("gradeLevel") String gradeLevel);

}
