/*
 * Service for B-level grid members and their area links. Adding a security-staff member also
 * grants, through the user client, the role whose alias equals the grid type, and stores the
 * chosen areas. Editing updates only the enable flag and type, and replaces the area links when
 * new ones are sent. deleteByIds and submitMember clear the whole AREA_BY_MEMBER_ID cache so
 * cached link lists do not go stale.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.grid.constant.GridCacheConstant;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.mapper.MemberBMapper;
import com.drarara.grid.service.IMemberAreaService;
import com.drarara.grid.service.IMemberBService;
import com.drarara.grid.vo.MemberBVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 */
@Service
public class MemberBServiceImpl extends BasicServiceImpl<MemberBMapper, Member> implements IMemberBService {
	@Autowired
	private IMemberAreaService memberAreaService;

	@Autowired
	private IUserClient userClient;

	/**
	 * 经代理调用 deleteById，使其事务生效
	 */
	@Lazy
	@Autowired
	private MemberBServiceImpl self;

	@Override
	public IPage<MemberBVO> selectMemberPage(IPage<MemberBVO> page, MemberBVO member) {
		if (StrUtil.isNotBlank(member.getQueryKey())) {
			member.setQueryKey("%" + member.getQueryKey() + "%");
		}

		// The department filter widens to that department and all its children from SysCache; when
		// no department is given, null is passed.
		List<Long> deptIdList = null;
		if (Func.notNull(member.getDeptId())) {
			deptIdList = SysCache.getDeptChildIds(member.getDeptId());
		}

		List<MemberBVO> memberBVOList = baseMapper.selectMemberPage(page, member, deptIdList);

		if (CollectionUtil.isNotEmpty(memberBVOList)) {
			memberBVOList.forEach(memberBVO -> {
				// 安保网格员时获取区域名称
				if (GridConstant.GRID_TYPE_B_SECURITY_STAFF.equals(memberBVO.getGridType())) {
					// Each security-staff row costs one links query plus one remote name lookup
					// per link.
					memberBVO.setAreaNames(memberAreaService.getAreaNameByMemberId(memberBVO.getId()));
				}
			});
		}

		return page.setRecords(memberBVOList);
	}

	@Override
	@CacheEvict(cacheNames = GridCacheConstant.AREA_BY_MEMBER_ID, allEntries = true)
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;

		for (Long id : ids) {
			// Each call runs in its own transaction, so a missing id counts as a failure while ids
			// deleted earlier stay deleted.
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
	@CacheEvict(cacheNames = GridCacheConstant.AREA_BY_MEMBER_ID, allEntries = true)
	public boolean submitMember(MemberBVO memberBVO) {
		if (Func.isNull(memberBVO.getUserId())) {
			throw new ServiceException("用户id不能为空");
		}
		if (StrUtil.isEmpty(memberBVO.getGridType())) {
			// 若网格员类型为空，则默认为 security_staff
			memberBVO.setGridType(GridConstant.GRID_TYPE_B_SECURITY_STAFF);
		}

		Member member = new Member();
		// Every matching field of the VO is copied onto the new Member, and the grid level is then
		// forced to B.
		BeanUtil.copyProperties(memberBVO, member);
		member.setGridLevel(GridConstant.GRID_LEVEL_B);
		if (Func.isNull(memberBVO.getId())) {
			/*
			 *	添加
			 */
			// 唯一校验
			int count = this.count(Wrappers.<Member>lambdaQuery()
					.eq(Member::getUserId, member.getUserId())
					.eq(Member::getGridLevel, member.getGridLevel())
			);
			if (count > 0) {
				throw new ServiceException("该用户已经是B级网格员，请勿重复添加");
			}
			// 添加
			save(member);

			// 若网格员类型为 security_staff，则需要给当前用户角色并添加网格员区域关系
			if (GridConstant.GRID_TYPE_B_SECURITY_STAFF.equals(memberBVO.getGridType())) {
				// The role alias is the grid-type value itself. A failed response throws, which
				// rolls back the member saved above.
				String roleId = SysCache.getRoleIdByAlias(memberBVO.getGridType());
				R<?> r = userClient.addRoleIdByUserId(roleId, member.getUserId());
				if (!r.isSuccess()) {
					throw new ServiceException("给网格员增加角色失败");
				}
				// After save, member holds its generated id, which the links need.
				saveMemberArea(memberBVO.getAreaIdAry(), member);
			}
		} else {
			/*
			 *	编辑
			 */
			// 取得旧数据
			Member oldMember = getById(memberBVO.getId());

			// isEnable gridType需要单独修改,其他不动
			oldMember.setIsEnable(memberBVO.getIsEnable());
			oldMember.setGridType(memberBVO.getGridType());
			updateById(oldMember);

			// 先删除旧关系，再添加网格员区域关系
			if (ArrayUtil.isNotEmpty(memberBVO.getAreaIdAry())) {
				memberAreaService.remove(Wrappers.<MemberArea>lambdaQuery()
						.eq(MemberArea::getMemberId, oldMember.getId())
				);
				saveMemberArea(memberBVO.getAreaIdAry(), oldMember);
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * Cached under MEMBER_B_ALL_CACHE with no key, so one entry serves every call until that cache
	 * is cleared.
	 */
	@Override
	@Cacheable(cacheNames = GridCacheConstant.MEMBER_B_ALL_CACHE)
	public List<Map<String, String>> queryMap() {
		return baseMapper.selectMap();
	}

	/**
	 * 添加网格员区域关系
	 */
	private void saveMemberArea(String[] areaIdAry, Member member) {
		// Null or empty arrays save nothing. Each entry must parse as a Long, such as "12", or
		// Long.valueOf throws and the surrounding transaction rolls back.
		if (ArrayUtil.isEmpty(areaIdAry)) {
			return;
		}
		List<MemberArea> memberAreaList = new ArrayList<>();
		for (String areaId : areaIdAry) {
			MemberArea memberArea = new MemberArea();
			memberArea.setAreaId(Long.valueOf(areaId));
			memberArea.setMemberId(member.getId());
			// Audit fields come from the member, so the links share its timestamps and users.
			memberArea.setCreateTime(member.getCreateTime());
			memberArea.setCreateUser(member.getCreateUser());
			memberArea.setUpdateTime(member.getUpdateTime());
			memberArea.setUpdateUser(member.getUpdateUser());
			memberAreaList.add(memberArea);
		}
		memberAreaService.saveBatch(memberAreaList);
	}

	@Transactional
	public boolean deleteById(Long id) {
		// Links go first; the result reflects only the member's own removal.
		memberAreaService.remove(Wrappers.<MemberArea>lambdaQuery()
				.eq(MemberArea::getMemberId, id)
		);
		return this.removeById(id);
	}
}
