/*
 * Maps a member entity onto the D view object by copying same-named properties only; each build
 * call returns a new wrapper.
 */
package com.drarara.grid.wrapper;

import com.drarara.grid.entity.Member;
import com.drarara.grid.vo.MemberDVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 网格员信息详情表 包装类,返回视图层所需的字段
 */
public class MemberDWrapper extends BaseEntityWrapper<Member, MemberDVO>  {

	public static MemberDWrapper build() {
		return new MemberDWrapper();
	}

	@Override
	public MemberDVO entityVO(Member member) {
		// A null copy result fails here with a NullPointerException.
		MemberDVO memberVO = Objects.requireNonNull(BeanUtil.copy(member, MemberDVO.class));

		return memberVO;
	}


}
