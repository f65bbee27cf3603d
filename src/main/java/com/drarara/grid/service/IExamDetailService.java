/*
 * Defines the service operations for ExamDetail: paged total and detail views, an unpaged
 * per-student lookup, and Excel import of templates.
 */
package com.drarara.grid.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.excel.template.ExamDetailTemplate;
import com.drarara.grid.vo.ExamDetailVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;

/**
 *  服务类
 *
 */
public interface IExamDetailService extends BasicService<ExamDetail> {

	/**
	 * Counterpart of ExamDetailMapper.selectTotalPage, which takes the same page and query but
	 * returns a plain List.
	 */
	IPage<ExamDetailVO> queryTotalPage(IPage<ExamDetailVO> page, ExamDetailVO query);

	IPage<ExamDetailVO> queryDetailPage(IPage<ExamDetailVO> page, ExamDetailVO query);

	/**
	 * Unpaged; filters by one student and one school year.
	 */
	List<ExamDetail> list(Long studentId,String schoolYear);


	/**
	 * 成绩导入
	 * @return
	 */
	List<ExamDetailTemplate> getImportHelper();

	/**
	 * 成绩导入
	 * @param data
	 * @param user
	 * @return
	 */
	boolean importExcel(List<ExamDetailTemplate> data, BladeUser user);
}
