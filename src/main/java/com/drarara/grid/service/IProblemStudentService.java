/*
 * Defines the ProblemStudent service: paging, removal by problem ids, per-student lists, VO save
 * and attention updates.
 */
package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.ProblemStudent;
import com.drarara.grid.vo.ProblemStudentVO;

import java.util.Collection;
import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 *  服务类
 *
 */
public interface IProblemStudentService extends BasicService<ProblemStudent> {

	IPage<ProblemStudentVO> queryStudentPage(IPage<ProblemStudentVO> page, ProblemStudentVO query);

    /**
     * Works on problem ids, not on ProblemStudent row ids.
     */
    Boolean removeByProblemIds(Collection<Long> problemIds);

	List<ProblemStudentVO> queryProblemList(Long studentId, String problemType);

	/**
	 * Takes the VO rather than the entity.
	 */
	boolean save(ProblemStudentVO problemStudent);

	boolean updateAttentionLevel(ProblemStudentVO query);
}
