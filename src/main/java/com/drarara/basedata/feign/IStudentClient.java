package com.drarara.basedata.feign;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.StudentCache;

import java.util.Map;

import org.springblade.core.tool.api.R;

/**
 * 学生基础信息 Feign接口
 */
public interface IStudentClient {

	/**
	 * 按学号获取学生信息
	 */
	R<StudentDTO> getStudentByNo(String studentNo);

	/**
	 * 获取租户下 学号 --> 学生 的对照
	 */
	R<Map<String, StudentCache>> getStudentNoToStudent(String tenantId);

	/**
	 * 按id获取学生信息
	 */
	R<Student> getStudentById(Long id);

	/**
	 * 获取班级人数
	 */
	R<Integer> getStudentNumByClassId(Long classId);

}
