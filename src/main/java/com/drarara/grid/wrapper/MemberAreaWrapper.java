/*
 * Converts a member area entity into its view object by a plain same-named property copy, adding
 * no fields; build returns a new wrapper on each call.
 */
package com.drarara.grid.wrapper;

import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.vo.MemberAreaVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 网格管理员可管辖的区域 包装类,返回视图层所需的字段
 */
public class MemberAreaWrapper extends BaseEntityWrapper<MemberArea, MemberAreaVO>  {

	public static MemberAreaWrapper build() {
		return new MemberAreaWrapper();
	}

	@Override
	public MemberAreaVO entityVO(MemberArea memberArea) {
		// A null copy result fails here with a NullPointerException.
		MemberAreaVO memberAreaVO = Objects.requireNonNull(BeanUtil.copy(memberArea, MemberAreaVO.class));

		return memberAreaVO;
	}


}
