/*
 * Defines the Problem service: paged listing, single-record VO lookup, type list and resource
 * tree.
 */
package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.vo.ResourceTreeVO;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.vo.ProblemVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;

/**
 *  服务类
 *
 */
public interface IProblemService extends BasicService<Problem> {

	/**
	 * 分页查询待办服务列表
	 * @param page
	 * @param problem
	 * @return
	 */
	IPage<ProblemVO> selectProblemPage(IPage<ProblemVO> page, ProblemVO problem);

    /**
     * Returns one ProblemVO by id, unlike the paged list above.
     */
    ProblemVO queryVO(Long id);

	/**
	 * Each type is returned as a loosely typed map.
	 */
	List<Map<String, Object>> problemType();

	List<ResourceTreeVO> resourceTree();
}
