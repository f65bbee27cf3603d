/*
 * Validates rows of a grid member import sheet and passes the accepted ones, with student lookup
 * maps, to the member service. afterInit builds name and id maps keyed by student number from the
 * base cache and loads the numbers already stored as A-level members. verifyHandler checks each
 * row against those and against numbers seen earlier in the same sheet. saveDataBase forwards the
 * rows together with the map from getMapData.
 */
package com.drarara.grid.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.grid.excel.template.MemberATemplate;
import com.drarara.grid.service.IMemberAService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.CollectionUtil;

public class MemberATemplateReadListener extends ExcelTemplateReadListenerV1<MemberATemplate> {
	private IMemberAService memberAService;
	/**
	 * Built once at the end of afterInit, it holds the two student maps themselves under fixed
	 * keys, not copies.
	 */
	private Map<String, Object> mapData;
	/** 数据库中已是A级网格员的学号 */
	private Set<String> memberAstudentNoSetBySql = new HashSet<>();
	/** 当前excel中已出现过的学号 */
	private Set<String> memberAstudentNoSetByExcel = new HashSet<>();
	/**
	 * Both maps stay empty if the cache returns null or an empty map, and then every row with a
	 * number and name fails the lookup.
	 */
	private Map<String, String> studentNoNameMap = new HashMap<>();
	private Map<String, Long> studentNoIdMap =new HashMap<>();

	public MemberATemplateReadListener(BladeUser user, IMemberAService memberAService) {
		super(user);
		this.memberAService = memberAService;
		// Called after memberAService is set because afterInit queries it, while the field
		// initializers have already created the sets and maps it fills.
		afterInit();
	}

	@Override
	public String getRedisKeyPrefix() {
		return "grid:memberA:" + user.getUserId();
	}

	@Override
	public void afterInit() {
		// 先从缓存获取学生基础信息
		Map<String, StudentCache> studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
		if (studentMapNoToStudent != null && studentMapNoToStudent.size() >0 ){
			studentMapNoToStudent.forEach((k,student)->{
				studentNoNameMap.put(student.getStudentNo(), student.getStudentName());
				studentNoIdMap.put(student.getStudentNo(),student.getId());
			});
			studentMapNoToStudent.clear();
		}

		List<String> memberAStudentNoList = memberAService.getMemberAStudentNoList(user.getTenantId());
		if (CollectionUtil.isNotEmpty(memberAStudentNoList)){
			memberAstudentNoSetBySql = new HashSet<>(memberAStudentNoList);
		}
		mapData = getMapData();
	}

	@Override
	public void importEnd() {

	}

	@Override
	public boolean saveDataBase(List<MemberATemplate> successList, BladeUser user) {
		return memberAService.importExcel(successList,user, mapData);
	}

	@Override
	public boolean verifyHandler(MemberATemplate entity) {
		boolean isSuccess = true;
		String studentNo = entity.getStudentNo();
		String studentName = entity.getStudentName();
		if(StrUtil.isBlank(studentNo)){
			setErrorMessage(entity, "[学号]不能为空;");
			isSuccess = false;
		}
		if(StrUtil.isBlank(studentName)){
			setErrorMessage(entity, "[姓名]不能为空;");
			isSuccess = false;
		}

		//开始学号判断

		if (StrUtil.isNotBlank(studentNo) && StrUtil.isNotBlank(studentName)){
			// Lookups only run when both number and name are present, so a blank field yields just
			// the empty-field message.
			if (!studentNoNameMap.containsKey(studentNo)){
				setErrorMessage(entity, "[学号]未找到学生记录;");
				isSuccess = false;
			}
			// For an unknown number dbName is null, so the mismatch message is added along with
			// the not-found one.
			String dbName = studentNoNameMap.get(studentNo);
			if (!studentName.equals(dbName)){
				setErrorMessage(entity, "[学号][姓名]不匹配;");
				isSuccess = false;
			}

			//数据库验证

			if(memberAstudentNoSetBySql.contains(studentNo)){
				setErrorMessage(entity, "[学号]该学生已为A级网格员;");
				isSuccess = false;
			}

			// excel中验证
			if(memberAstudentNoSetByExcel.contains(studentNo)){
				setErrorMessage(entity, "[学号]该学生在表格中已存在;");
				isSuccess = false;
			}
			// Added even when the row has other errors, so every later row with the same number is
			// reported as a duplicate and only the first occurrence escapes that message.
			memberAstudentNoSetByExcel.add(studentNo);

		}

		return isSuccess;
	}

	public Map<String, Object> getMapData() {
		Map<String, Object> map = new HashMap<>();
		map.put("studentNoNameMap",studentNoNameMap);
		map.put("studentNoIdMap", studentNoIdMap);
		return map;
	}
}
