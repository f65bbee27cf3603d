/*
 * Serves student problem records: paged student search with a per-student problem count, deletion
 * that refuses workflow-sourced rows, bulk removal by problem id, and manual creation. A paged
 * query returns the students first. A second grouped count query, read through a map result
 * handler, then fills in each student's problem number for the chosen problem type.
 */
package com.drarara.grid.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.grid.config.ToMapResultHandler;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.ProblemStudent;
import com.drarara.grid.mapper.ProblemStudentMapper;
import com.drarara.grid.service.IProblemStudentService;
import com.drarara.grid.vo.ProblemStudentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.utils.SecureUtil;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 */
@Service
public class ProblemStudentServiceImpl extends BasicServiceImpl<ProblemStudentMapper, ProblemStudent> implements IProblemStudentService {
	@Override
	public IPage<ProblemStudentVO> queryStudentPage(IPage<ProblemStudentVO> page, ProblemStudentVO problemStudent) {
		if (StrUtil.isNotBlank(problemStudent.getQueryKey())) {
			problemStudent.setQueryKey("%" + problemStudent.getQueryKey() + "%");
		}

		if (StrUtil.isNotBlank(problemStudent.getDateStr())) {
			// 开始日期,结束日期，只给一个日期时即查当天
			String[] dateRanges = problemStudent.getDateStr().split(",");
			// The date string is split on commas, and the first part goes into studentName and the
			// last into studentNo for the mapper; a single value with no comma fills both with the
			// same string.
			problemStudent.setStudentName(dateRanges[0]);
			problemStudent.setStudentNo(dateRanges[dateRanges.length - 1]);
		}

		// 学生信息
		List<ProblemStudentVO> resultList = baseMapper.selectStudentPage(page, problemStudent);
		if (CollUtil.isEmpty(resultList)) {
			// An empty page returns early, so the count query never runs with an empty id list.
			return page.setRecords(new ArrayList<>(0));
		}

		// 取得问题数  学生ID --> 问题数
		List<Long> stuIdList = resultList.stream().map(BasicEntity::getId).collect(Collectors.toList());
		Map<String, Integer> problemNumMap = getProblemNumMap(stuIdList,problemStudent.getProblemType());

		for (ProblemStudentVO vo : resultList) {
			// The count map is keyed by student id as a string, and a student with no count gets a
			// null problemNum.
			vo.setProblemNum(problemNumMap.get(vo.getId().toString()));
		}

		return page.setRecords(resultList);
	}

	@Override
	public boolean removeById(Serializable id) {
		ProblemStudent problemStudent = super.getById(id);

		// Rows from the workflow source cannot be deleted through this path; the guard reads the
		// row first, so the id must exist.
		if (Objects.equals(problemStudent.getDataSource(), GridConstant.DATA_SOURCE_FLOW)) {
			throw new ServiceException("流程数据不能删除！");
		}

		return super.removeById(id);
	}

	@Override
	public Boolean removeByProblemIds(Collection<Long> problemIdColl) {
		// Every record whose problem id is in the given collection is deleted in one statement.
		LambdaQueryWrapper<ProblemStudent> queryWrapper = Wrappers.<ProblemStudent>lambdaQuery().in(ProblemStudent::getProblemId, problemIdColl);
		return super.remove(queryWrapper);
	}

	@Override
	public List<ProblemStudentVO> queryProblemList(Long studentId, String problemType) {
		return baseMapper.selectProblemList(studentId,problemType);
	}

	@Override
	public boolean save(ProblemStudentVO entityVO) {
		ProblemStudent entity = new ProblemStudent();
		BeanUtil.copyProperties(entityVO,entity);
		entity.setDataSource(GridConstant.DATA_SOURCE_ADD);
		// The problem type string is stored as the problem id, so it must parse as a long or the
		// save throws NumberFormatException.
		entity.setProblemId(Long.parseLong(entityVO.getProblemType()));
		entity.setAttentionLevel(GridConstant.ATTENTION_LEVEL_ATT);
		entity.setTenantId(SecureUtil.getTenantId());
		return super.save(entity);
	}

	@Override
	public boolean updateAttentionLevel(ProblemStudentVO problemStudentVO) {
		return baseMapper.updateAttentionLevel(problemStudentVO);
	}

	private Map<String, Integer> getProblemNumMap(Collection<Long> studentIdColl, String problemType) {
		ToMapResultHandler<Integer> resultHandler = new ToMapResultHandler<>(Integer.class);
		baseMapper.countProblemNum(resultHandler, studentIdColl,problemType);
		// 以学生id为key 问题数为value
		return resultHandler.getResultMap();
	}
}
