package com.drarara.grid.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.vo.ExamDetailVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 *
 */
public interface ExamDetailMapper extends BaseMapper<ExamDetail> {

	/**
	 * 获取学年总成绩信息
	 * @param page
	 * @param query
	 * @return
	 */
	List<ExamDetailVO> selectTotalPage(IPage<ExamDetailVO> page, @Param("query") ExamDetailVO query);

	/**
	 * 获取详细信息
	 * @param page
	 * @param query
	 * @return
	 */
	List<ExamDetailVO> selectDetailPage(IPage<ExamDetailVO> page, @Param("query") ExamDetailVO query);

	/**
	 * 计算学生总分
	 * @param resultHandler
	 * @param schoolYear
	 * @param studentIdColl
	 */
	void countTotalScore(ToMapResultHandler<Float> resultHandler, @Param("schoolYear") String schoolYear,
						 @Param("studentIdColl") Collection<Long> studentIdColl);



}
