/*
 * Declares MyBatis-Plus queries for Problem rows on top of BaseMapper CRUD. A paged list is
 * filtered by a query object plus a collection of area ids, and areas can be looked up by an id
 * collection. A count keyed by progress returns nothing and delivers its results through the
 * supplied handler.
 */
package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Areas;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.vo.ProblemVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface ProblemMapper extends BaseMapper<Problem> {

	/**
	 * 分页查询待办服务列表
	 * @param page
	 * @param problem
	 * @return
	 */
    List<ProblemVO> selectProblemPage(IPage<ProblemVO> page, @Param("query") ProblemVO problem, @Param("areaIdColl") Collection<Long> areaIdColl);

	/**
	 * 根据区域id集合查询区域信息
	 * @return
	 */

	List<Areas> selectAreasByIdColl(@Param("areaIdColl") Collection<?> areaIdColl);

	/**
	 * Takes the same wildcard-typed id collection, bound as areaIdColl, as the lookup above, and
	 * also returns Areas rows.
	 */
	List<Areas> selectParentAreas(@Param("areaIdColl") Collection<?> areaIdColl);

	/**
	 * 视图地图模块
	 */
	void countBuildProblemMap(ToMapResultHandler<Integer> resultHandler, @Param("currentProgress") String currentProgress);

}
