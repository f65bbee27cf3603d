/*
 * Declares MyBatis-Plus queries for ProblemStudent rows: a paged student list, per-student counts
 * filtered by problem type, an unpaged problem list and an attention-level update.
 */
package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.entity.ProblemStudent;
import com.drarara.grid.vo.ProblemStudentVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface ProblemStudentMapper extends BaseMapper<ProblemStudent> {

	List<ProblemStudentVO> selectStudentPage(IPage<ProblemStudentVO> page, @Param("query") ProblemStudentVO query);

    /**
     * Returns nothing; Integer results reach the caller through the handler, for the bound
     * studentIdColl and problemType.
     */
    void countProblemNum(ToMapResultHandler<Integer> resultHandler, @Param("studentIdColl") Collection<Long> studentIdColl,
						 @Param("problemType") String problemType);

	List<ProblemStudentVO> selectProblemList(@Param("studentId") Long studentId, @Param("problemType") String problemType);

	/**
	 * Binds the whole VO as query and reports the outcome as a boolean.
	 */
	boolean updateAttentionLevel(@Param("query") ProblemStudentVO query);
}
