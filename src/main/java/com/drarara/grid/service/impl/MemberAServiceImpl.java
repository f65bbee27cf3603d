/*
 * Service for A-level grid members, stored in the member table with the grid level fixed to A. On
 * add, submit saves a member after a per-user uniqueness check; on edit, it copies only the enable
 * flag and the grid type onto the stored row. importExcel saves one member per passing row and
 * resolves user ids through a map the caller provides.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.excel.template.MemberATemplate;
import com.drarara.grid.mapper.MemberAMapper;
import com.drarara.grid.service.IMemberAService;
import com.drarara.grid.vo.MemberAVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 */
@Service
public class MemberAServiceImpl extends BasicServiceImpl<MemberAMapper, Member> implements IMemberAService {

	@Override
	public IPage<MemberAVO> selectMemberPage(IPage<MemberAVO> page, MemberAVO member) {
		if (StrUtil.isNotBlank(member.getQueryKey())) {
			member.setQueryKey("%" + member.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectMemberPage(page, member));
	}

	@Override
	@Transactional
	public Boolean submit(Member member) {
		if (Func.isNull(member.getUserId())) {
			throw new ServiceException("用户id不能为空");
		}

		member.setGridLevel(GridConstant.GRID_LEVEL_A);
		// A null id means add; any other id means editing an existing row.
		if (Func.isNull(member.getId())) {
			/*
			 *	添加
			 */
			// 唯一校验
			int count = this.count(Wrappers.<Member>lambdaQuery()
					.eq(Member::getUserId, member.getUserId())
					.eq(Member::getGridLevel, member.getGridLevel())
			);
			if (count > 0) {
				throw new ServiceException("该用户已经是A级网格员，请勿重复添加");
			}
			// 添加
			save(member);
		} else {
			/*
			 *	编辑
			 */
			// 取得旧数据
			Member oldMember = getById(member.getId());

			// isEnable gridType需要单独修改,其他不动
			oldMember.setIsEnable(member.getIsEnable());
			oldMember.setGridType(member.getGridType());
			updateById(oldMember);
		}
		return Boolean.TRUE;
	}

	@Override
	public Student getInfo(StudentDTO studentDTO) {
		// 与该学生同班级、同年级的A级网格员
		List<Student> studentList = baseMapper.selectInfo(studentDTO.getClassId(), studentDTO.getGrade(), GridConstant.GRID_LEVEL_A);
		// When several members match, the first row the mapper returns is used; no match gives
		// null.
		return CollUtil.isEmpty(studentList) ? null : studentList.get(0);
	}

	@Override
	@Transactional
	@SuppressWarnings("unchecked")
	public boolean importExcel(List<MemberATemplate> data, BladeUser user, Map<String, Object> resMap) {
		// resMap must carry studentNoIdMap, which maps each row's student number to the user id
		// stored on the new member.
		Map<String, Long> studentNoIdMap = (Map<String, Long>) resMap.get("studentNoIdMap");
		for (MemberATemplate template : data) {
			Member member = new Member();
			member.setUserId(studentNoIdMap.get(template.getStudentNo()));
			member.setGridLevel(GridConstant.GRID_LEVEL_A);
			// Each imported member is created enabled, with isEnable "1", under the importing
			// user's tenant.
			member.setIsEnable("1");
			member.setTenantId(user.getTenantId());
			save(member);
		}
		return true;
	}

	@Override
	public List<String> getMemberAStudentNoList(String tenantId) {
		return baseMapper.selectStudentNo(tenantId);
	}
}
