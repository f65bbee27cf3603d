/*
 * Service for score-change records. It offers a totals page that attaches per-student sums to
 * student rows, a detail page, a per-student list, helper rows for the import template, and the
 * bulk save of rows that passed the import checks. The page queries wrap a non-blank queryKey in %
 * wildcards before passing the query to the mapper, which changes the caller's query object.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.excel.template.ExamDetailTemplate;
import com.drarara.grid.mapper.ExamDetailMapper;
import com.drarara.grid.service.IExamDetailService;
import com.drarara.grid.vo.ExamDetailVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务实现类
 */
@Service
public class ExamDetailServiceImpl extends BasicServiceImpl<ExamDetailMapper, ExamDetail> implements IExamDetailService {
	@Override
	public IPage<ExamDetailVO> queryTotalPage(IPage<ExamDetailVO> page, ExamDetailVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}

		// 学生信息
		List<ExamDetailVO> resultList = baseMapper.selectTotalPage(page, query);
		// An empty page returns early, so the score query never gets an empty id list.
		if (CollUtil.isEmpty(resultList)) {
			return page.setRecords(new ArrayList<>(0));
		}

		// 取得总分  学生ID --> 总分
		List<Long> stuIdList = resultList.stream().map(ExamDetailVO::getStudentId).collect(Collectors.toList());
		// The handler gathers the query's rows into a map keyed by student id as a string, which
		// is why the lookup below calls toString. A student with no record in that school year
		// gets a null total.
		ToMapResultHandler<Float> resultHandler = new ToMapResultHandler<>(Float.class);
		baseMapper.countTotalScore(resultHandler, query.getSchoolYear(), stuIdList);
		Map<String, Float> totalScoreMap = resultHandler.getResultMap();

		for (ExamDetailVO vo : resultList) {
			vo.setTotalScore(totalScoreMap.get(vo.getStudentId().toString()));
		}
		return page.setRecords(resultList);
	}

	@Override
	public IPage<ExamDetailVO> queryDetailPage(IPage<ExamDetailVO> page, ExamDetailVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectDetailPage(page, query));
	}

	@Override
	public List<ExamDetail> list(Long studentId, String schoolYear) {
		return list(Wrappers.<ExamDetail>lambdaQuery()
				.eq(ExamDetail::getStudentId, studentId)
				.eq(ExamDetail::getSchoolYear, schoolYear)
				.orderByDesc(ExamDetail::getCreateTime));
	}

	@Override
	public List<ExamDetailTemplate> getImportHelper() {
		// 当前租户的学生（学号、姓名）作为参考数据
		List<ExamDetailTemplate> helperList = new ArrayList<>();
		// Helper rows follow the iteration order of the map returned by BaseCache; an empty map
		// yields no helper rows.
		BaseCache.getStudentMapNoToStudent(SecureUtil.getTenantId()).values().forEach(student -> {
			ExamDetailTemplate template = new ExamDetailTemplate();
			template.setStudentNo(student.getStudentNo());
			template.setStudentName(student.getStudentName());
			helperList.add(template);
		});
		return helperList;
	}

	@Override
	@Transactional
	public boolean importExcel(List<ExamDetailTemplate> data, BladeUser user) {
		// The school year is read once from the current term and stamped on every imported row.
		String schoolYear = BaseCache.getNowSchoolTerm().getSchoolYear();
		for (ExamDetailTemplate template : data) {
			ExamDetail examDetail = new ExamDetail();
			examDetail.setStudentId(template.getStudentId());
			// parseFloat throws NumberFormatException on text such as abc, and inside this
			// transaction that rolls back every row saved so far. Only rows that passed the
			// score-format check belong in data.
			examDetail.setChangeScore(Float.parseFloat(template.getChangeScore()));
			examDetail.setChangeReason(template.getChangeReason());
			examDetail.setSchoolYear(schoolYear);
			examDetail.setDataSource(GridConstant.DATA_SOURCE_IMPORT);
			examDetail.setTenantId(user.getTenantId());
			save(examDetail);
		}
		return true;
	}
}
