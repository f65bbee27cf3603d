/*
 * Pages, saves and deletes grid members of level C, and keeps their member-area links and user
 * role in step with them. Paging runs the mapper query and then adds area names for
 * security-manager rows. Each submit writes one Member row: a new member gets its uniqueness
 * check, role grant and area links, while an edit changes only two fields and may replace the area
 * links. Batch delete goes through the self proxy, so each id's link cleanup and row removal run
 * as one transaction, and failed ids are counted rather than aborting the loop.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.mapper.MemberCMapper;
import com.drarara.grid.service.IMemberAreaService;
import com.drarara.grid.service.IMemberCService;
import com.drarara.grid.vo.MemberCVO;

import java.util.ArrayList;
import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 */
@Service
public class MemberCServiceImpl extends BasicServiceImpl<MemberCMapper, Member> implements IMemberCService {
	@Autowired
	private IMemberAreaService memberAreaService;

	@Autowired
	private IUserClient userClient;

	/**
	 * 经代理调用 deleteById，使其事务生效
	 */
	@Lazy
	@Autowired
	private MemberCServiceImpl self;

	@Override
	public IPage<MemberCVO> selectMemberPage(IPage<MemberCVO> page, MemberCVO member) {
		// The value is wrapped in percent signs for a LIKE match, so a key of abc becomes %abc%;
		// this changes the caller's VO in place.
		if (StrUtil.isNotBlank(member.getQueryKey())) {
			member.setQueryKey("%" + member.getQueryKey() + "%");
		}

		List<Long> deptIdList = null;
		// With a department id, the filter covers that department's child ids from the system
		// cache; with none, a null list is passed and the mapper query gets no department filter.
		if (Func.notNull(member.getDeptId())) {
			deptIdList = SysCache.getDeptChildIds(member.getDeptId());
		}

		List<MemberCVO> memberCVOList = baseMapper.selectMemberPage(page, member, deptIdList);

		if (CollectionUtil.isNotEmpty(memberCVOList)) {
			memberCVOList.forEach(memberCVO -> {
				// 安保网格员时获取区域名称
				if (GridConstant.GRID_TYPE_C_SECURITY_MANAGER.equals(memberCVO.getGridType())) {
					// One extra lookup runs per security-manager row on the page, and other grid
					// types keep an empty areaNames.
					memberCVO.setAreaNames(memberAreaService.getAreaNameByMemberId(memberCVO.getId()));
				}
			});
		}

		return page.setRecords(memberCVOList);
	}

	@Override
	public R<?> deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;

		// Each id is deleted in its own call, so a false result on one id does not undo the
		// others. For example, ids [1, 2, 3] where only 2 fails give the message with 2 deleted
		// and 1 failed.
		for (Long id : ids) {
			boolean res = self.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "网格员管理已存在业务数据，不可删除"));
	}

	@Override
	@Transactional
	public boolean submitMember(MemberCVO memberCVO) {
		// A missing user id is rejected before anything is written, because both the uniqueness
		// check and the role grant are keyed on it.
		if (Func.isNull(memberCVO.getUserId())) {
			throw new ServiceException("用户id不能为空");
		}
		if (StrUtil.isEmpty(memberCVO.getGridType())) {
			// 若网格员类型为空，则默认为 security_manager
			memberCVO.setGridType(GridConstant.GRID_TYPE_C_SECURITY_MANAGER);
		}

		Member member = new Member();
		// Level is forced to C after the copy, so a level sent by the client never reaches the
		// saved row.
		BeanUtil.copyProperties(memberCVO, member);
		member.setGridLevel(GridConstant.GRID_LEVEL_C);
		// No id means a new member; any id means an edit of the existing row.
		if (Func.isNull(memberCVO.getId())) {
			/*
			 *	添加
			 */
			// 唯一校验
			int count = this.count(Wrappers.<Member>lambdaQuery()
					.eq(Member::getUserId, member.getUserId())
					.eq(Member::getGridLevel, member.getGridLevel())
			);
			// At most one C-level row is allowed per user; a second add for the same user throws
			// before save.
			if (count > 0) {
				throw new ServiceException("该用户已经是C级网格员，请勿重复添加");
			}
			// 添加
			save(member);

			// 若网格员类型为 security_manager，则需要给当前用户角色
			if (GridConstant.GRID_TYPE_C_SECURITY_MANAGER.equals(memberCVO.getGridType())) {
				// The role alias is the grid type itself, and a failed remote grant throws after
				// the row is already saved inside this transaction.
				String roleId = SysCache.getRoleIdByAlias(memberCVO.getGridType());
				R<?> r = userClient.addRoleIdByUserId(roleId, member.getUserId());
				if (!r.isSuccess()) {
					throw new ServiceException("给网格员增加角色失败");
				}

				// 添加网格员区域关系
				if (ArrayUtil.isNotEmpty(memberCVO.getAreaIdAry())) {
					List<MemberArea> memberAreaList = new ArrayList<>();
					for (String areaId : memberCVO.getAreaIdAry()) {
						MemberArea memberArea = new MemberArea();
						// Each area id string must be numeric, or Long.valueOf throws and the
						// whole submit fails.
						memberArea.setAreaId(Long.valueOf(areaId));
						memberArea.setMemberId(member.getId());
						memberArea.setCreateTime(member.getCreateTime());
						memberArea.setCreateUser(member.getCreateUser());
						memberAreaList.add(memberArea);
					}
					memberAreaService.saveBatch(memberAreaList);
				}
			}
		} else {
			/*
			 *	编辑
			 */
			// 取得旧数据
			Member oldMember = getById(memberCVO.getId());

			// isEnable gridType需要单独修改,其他不动
			oldMember.setIsEnable(memberCVO.getIsEnable());
			// The edit writes back only isEnable and gridType onto the stored row, and every other
			// field sent by the client is ignored.
			oldMember.setGridType(memberCVO.getGridType());
			updateById(oldMember);

			// 先删除旧关系，再添加网格员区域关系
			if (ArrayUtil.isNotEmpty(memberCVO.getAreaIdAry())) {
				// Old links are deleted and rebuilt only when new area ids are sent, so an empty
				// or missing array keeps the existing links as they are.
				memberAreaService.remove(Wrappers.<MemberArea>lambdaQuery()
						.eq(MemberArea::getMemberId, member.getId())
				);

				List<MemberArea> memberAreaList = new ArrayList<>();
				for (String areaId : memberCVO.getAreaIdAry()) {
					MemberArea memberArea = new MemberArea();
					memberArea.setAreaId(Long.valueOf(areaId));
					memberArea.setMemberId(oldMember.getId());
					memberArea.setCreateTime(oldMember.getCreateTime());
					memberArea.setCreateUser(oldMember.getCreateUser());
					memberArea.setUpdateTime(oldMember.getUpdateTime());
					memberArea.setUpdateUser(oldMember.getUpdateUser());
					memberAreaList.add(memberArea);
				}
				memberAreaService.saveBatch(memberAreaList);
			}
		}
		return Boolean.TRUE;
	}

	@Transactional
	public boolean deleteById(Long id) {
		// Area links are removed before the member row, and the result is only whether the member
		// row itself was removed.
		memberAreaService.remove(Wrappers.<MemberArea>lambdaQuery()
				.eq(MemberArea::getMemberId, id)
		);
		return this.removeById(id);
	}
}
