/*
 * Service over member-to-area links: paging, one-by-one deletion with counts, a cached lookup of a
 * member's links, and the joining of their area names. Area names come from BaseCache, so each
 * link costs one remote call.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.grid.constant.GridCacheConstant;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.mapper.MemberAreaMapper;
import com.drarara.grid.service.IMemberAreaService;
import com.drarara.grid.vo.MemberAreaVO;

import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.tool.api.R;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class MemberAreaServiceImpl extends ServiceImpl<MemberAreaMapper, MemberArea> implements IMemberAreaService {

	@Override
	public IPage<MemberAreaVO> selectMemberAreaPage(IPage<MemberAreaVO> page, MemberAreaVO memberAreaVO) {
		if (StrUtil.isNotBlank(memberAreaVO.getQueryKey())) {
			memberAreaVO.setQueryKey("%" + memberAreaVO.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectMemberAreaPage(page, memberAreaVO));
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		// Ids are removed one at a time, so a missing id counts as a failure without stopping the
		// rest; ids [1, 2] with only 1 present give 1 deleted and 1 failed.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			if (removeById(id)) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
	}

	/**
	 * Results are cached per member id under AREA_BY_MEMBER_ID; MemberBServiceImpl clears every
	 * entry when members or links change.
	 */
	@Override
	@Cacheable(cacheNames = GridCacheConstant.AREA_BY_MEMBER_ID, key = "#memberId")
	public List<MemberArea> getAreaByMemberIdCache(Long memberId) {
		return list(Wrappers.<MemberArea>lambdaQuery().eq(MemberArea::getMemberId, memberId));
	}

	@Override
	public String getAreaNameByMemberId(Long memberId) {
		// 类内调用不经缓存，每次读库
		return getAreaNameByList(getAreaByMemberIdCache(memberId));
	}

	/**
	 * Blank names are dropped before joining, so links named A, empty and B give "A,B"; no links
	 * give an empty string.
	 */
	@Override
	public String getAreaNameByList(List<MemberArea> areaList) {
		// 区域名以逗号连接
		return areaList.stream()
				.map(memberArea -> BaseCache.getAreaName(memberArea.getAreaId()))
				.filter(StrUtil::isNotBlank)
				.collect(Collectors.joining(","));
	}
}
