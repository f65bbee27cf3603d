package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberAVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface MemberAMapper extends BaseMapper<Member> {

	/**
	 * 分页查询信息列表
	 *
	 * @param page
	 * @param member
	 * @return
	 */
	List<MemberAVO> selectMemberPage(IPage<MemberAVO> page, @Param("query") MemberAVO member);

	/**
	 * 查询租户下的学号列表
	 *
	 * @param tenantId
	 * @return
	 */
	List<String> selectStudentNo(@Param("tenantId") String tenantId);

	/**
	 * 查询学生信息
	 *
	 * @param id
	 * @param grade
	 * @param type
	 * @return
	 */
	List<Student> selectInfo(@Param("id") Long id, @Param("grade") Integer grade, @Param("type") String type);
}
