/*
 * Looks up a user's member rows to report one grid level, and passes a grade level through to a
 * mapper map query.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.grid.entity.Member;
import com.drarara.grid.mapper.MemberMapper;
import com.drarara.grid.service.IMemberService;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class MemberServiceImpl extends BasicServiceImpl<MemberMapper, Member> implements IMemberService {
	@Override
	public String queryLevel(Long userId) {
		// 按最高级查询
		LambdaQueryWrapper<Member> queryWrapper = Wrappers.<Member>lambdaQuery()
				.eq(Member::getUserId, userId)
				.orderByDesc(Member::getGridLevel);

		// All of the user's member rows are loaded in descending level order, so element 0 carries
		// the greatest level by that sort. A user with no rows gets null instead of a level.
		List<Member> memberList = super.list(queryWrapper);
		if (CollUtil.isEmpty(memberList)) {
			return null;
		}

		return memberList.get(0).getGridLevel();
	}

	@Override
	public List<Map<String,String>> queryMap(String gradeLevel) {
		return baseMapper.selectMap(gradeLevel);
	}
}
