package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.grid.entity.Member;
import com.drarara.grid.excel.template.MemberATemplate;
import com.drarara.grid.vo.MemberAVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;

/**
 *  服务类
 *
 */
public interface IMemberAService extends BasicService<Member> {

	/**
	 * MemberAVO is both the filter and the row type of the returned page, bound as "query" in the
	 * mapper.
	 */
	IPage<MemberAVO> selectMemberPage(IPage<MemberAVO> page, MemberAVO member);

	/**
	 * 提交信息
	 * @param member
	 * @return
	 */
	Boolean submit(Member member);

	/**
	 * 获取学生信息
	 * @param studentDTO
	 * @return
	 */
	Student getInfo(StudentDTO studentDTO);

	/**
	 * Excel导入
	 * @param data
	 * @param user
	 * @param resMap
	 */
	boolean importExcel(List<MemberATemplate> data, BladeUser user, Map<String,Object> resMap);

	/**
	 * 查询租户下的学号列表
	 * @param tenantId
	 * @return
	 */
	List<String> getMemberAStudentNoList(String tenantId);
}
