/*
 * Converts a problem-student link entity into its view object by copying same-named properties
 * only; each build call yields a new wrapper.
 */
package com.drarara.grid.wrapper;

import com.drarara.grid.entity.ProblemStudent;
import com.drarara.grid.vo.ProblemStudentVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 问题和学生关联表包装类,返回视图层所需的字段
 */
public class ProblemStudentWrapper extends BaseEntityWrapper<ProblemStudent, ProblemStudentVO>  {

	public static ProblemStudentWrapper build() {
		return new ProblemStudentWrapper();
	}

	@Override
	public ProblemStudentVO entityVO(ProblemStudent problemStudent) {
		// A null result from the copy fails here with a NullPointerException.
		ProblemStudentVO problemStudentVO = Objects.requireNonNull(BeanUtil.copy(problemStudent, ProblemStudentVO.class));

		return problemStudentVO;
	}


}
