/*
 * Pages, saves and deletes grid members of level D over the same Member table as the C-level
 * service, without area links or role grants. Submit adds a new row after a per-user uniqueness
 * check, or edits only the enable flag and grid type of an existing row. Batch delete counts
 * successes and failures per id.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.mapper.MemberDMapper;
import com.drarara.grid.service.IMemberDService;
import com.drarara.grid.vo.MemberDVO;

import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 */
@Service
public class MemberDServiceImpl extends BasicServiceImpl<MemberDMapper, Member> implements IMemberDService {
	@Override
	public IPage<MemberDVO> selectMemberPage(IPage<MemberDVO> page, MemberDVO member) {
		// The query key is wrapped as %key% for a LIKE match, and a department id widens to its
		// cached child department ids.
		if (StrUtil.isNotBlank(member.getQueryKey())) {
			member.setQueryKey("%" + member.getQueryKey() + "%");
		}

		List<Long> deptIdList = null;
		if (Func.notNull(member.getDeptId())) {
			deptIdList = SysCache.getDeptChildIds(member.getDeptId());
		}

		List<MemberDVO> memberList = baseMapper.selectMemberPage(page, member, deptIdList);
		return page.setRecords(memberList);
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;

		for (Long id : ids) {
			// Each id is removed on its own, so one false result only raises the failure count.
			// For example, two ids where one is missing report 1 deleted and 1 failed.
			boolean res = deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "网格员已存在业务数据，不可删除"));
	}

	@Override
	@Transactional
	public boolean submitMember(MemberDVO memberDVO) {
		if (Func.isNull(memberDVO.getUserId())) {
			throw new ServiceException("用户id不能为空");
		}

		// The copied level is overwritten with D, so the uniqueness check and the stored row
		// always use level D.
		Member member = BeanUtil.copy(memberDVO, Member.class);
		member.setGridLevel(GridConstant.GRID_LEVEL_D);
		if (Func.isNull(memberDVO.getId())) {
			/*
			 *	添加
			 */
			// 唯一校验
			int count = this.count(Wrappers.<Member>lambdaQuery()
					.eq(Member::getUserId, member.getUserId())
					.eq(Member::getGridLevel, member.getGridLevel())
			);
			// A user who already has a D-level row cannot be added a second time.
			if (count > 0) {
				throw new ServiceException("该用户已经是D级网格员，请勿重复添加");
			}
			// 添加
			save(member);
		} else {
			/*
			 *	编辑
			 */
			// 取得旧数据
			Member oldMember = getById(memberDVO.getId());

			// isEnable gridType需要单独修改,其他不动
			oldMember.setIsEnable(memberDVO.getIsEnable());
			oldMember.setGridType(memberDVO.getGridType());
			// The edit changes only isEnable and gridType on the stored row, and all other
			// incoming fields are dropped.
			updateById(oldMember);
		}
		return Boolean.TRUE;
	}

	@Transactional
	boolean deleteById(Long id) {
		return this.removeById(id);
	}
}
