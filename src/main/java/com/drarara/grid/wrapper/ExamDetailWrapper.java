/*
 * Converts an exam detail entity into its view object by copying same-named properties, adding
 * nothing; build returns a new wrapper on each call.
 */
package com.drarara.grid.wrapper;

import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.vo.ExamDetailVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 培训详情表包装类,返回视图层所需的字段
 */
public class ExamDetailWrapper extends BaseEntityWrapper<ExamDetail, ExamDetailVO>  {

	public static ExamDetailWrapper build() {
		return new ExamDetailWrapper();
	}

	@Override
	public ExamDetailVO entityVO(ExamDetail examDetail) {
		// requireNonNull makes a null copy result fail here with a NullPointerException.
		ExamDetailVO examDetailVO = Objects.requireNonNull(BeanUtil.copy(examDetail, ExamDetailVO.class));
		return examDetailVO;
	}
}
